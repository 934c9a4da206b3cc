/*
 * Every engine operation except getSessionID goes through one fixed sequence. The listener, when
 * one is set, hears startingCall once, then tryingCall with a try number before each attempt,
 * exceptionThrown after each failure and sleeping before each pause; once startingCall has
 * returned, afterCall follows from a finally block. Each attempt asks getEngine() anew, so the
 * subclass chooses the engine instance that serves every try. A DException from the engine is
 * rethrown as that same object, while any other Throwable from the engine ends up as a new
 * DException carrying only its message. The try count, first pause and growth factor are instance
 * fields that every wrapper reads, so the setters change the behaviour of all later calls.
 */
package com.dv.edm.api.util;

import com.dv.edm.api.bean.DAccount;
import com.dv.edm.api.bean.DArchive;
import com.dv.edm.api.bean.DArchiveAlert;
import com.dv.edm.api.bean.DObject;
import com.dv.edm.api.bean.DObjectNote;
import com.dv.edm.api.bean.DObjectRev;
import com.dv.edm.api.bean.DQuery;
import com.dv.edm.api.bean.DQueuedAlert;
import com.dv.edm.api.bean.DRecord;
import com.dv.edm.api.bean.DRecordNote;
import com.dv.edm.api.bean.DRecordRev;
import com.dv.edm.api.bean.DSearchHit;
import com.dv.edm.api.bean.DServerInfo;
import com.dv.edm.api.bean.DSessionID;
import com.dv.edm.api.bean.DStringKeyValue;
import com.dv.edm.api.bean.DTreeImportConfig;
import com.dv.edm.api.bean.DUser;
import com.dv.edm.api.bean.DUserSetting;
import com.dv.edm.api.bean.anno.DAnnoLayer;
import com.dv.edm.api.bean.anno.DAnnoObject;
import com.dv.edm.api.bean.form.DFormDefinition;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps the engine returned by getEngine() so that each call is reported to an optional listener.
 * Failures other than DException are retried, with a growing pause between tries, except in the
 * calls named in methodsToNotRetry.
 */
public abstract class EngineProxyHelper implements EngineInterface, Serializable {
		
	/**
	 * Named after the runtime class, so a subclass's output appears under the subclass's own name.
	 * Each retrying wrapper writes its entry, every caught failure with its stack trace, each
	 * pause and its end, all at debug level. With debug off, failures therefore reach only the
	 * listener and the caller. The {} placeholders are filled in only when debug is enabled.
	 */
	private Logger log=LoggerFactory.getLogger(getClass());
		
	/**
	 * This array is searched with Arrays.binarySearch, so it must be sorted. The constructor sorts
	 * it. fileUpload is listed because its InputStream cannot be read a second time, and the
	 * record creates because the engine may have stored the record before the reply failed.
	 */
	private final String[] methodsToNotRetry = 
		{
			"fileUpload",
			"createRecord",
			"createRecordAndMoveObject",
			"createRecordFromStrings",
			"recordCreate",
			"recordCreateFromStrings"
		};
	
	/**
	 * Attempts per call, the first one included: 4 means the engine is asked at most four times,
	 * not once plus four retries. Every wrapper copies it into a local counter on entry, so a
	 * change made while a call is running applies only from the next call on.
	 */
	private int numTries;
	/**
	 * Pause in milliseconds after the first failed try. Wrappers read it on entry and again when
	 * tryNum is 1. It also seeds every later pause through the growth factor, so 0 here removes
	 * all pauses whatever the factor is.
	 */
	private int delayAfterFirstTryInMilliseconds;
	/**
	 * Growth factor for the pauses after the second and later failures: each new pause is the
	 * previous one times this value, truncated to int. With delay 1000 and factor 2 the pauses are
	 * 1000, 2000, 4000 and 8000. With 1.5 they are 1000, 1500, 2250 and 3375. With 1 they all stay
	 * at 1000.
	 */
	private float multiplyDelayEachTimeAfterSecondTry;
	/**
	 * Optional observer of every wrapped call; null, the default, means no events are sent.
	 * Wrappers test and read the field at each event rather than once per call, so a listener set
	 * in the middle of a call receives that call's remaining events. A failure thrown by its
	 * tryingCall counts as a failed try. A failure thrown by startingCall, exceptionThrown or
	 * sleeping leaves the wrapper directly.
	 */
	private EngineProxyHelperListener listener;
	
	/**
	 * The defaults give four tries, a first pause of 1000 ms and pauses that double after that,
	 * with no listener until setListener is called.
	 */
	public EngineProxyHelper() {
		super();
		// The field initializer has already built a fresh array for this instance, so the sort
		// orders only this instance's copy. Once sorted, it reads createRecord,
		// createRecordAndMoveObject, createRecordFromStrings, fileUpload, recordCreate,
		// recordCreateFromStrings, at indices 0 to 5. For a name not in the array, binarySearch
		// returns minus its insertion point minus one: -1 for check, -4 for fileClose, -5 for
		// getRecord, -7 for writeFile.
		Arrays.sort(methodsToNotRetry);
		this.numTries = 4;
		this.delayAfterFirstTryInMilliseconds = 1000;
		this.multiplyDelayEachTimeAfterSecondTry = 2f;
		this.listener = null;
	}
	
	/**
	 * Source of the engine for every attempt. Each wrapper calls it afresh inside the guarded
	 * block of each try, so it runs once per try. Whatever it throws is classified like a failure
	 * of the engine call itself: a DException ends the call, and anything else is retried unless
	 * the method's name is listed. The subclass decides whether each try gets the same instance.
	 */
	protected abstract EngineInterface getEngine() throws DException;

	/**
	 * The one delegation here that skips the wrapper sequence: no log lines, no listener events
	 * and no retries. Any exception from getEngine() or from the engine's getSessionID reaches the
	 * caller exactly as it was thrown.
	 */
	@Override
	public DSessionID getSessionID() throws DException {
		return getEngine().getSessionID();
	}

	/**
	 * @return the numTries
	 */
	public int getNumTries() {
		return numTries;
	}

	/**
	 * @param numTries the numTries to set
	 */
	public void setNumTries(int numTries) {
		// With 0 or less no wrapped method would call the engine, and each would throw a null
		// exception, so such a value is refused.
		if (numTries < 1) {
			throw new IllegalArgumentException("numTries must be at least 1: " + numTries);
		}
		this.numTries = numTries;
	}

	/**
	 * @return the delayAfterFirstTryInMilliseconds
	 */
	public int getDelayAfterFirstTryInMilliseconds() {
		return delayAfterFirstTryInMilliseconds;
	}

	/**
	 * @param delayAfterFirstTryInMilliseconds the delayAfterFirstTryInMilliseconds to set
	 */
	public void setDelayAfterFirstTryInMilliseconds(
			int delayAfterFirstTryInMilliseconds) {
		// No range check. 0 removes every pause, since every later pause is a multiple of this
		// one. A negative value reaches Thread.sleep at the first retry, and Thread.sleep refuses
		// it with IllegalArgumentException. That exception is thrown inside the catch block, so it
		// leaves the wrapper as it is rather than as a DException, with afterCall run on the way
		// out.
		this.delayAfterFirstTryInMilliseconds = delayAfterFirstTryInMilliseconds;
	}

	/**
	 * @return the multiplyDelayEachTimeAfterSecondTry
	 */
	public float getMultiplyDelayEachTimeAfterSecondTry() {
		return multiplyDelayEachTimeAfterSecondTry;
	}

	/**
	 * @param multiplyDelayEachTimeAfterSecondTry the multiplyDelayEachTimeAfterSecondTry to set
	 */
	public void setMultiplyDelayEachTimeAfterSecondTry(
			float multiplyDelayEachTimeAfterSecondTry) {
		// No range check here either. A factor below 1 makes the pauses shrink: 1000, 500, 250
		// with 0.5. A factor of 0 gives 1000 for the first pause and 0 for every later one. A
		// negative factor makes the second pause negative, which Thread.sleep refuses with
		// IllegalArgumentException.
		this.multiplyDelayEachTimeAfterSecondTry = multiplyDelayEachTimeAfterSecondTry;
	}

	/**
	 * @return the listener
	 */
	public EngineProxyHelperListener getListener() {
		return listener;
	}

	/**
	 * @param value the listener to set
	 */
	public void setListener(EngineProxyHelperListener value) {
		// Null switches the events off. Because wrappers read the field afresh at each event, even
		// a listener callback can swap the listener, and the rest of the running call then reports
		// to the new one.
		this.listener = value;
	}

	/**
	 * Wrapper for the engine's check, returning its boolean. This is the for-loop form of the
	 * shared pattern. The loop condition tests and decrements triesLeft. The update clause
	 * advances tryNum only when the body ends normally, that is after a retried failure, since a
	 * return or a break skips it. With the defaults and a working engine there is one tryingCall
	 * with 1, then the value is returned, then afterCall.
	 */
	public boolean check() throws DException {
		log.debug("check()");
		if (listener!=null) {
			listener.startingCall("check");
		}
		// startingCall above sits outside this try, so if it throws, no afterCall follows. From
		// here on the finally block runs afterCall after a return, after the final throw, and also
		// when a listener callback inside the catch throws.
		try {			
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			// Holds what is finally thrown: the engine's own DException, or, after a retried
			// failure, a new DException carrying that failure's message. Each retried failure
			// overwrites it, so the caller sees only the last one, and a later success simply
			// discards it.
			DException exception = null;
			for (; triesLeft-->0; tryNum++) {			
				try {
					// Both this event and getEngine() are inside the try, so a failure in either
					// counts as a failed try and is classified like a failure of the engine's
					// check.
					if (listener!=null) {
						listener.tryingCall("check", tryNum);
					}
					return getEngine().check();
				} catch (Throwable ex) {
					// Catching Throwable takes in RuntimeExceptions and Errors as well, for
					// example a NullPointerException or an OutOfMemoryError raised during the
					// call. They are logged with their stack trace, reported, and retried like any
					// other non-DException failure.
					log.debug("Exception thrown", ex);
					if (listener!=null) {
						listener.exceptionThrown("check", ex);
					}
					if (ex instanceof DException) {						
						exception = (DException)ex;
						// fillInStackTrace replaces the trace recorded when the engine threw with
						// the current stack at this point, so the caller's trace runs through this
						// wrapper. The message, type and cause set by the engine stay as they
						// were.
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "check")>=0) {
						break;
					} else {
						// Pause schedule: delayAfterFirstTryInMilliseconds after the first
						// failure, then the previous pause times the factor. With four tries, 1000
						// ms and factor 2, four failures in a row sleep 1000, 2000, 4000 and 8000
						// ms, fifteen seconds in all, before the DException is thrown.
						if (tryNum==1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * this.multiplyDelayEachTimeAfterSecondTry);
						}
						// Logged and reported after the decrement made in the loop test, so under
						// the defaults the four failures report 3, 2, 1 and 0 tries left alongside
						// pauses of 1000, 2000, 4000 and 8000.
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener!=null) {
							listener.sleeping("check", triesLeft, sleepTime);
						}
						try {
							// An interrupt ends the sleep early. Thread.sleep clears the thread's
							// interrupt status when it throws, the exception is only logged, and
							// the loop goes on with the next try.
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						// Only the failure's message is kept. The new DException gets neither the
						// failure's class nor the failure itself as cause; those appear only in
						// the debug log and in the exceptionThrown event.
						exception = new DException(ex.getMessage());
					}
				}
			}					
			// With numTries set to 1, a single non-DException failure still sleeps the first pause
			// once before this throw, and the listener hears sleeping with 0 tries left.
			throw(exception);
		} finally {
			log.debug("check() end");
			if (listener!=null) {
				listener.afterCall("check");
			}
		}
	}

	/**
	 * Same sequence as check, around the engine's logout. logout is not a listed name: it sorts
	 * between fileUpload and recordCreate, so binarySearch gives -5. A failure other than
	 * DException is therefore followed by another logout request after the pause, and if the
	 * engine had acted before that failure reached here, it receives the request again. A
	 * DException ends the call after the first try.
	 */
	public boolean logout() throws DException {
		log.debug("logout()");
		if (listener!=null) {
			listener.startingCall("logout");
		}
		try {			
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			for (; triesLeft-->0; tryNum++) {			
				try {
					if (listener!=null) {
						listener.tryingCall("logout", tryNum);
					}
					return getEngine().logout();
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener!=null) {
						listener.exceptionThrown("logout", ex);
					}
					if (ex instanceof DException) {						
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "logout")>=0) {
						break;
					} else {
						if (tryNum==1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * this.multiplyDelayEachTimeAfterSecondTry);
						}
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener!=null) {
							listener.sleeping("logout", triesLeft, sleepTime);
						}
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						// Replaces the exception stored by any earlier try, so after two failures
						// and a third-try success nothing of the failures remains except the log
						// lines and listener events.
						exception = new DException(ex.getMessage());
					}
				}
			}					
			// If the loop ended on a DException, this rethrows the engine's own object. If every
			// try failed in another way, it throws the DException made from the last failure's
			// message.
			throw(exception);
		} finally {
			log.debug("logout() end");
			if (listener!=null) {
				listener.afterCall("logout");
			}
		}
	}

	/**
	 * Wrapper for the engine's noOp. With numTries 2, delay 300 and factor 2, two non-DException
	 * failures give: tryingCall with 1, exceptionThrown, sleeping with 1 and 300, tryingCall with
	 * 2, exceptionThrown, sleeping with 0 and 600, then the throw, then afterCall. noOp sorts
	 * after fileUpload, so binarySearch returns -5.
	 */
	public boolean noOp() throws DException {
		log.debug("noOp()");
		if (listener!=null) {
			listener.startingCall("noOp");
		}
		try {			
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			for (; triesLeft-->0; tryNum++) {			
				try {
					if (listener!=null) {
						listener.tryingCall("noOp", tryNum);
					}
					return getEngine().noOp();
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener!=null) {
						listener.exceptionThrown("noOp", ex);
					}
					if (ex instanceof DException) {						
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "noOp")>=0) {
						break;
					} else {
						if (tryNum==1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * this.multiplyDelayEachTimeAfterSecondTry);
						}
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener!=null) {
							listener.sleeping("noOp", triesLeft, sleepTime);
						}
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					}
				}
			}					
			throw(exception);
		} finally {
			log.debug("noOp() end");
			if (listener!=null) {
				// Runs exactly once per call. On success it runs after the engine's value has been
				// obtained and before it reaches the caller. On failure it runs after the throw
				// has started but before any catch in the caller.
				listener.afterCall("noOp");
			}
		}
	}

	/**
	 * Same rules as check(). fileId and pageNum are passed unchanged on every try.
	 */
	public byte[] fileRead(long fileId, int pageNum) throws DException {
		// The engine's array is returned as it is, with no copy made here, and a null returned by
		// the engine would reach the caller unchanged; only a thrown failure leads to another try.
		// fileRead sorts just before fileUpload, so binarySearch gives -4 and failures other than
		// DException are retried.
		log.debug("fileRead()");
		if (listener!=null) {
			listener.startingCall("fileRead");
		}
		try {			
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			for (; triesLeft-->0; tryNum++) {			
				try {
					if (listener!=null) {
						listener.tryingCall("fileRead", tryNum);
					}
					return getEngine().fileRead(fileId,pageNum);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener!=null) {
						listener.exceptionThrown("fileRead", ex);
					}
					if (ex instanceof DException) {						
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "fileRead")>=0) {
						break;
					} else {
						if (tryNum==1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * this.multiplyDelayEachTimeAfterSecondTry);
						}
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener!=null) {
							listener.sleeping("fileRead", triesLeft, sleepTime);
						}
						try {
							// The pause blocks the calling thread. Under the defaults a call whose
							// reads all fail spends fifteen seconds here in four sleeps, on top of
							// the time the four engine calls take.
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					}
				}
			}					
			throw(exception);
		} finally {
			log.debug("fileRead() end");
			if (listener!=null) {
				listener.afterCall("fileRead");
			}
		}
	}

	/**
	 * Same rules as check(). fileId and pageNum are passed unchanged on every try.
	 */
	public byte[] readFile(long fileId, int pageNum) throws DException {
		// Reported as readFile, separate from fileRead above although both take fileId and
		// pageNum, so a listener counting calls sees each under its own name. readFile sorts
		// between fileUpload and recordCreate, giving -5 from binarySearch, so it is retried the
		// same way fileRead is.
		log.debug("readFile()");
		if (listener!=null) {
			listener.startingCall("readFile");
		}
		try {			
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			for (; triesLeft-->0; tryNum++) {			
				try {
					if (listener!=null) {
						listener.tryingCall("readFile", tryNum);
					}
					return getEngine().readFile(fileId,pageNum);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener!=null) {
						listener.exceptionThrown("readFile", ex);
					}
					if (ex instanceof DException) {						
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "readFile")>=0) {
						break;
					} else {
						if (tryNum==1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * this.multiplyDelayEachTimeAfterSecondTry);
						}
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener!=null) {
							listener.sleeping("readFile", triesLeft, sleepTime);
						}
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						// The message-only DException made here is what the caller gets if no
						// later try succeeds; a DException thrown by a later try would replace it
						// and end the loop.
						exception = new DException(ex.getMessage());
					}
				}
			}					
			throw(exception);
		} finally {
			log.debug("readFile() end");
			if (listener!=null) {
				listener.afterCall("readFile");
			}
		}
	}

	/**
	 * Wrapper for the engine's accountGet. accountId is a primitive captured on entry, so every
	 * try sends the same value. A DException thrown by getEngine() itself, before accountGet is
	 * reached, ends the call after one try just as one from accountGet would. accountGet sorts
	 * before every listed name, so binarySearch returns -1.
	 */
	public DAccount accountGet(long accountId) throws DException {
		log.debug("accountGet()");
		if (listener!=null) {
			listener.startingCall("accountGet");
		}
		try {			
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			for (; triesLeft-->0; tryNum++) {			
				try {
					if (listener!=null) {
						listener.tryingCall("accountGet", tryNum);
					}
					return getEngine().accountGet(accountId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener!=null) {
						listener.exceptionThrown("accountGet", ex);
					}
					if (ex instanceof DException) {						
						exception = (DException)ex;
						// After this refill the trace starts in this wrapper, so a caller that
						// logs it sees the proxy frames rather than the frames where the engine
						// raised the exception.
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "accountGet")>=0) {
						break;
					} else {
						if (tryNum==1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * this.multiplyDelayEachTimeAfterSecondTry);
						}
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener!=null) {
							listener.sleeping("accountGet", triesLeft, sleepTime);
						}
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					}
				}
			}					
			throw(exception);
		} finally {
			log.debug("accountGet() end");
			if (listener!=null) {
				listener.afterCall("accountGet");
			}
		}
	}

	/**
	 * guid goes to the engine exactly as received on every try, null included; nothing here checks
	 * it. If the engine rejects it with a DException, the call ends after one try. Any other
	 * exception type makes the same guid be sent again, up to numTries times. The name gives -1
	 * from binarySearch.
	 */
	public DAccount accountGetByGuid(String guid) throws DException {
		log.debug("accountGetByGuid()");
		if (listener!=null) {
			listener.startingCall("accountGetByGuid");
		}
		try {			
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			for (; triesLeft-->0; tryNum++) {			
				try {
					if (listener!=null) {
						listener.tryingCall("accountGetByGuid", tryNum);
					}
					return getEngine().accountGetByGuid(guid);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener!=null) {
						listener.exceptionThrown("accountGetByGuid", ex);
					}
					if (ex instanceof DException) {						
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "accountGetByGuid")>=0) {
						break;
					} else {
						if (tryNum==1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * this.multiplyDelayEachTimeAfterSecondTry);
						}
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener!=null) {
							listener.sleeping("accountGetByGuid", triesLeft, sleepTime);
						}
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						// A failure whose message is null yields a DException built from that null
						// message; the wrapper passes getMessage() through without checking it.
						exception = new DException(ex.getMessage());
					}
				}
			}					
			throw(exception);
		} finally {
			log.debug("accountGetByGuid() end");
			if (listener!=null) {
				listener.afterCall("accountGetByGuid");
			}
		}
	}

	/**
	 * Same rules as check(). archiveId is passed unchanged on every try.
	 */
	public DArchive getArchive(long archiveId) throws DException {
		// Worked case with numTries 3, delay 500 and factor 1.5: three failures that are not
		// DExceptions sleep 500, 750 and 1125 ms, reporting 2, 1 and 0 tries left. The caller then
		// gets a DException built from the third failure's message.
		log.debug("getArchive()");
		if (listener!=null) {
			listener.startingCall("getArchive");
		}
		try {			
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			for (; triesLeft-->0; tryNum++) {			
				try {
					if (listener!=null) {
						listener.tryingCall("getArchive", tryNum);
					}
					return getEngine().getArchive(archiveId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener!=null) {
						listener.exceptionThrown("getArchive", ex);
					}
					if (ex instanceof DException) {						
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "getArchive")>=0) {
						break;
					} else {
						if (tryNum==1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * this.multiplyDelayEachTimeAfterSecondTry);
						}
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener!=null) {
							listener.sleeping("getArchive", triesLeft, sleepTime);
						}
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						// archiveId is forwarded unchanged by each try, so a retried request
						// differs from the first one only in the engine instance getEngine() hands
						// back.
						exception = new DException(ex.getMessage());
					}
				}
			}					
			throw(exception);
		} finally {
			log.debug("getArchive() end");
			if (listener!=null) {
				listener.afterCall("getArchive");
			}
		}
	}

	/**
	 * Same rules as check(). archiveName is passed unchanged on every try.
	 */
	public DArchive getArchiveFromName(String archiveName) throws DException {
		// When the first try throws a DException, the listener sees tryingCall with 1, one
		// exceptionThrown and then afterCall, with no sleeping event in between. The caller
		// receives the very DException object the engine threw. getArchiveFromName gives -5 from
		// binarySearch.
		log.debug("getArchiveFromName()");
		if (listener!=null) {
			listener.startingCall("getArchiveFromName");
		}
		try {			
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			for (; triesLeft-->0; tryNum++) {			
				try {
					if (listener!=null) {
						listener.tryingCall("getArchiveFromName", tryNum);
					}
					return getEngine().getArchiveFromName(archiveName);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener!=null) {
						listener.exceptionThrown("getArchiveFromName", ex);
					}
					if (ex instanceof DException) {						
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "getArchiveFromName")>=0) {
						break;
					} else {
						if (tryNum==1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * this.multiplyDelayEachTimeAfterSecondTry);
						}
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener!=null) {
							listener.sleeping("getArchiveFromName", triesLeft, sleepTime);
						}
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					}
				}
			}					
			throw(exception);
		} finally {
			log.debug("getArchiveFromName() end");
			if (listener!=null) {
				listener.afterCall("getArchiveFromName");
			}
		}
	}

	/**
	 * The pauses block the calling thread. Under the defaults a call whose four tries all fail
	 * spends about fifteen seconds asleep, plus the time of the four engine calls, before the
	 * DException arrives. alertId is sent unchanged each time, and getArchiveAlert gives -5 from
	 * binarySearch.
	 */
	public DArchiveAlert getArchiveAlert(long alertId) throws DException {
		log.debug("getArchiveAlert()");
		if (listener!=null) {
			listener.startingCall("getArchiveAlert");
		}
		try {			
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			for (; triesLeft-->0; tryNum++) {			
				try {
					if (listener!=null) {
						listener.tryingCall("getArchiveAlert", tryNum);
					}
					return getEngine().getArchiveAlert(alertId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener!=null) {
						listener.exceptionThrown("getArchiveAlert", ex);
					}
					if (ex instanceof DException) {						
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "getArchiveAlert")>=0) {
						break;
					} else {
						if (tryNum==1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * this.multiplyDelayEachTimeAfterSecondTry);
						}
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener!=null) {
							listener.sleeping("getArchiveAlert", triesLeft, sleepTime);
						}
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						// From the second retried failure on, this exception supersedes the one
						// made on the previous pass; the earlier messages survive only in the
						// debug log.
						exception = new DException(ex.getMessage());
					}
				}
			}					
			throw(exception);
		} finally {
			log.debug("getArchiveAlert() end");
			if (listener!=null) {
				listener.afterCall("getArchiveAlert");
			}
		}
	}

	/**
	 * Same policy as check, written as a while loop. The locals are set up before the try block,
	 * and tryNum is advanced by its own statement at the bottom of the loop body. A return or a
	 * break skips that statement, so it runs only after a failure that is retried.
	 */
	@Override
	public DArchiveAlert[] listArchiveAlerts() throws DException {
		log.debug("listArchiveAlerts()");

		if(listener != null) listener.startingCall("listArchiveAlerts");

		int triesLeft = numTries;
		int tryNum = 1;
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		
		try {
		
			// The test compares before it decrements. With numTries 4 the body runs while
			// triesLeft starts at 4, 3, 2 and 1, and inside the body the value is 3, 2, 1 and 0.
			while(triesLeft-- > 0) {
				try {
					if(listener != null) listener.tryingCall("listArchiveAlerts", tryNum);
					return getEngine().listArchiveAlerts();
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if(listener != null) listener.exceptionThrown("listArchiveAlerts", ex);
					if(ex instanceof DException) {
						exception=(DException) ex;
						exception.fillInStackTrace();
						break;
					}
					// listArchiveAlerts sorts between fileUpload and recordCreate, so binarySearch
					// returns -5, the test fails and control goes on to the pause.
					if(Arrays.binarySearch(methodsToNotRetry, "listArchiveAlerts")>=0) break;
					if(tryNum==1) sleepTime = delayAfterFirstTryInMilliseconds;
					else sleepTime = (int) (sleepTime*multiplyDelayEachTimeAfterSecondTry);
					log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
					if(listener != null) listener.sleeping("listArchiveAlerts", triesLeft, sleepTime);
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException ex2) {
						log.debug("Interruped", ex2);
					}
					exception=new DException(ex.getMessage());
				}
				// Reached only after a failure that went through the pause, since a success
				// returns and both breaks leave the loop before this line.
				tryNum++;
			}
			throw exception;
			
		} finally {
			log.debug("listArchiveAlerts() end");
			if(listener != null) listener.afterCall("listArchiveAlerts");
		}
	}
	
	/**
	 * Same while-loop shape as listArchiveAlerts, forwarding permissionAction unchanged on every
	 * try. listArchives is not a listed name and binarySearch gives -5, so only a DException stops
	 * the loop before numTries attempts.
	 */
	@Override
	public DArchive[] listArchives(int permissionAction) throws DException {
		log.debug("listArchives()");

		if(listener != null) listener.startingCall("listArchives");

		int triesLeft = numTries;
		int tryNum = 1;
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		
		try {
		
			while(triesLeft-- > 0) {
				try {
					if(listener != null) listener.tryingCall("listArchives", tryNum);
					return getEngine().listArchives(permissionAction);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if(listener != null) listener.exceptionThrown("listArchives", ex);
					if(ex instanceof DException) {
						exception=(DException) ex;
						exception.fillInStackTrace();
						break;
					}
					if(Arrays.binarySearch(methodsToNotRetry, "listArchives")>=0) break;
					if(tryNum==1) sleepTime = delayAfterFirstTryInMilliseconds;
					else sleepTime = (int) (sleepTime*multiplyDelayEachTimeAfterSecondTry);
					log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
					if(listener != null) listener.sleeping("listArchives", triesLeft, sleepTime);
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException ex2) {
						log.debug("Interruped", ex2);
					}
					// Any failure class other than DException ends up here, so a caller catching
					// DException sees network-type problems, runtime faults and Errors alike, told
					// apart only by their messages.
					exception=new DException(ex.getMessage());
				}
				tryNum++;
			}
			throw exception;
			
		} finally {
			log.debug("listArchives() end");
			if(listener != null) listener.afterCall("listArchives");
		}
	}
	
	/**
	 * Sample run with the defaults: a non-DException on try 1 and success on try 2 give tryingCall
	 * with 1, exceptionThrown, sleeping with 3 tries left and 1000 ms, tryingCall with 2, then the
	 * engine's result is returned and afterCall follows. fileGetInfo sorts just before fileUpload,
	 * so binarySearch gives -4.
	 */
	@Override
	public DObject fileGetInfo(long fileId) throws DException {
		log.debug("fileGetInfo()");

		if(listener != null) listener.startingCall("fileGetInfo");

		int triesLeft = numTries;
		int tryNum = 1;
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		
		try {
		
			while(triesLeft-- > 0) {
				try {
					if(listener != null) listener.tryingCall("fileGetInfo", tryNum);
					return getEngine().fileGetInfo(fileId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if(listener != null) listener.exceptionThrown("fileGetInfo", ex);
					if(ex instanceof DException) {
						exception=(DException) ex;
						exception.fillInStackTrace();
						break;
					}
					if(Arrays.binarySearch(methodsToNotRetry, "fileGetInfo")>=0) break;
					if(tryNum==1) sleepTime = delayAfterFirstTryInMilliseconds;
					else sleepTime = (int) (sleepTime*multiplyDelayEachTimeAfterSecondTry);
					log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
					if(listener != null) listener.sleeping("fileGetInfo", triesLeft, sleepTime);
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException ex2) {
						log.debug("Interruped", ex2);
					}
					exception=new DException(ex.getMessage());
				}
				tryNum++;
			}
			throw exception;
			
		} finally {
			log.debug("fileGetInfo() end");
			if(listener != null) listener.afterCall("fileGetInfo");
		}
	}
	
	/**
	 * Differs from fileGetInfo only in the engine method called and the name reported,
	 * fileGetInfoWithLinks. binarySearch places that name at insertion point 3 and answers -4.
	 * fileId is captured once and sent unchanged on each try.
	 */
	@Override
	public DObject fileGetInfoWithLinks(long fileId) throws DException {
		log.debug("fileGetInfoWithLinks()");

		if(listener != null) listener.startingCall("fileGetInfoWithLinks");

		int triesLeft = numTries;
		int tryNum = 1;
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		
		try {
		
			while(triesLeft-- > 0) {
				try {
					if(listener != null) listener.tryingCall("fileGetInfoWithLinks", tryNum);
					return getEngine().fileGetInfoWithLinks(fileId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if(listener != null) listener.exceptionThrown("fileGetInfoWithLinks", ex);
					if(ex instanceof DException) {
						exception=(DException) ex;
						exception.fillInStackTrace();
						break;
					}
					if(Arrays.binarySearch(methodsToNotRetry, "fileGetInfoWithLinks")>=0) break;
					if(tryNum==1) sleepTime = delayAfterFirstTryInMilliseconds;
					else sleepTime = (int) (sleepTime*multiplyDelayEachTimeAfterSecondTry);
					log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
					if(listener != null) listener.sleeping("fileGetInfoWithLinks", triesLeft, sleepTime);
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException ex2) {
						log.debug("Interruped", ex2);
					}
					exception=new DException(ex.getMessage());
				}
				tryNum++;
			}
			throw exception;
			
		} finally {
			log.debug("fileGetInfoWithLinks() end");
			if(listener != null) listener.afterCall("fileGetInfoWithLinks");
		}
	}

	/**
	 * The pauses happen inside the catch block, between exceptionThrown and the next tryingCall. A
	 * listener that times the span from startingCall to afterCall therefore sees the sleeping time
	 * included. getFileInfo is unlisted; binarySearch gives -5.
	 */
	@Override
	public DObject getFileInfo(long fileId) throws DException {
		log.debug("getFileInfo()");

		if(listener != null) listener.startingCall("getFileInfo");

		int triesLeft = numTries;
		int tryNum = 1;
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		
		try {
		
			while(triesLeft-- > 0) {
				try {
					if(listener != null) listener.tryingCall("getFileInfo", tryNum);
					return getEngine().getFileInfo(fileId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if(listener != null) listener.exceptionThrown("getFileInfo", ex);
					if(ex instanceof DException) {
						exception=(DException) ex;
						exception.fillInStackTrace();
						break;
					}
					if(Arrays.binarySearch(methodsToNotRetry, "getFileInfo")>=0) break;
					if(tryNum==1) sleepTime = delayAfterFirstTryInMilliseconds;
					else sleepTime = (int) (sleepTime*multiplyDelayEachTimeAfterSecondTry);
					log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
					if(listener != null) listener.sleeping("getFileInfo", triesLeft, sleepTime);
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException ex2) {
						log.debug("Interruped", ex2);
					}
					exception=new DException(ex.getMessage());
				}
				tryNum++;
			}
			throw exception;
			
		} finally {
			log.debug("getFileInfo() end");
			if(listener != null) listener.afterCall("getFileInfo");
		}
	}
	
	/**
	 * The growing pause is computed in float and truncated to int. Above 16,777,216 a float no
	 * longer holds every int, so large pauses are rounded before the cast. A product beyond
	 * Integer.MAX_VALUE is clamped to that value by the cast rather than wrapping to a negative
	 * number. getFileInfoWithLinks gives -5 from binarySearch.
	 */
	@Override
	public DObject getFileInfoWithLinks(long fileId) throws DException {
		log.debug("getFileInfoWithLinks()");

		if(listener != null) listener.startingCall("getFileInfoWithLinks");

		int triesLeft = numTries;
		int tryNum = 1;
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		
		try {
		
			while(triesLeft-- > 0) {
				try {
					if(listener != null) listener.tryingCall("getFileInfoWithLinks", tryNum);
					return getEngine().getFileInfoWithLinks(fileId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if(listener != null) listener.exceptionThrown("getFileInfoWithLinks", ex);
					if(ex instanceof DException) {
						exception=(DException) ex;
						exception.fillInStackTrace();
						break;
					}
					if(Arrays.binarySearch(methodsToNotRetry, "getFileInfoWithLinks")>=0) break;
					if(tryNum==1) sleepTime = delayAfterFirstTryInMilliseconds;
					else sleepTime = (int) (sleepTime*multiplyDelayEachTimeAfterSecondTry);
					log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
					if(listener != null) listener.sleeping("getFileInfoWithLinks", triesLeft, sleepTime);
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException ex2) {
						log.debug("Interruped", ex2);
					}
					exception=new DException(ex.getMessage());
				}
				tryNum++;
			}
			throw exception;
			
		} finally {
			log.debug("getFileInfoWithLinks() end");
			if(listener != null) listener.afterCall("getFileInfoWithLinks");
		}
	}

	/**
	 * A normal return ends the loop at once whatever the value, null included; only a thrown
	 * failure leads to another try. objectId is forwarded as it came in, and the name sorts after
	 * fileUpload, so binarySearch returns -5.
	 */
	@Override
	public DObject getObjectInfo(long objectId) throws DException {
		log.debug("getObjectInfo()");

		if(listener != null) listener.startingCall("getObjectInfo");

		int triesLeft = numTries;
		int tryNum = 1;
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		
		try {
		
			while(triesLeft-- > 0) {
				try {
					if(listener != null) listener.tryingCall("getObjectInfo", tryNum);
					return getEngine().getObjectInfo(objectId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if(listener != null) listener.exceptionThrown("getObjectInfo", ex);
					if(ex instanceof DException) {
						exception=(DException) ex;
						exception.fillInStackTrace();
						break;
					}
					if(Arrays.binarySearch(methodsToNotRetry, "getObjectInfo")>=0) break;
					if(tryNum==1) sleepTime = delayAfterFirstTryInMilliseconds;
					else sleepTime = (int) (sleepTime*multiplyDelayEachTimeAfterSecondTry);
					log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
					if(listener != null) listener.sleeping("getObjectInfo", triesLeft, sleepTime);
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException ex2) {
						log.debug("Interruped", ex2);
					}
					exception=new DException(ex.getMessage());
				}
				tryNum++;
			}
			throw exception;
			
		} finally {
			log.debug("getObjectInfo() end");
			if(listener != null) listener.afterCall("getObjectInfo");
		}
	}
	
	/**
	 * Both treeImportRelativeFilePath and treeImportConfigId are forwarded unchanged on every try;
	 * the wrapper does not inspect them. The name is unlisted, at insertion point 4, so up to
	 * numTries attempts are made unless a DException comes first.
	 */
	@Override
	public DObject objectFindByTreeImportInfo(String treeImportRelativeFilePath, long treeImportConfigId) throws DException {
		log.debug("objectFindByTreeImportInfo()");

		if(listener != null) listener.startingCall("objectFindByTreeImportInfo");

		int triesLeft = numTries;
		int tryNum = 1;
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		
		try {
		
			while(triesLeft-- > 0) {
				try {
					if(listener != null) listener.tryingCall("objectFindByTreeImportInfo", tryNum);
					return getEngine().objectFindByTreeImportInfo(treeImportRelativeFilePath, treeImportConfigId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if(listener != null) listener.exceptionThrown("objectFindByTreeImportInfo", ex);
					if(ex instanceof DException) {
						exception=(DException) ex;
						exception.fillInStackTrace();
						break;
					}
					if(Arrays.binarySearch(methodsToNotRetry, "objectFindByTreeImportInfo")>=0) break;
					if(tryNum==1) sleepTime = delayAfterFirstTryInMilliseconds;
					else sleepTime = (int) (sleepTime*multiplyDelayEachTimeAfterSecondTry);
					log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
					if(listener != null) listener.sleeping("objectFindByTreeImportInfo", triesLeft, sleepTime);
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException ex2) {
						log.debug("Interruped", ex2);
					}
					exception=new DException(ex.getMessage());
				}
				tryNum++;
			}
			throw exception;
			
		} finally {
			log.debug("objectFindByTreeImportInfo() end");
			if(listener != null) listener.afterCall("objectFindByTreeImportInfo");
		}
	}
	
	/**
	 * Wrapper for the engine's objectGetInfo, a method separate from getObjectInfo above; the
	 * listener can tell them apart only by the name each reports. Same retry rules, and the same
	 * -5 from binarySearch.
	 */
	@Override
	public DObject objectGetInfo(long objectId) throws DException {
		log.debug("objectGetInfo()");

		if(listener != null) listener.startingCall("objectGetInfo");

		int triesLeft = numTries;
		int tryNum = 1;
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		
		try {
		
			while(triesLeft-- > 0) {
				try {
					if(listener != null) listener.tryingCall("objectGetInfo", tryNum);
					return getEngine().objectGetInfo(objectId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if(listener != null) listener.exceptionThrown("objectGetInfo", ex);
					if(ex instanceof DException) {
						exception=(DException) ex;
						exception.fillInStackTrace();
						break;
					}
					if(Arrays.binarySearch(methodsToNotRetry, "objectGetInfo")>=0) break;
					if(tryNum==1) sleepTime = delayAfterFirstTryInMilliseconds;
					else sleepTime = (int) (sleepTime*multiplyDelayEachTimeAfterSecondTry);
					log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
					if(listener != null) listener.sleeping("objectGetInfo", triesLeft, sleepTime);
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException ex2) {
						log.debug("Interruped", ex2);
					}
					exception=new DException(ex.getMessage());
				}
				tryNum++;
			}
			throw exception;
			
		} finally {
			log.debug("objectGetInfo() end");
			if(listener != null) listener.afterCall("objectGetInfo");
		}
	}

	/**
	 * With setNumTries(1), a non-DException failure produces one tryingCall, one exceptionThrown
	 * and one sleeping event with 0 tries left and the full first pause, after which the
	 * DException built from its message is thrown. listObjectNotes gives -5.
	 */
	@Override
	public DObjectNote[] listObjectNotes(long objectId) throws DException {
		log.debug("listObjectNotes()");

		if(listener != null) listener.startingCall("listObjectNotes");

		int triesLeft = numTries;
		int tryNum = 1;
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		
		try {
		
			while(triesLeft-- > 0) {
				try {
					if(listener != null) listener.tryingCall("listObjectNotes", tryNum);
					return getEngine().listObjectNotes(objectId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if(listener != null) listener.exceptionThrown("listObjectNotes", ex);
					if(ex instanceof DException) {
						exception=(DException) ex;
						exception.fillInStackTrace();
						break;
					}
					if(Arrays.binarySearch(methodsToNotRetry, "listObjectNotes")>=0) break;
					if(tryNum==1) sleepTime = delayAfterFirstTryInMilliseconds;
					else sleepTime = (int) (sleepTime*multiplyDelayEachTimeAfterSecondTry);
					log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
					if(listener != null) listener.sleeping("listObjectNotes", triesLeft, sleepTime);
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException ex2) {
						log.debug("Interruped", ex2);
					}
					exception=new DException(ex.getMessage());
				}
				tryNum++;
			}
			throw exception;
			
		} finally {
			log.debug("listObjectNotes() end");
			if(listener != null) listener.afterCall("listObjectNotes");
		}
	}

    /**
     * Third loop shape. The non-DException handling sits in an else, where a negative binarySearch
     * result leads to the pause and tryNum is advanced inside that branch; otherwise the loop
     * breaks and exception keeps whatever it held. objectId and revNumber reach the engine
     * unchanged on each try.
     */
    @Override
    public DObjectRev fileGetInfoForRev(long objectId, int revNumber) throws DException {
        log.debug("fileGetInfoForRev()");
        if (listener != null) {
            listener.startingCall("fileGetInfoForRev");
        }
        try {
            int triesLeft = numTries;
            int tryNum = 1;
            int sleepTime = delayAfterFirstTryInMilliseconds;
            DException exception = null;
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("fileGetInfoForRev", tryNum);
                    }
                    return getEngine().fileGetInfoForRev(objectId, revNumber);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("fileGetInfoForRev", ex);
                    }
                    if (ex instanceof DException) {
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else {
                        // binarySearch only gives a defined result on a sorted array.
                        // fileGetInfoForRev is not in methodsToNotRetry, so this branch is always
                        // taken here.
                        if (Arrays.binarySearch(methodsToNotRetry, "fileGetInfoForRev") < 0) {
                            if (tryNum == 1) {
                                sleepTime = delayAfterFirstTryInMilliseconds;
                            } else {
                                sleepTime = (int) (sleepTime * multiplyDelayEachTimeAfterSecondTry);
                            }
                            log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                            if (listener != null) {
                                listener.sleeping("fileGetInfoForRev", triesLeft, sleepTime);
                            }
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ex2) {
                                log.debug("Interruped", ex2);
                            }

                            // Each retried failure replaces what an earlier try stored, so after
                            // four failures the caller sees only the fourth failure's message.
                            exception = new DException(ex.getMessage());
                            tryNum++;
                        } else {
                            break;
                        }
                    }
                }
            }
            // setNumTries keeps numTries at 1 or more, so the loop body has run and set exception.
            throw exception;
        } finally {
            log.debug("fileGetInfoForRev() end");
            if (listener != null) {
                listener.afterCall("fileGetInfoForRev");
            }
        }
    }

    /**
     * Same shape as fileGetInfoForRev, calling the engine's getFileInfoForRev and reporting that
     * name. The name sorts after fileUpload, binarySearch returns -5, and the first branch of the
     * inner if handles every failure that is not a DException.
     */
    @Override
    public DObjectRev getFileInfoForRev(long objectId, int revNumber) throws DException {
        log.debug("getFileInfoForRev()");
        if (listener != null) {
            listener.startingCall("getFileInfoForRev");
        }
        try {
            int triesLeft = numTries;
            int tryNum = 1;
            int sleepTime = delayAfterFirstTryInMilliseconds;
            DException exception = null;
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("getFileInfoForRev", tryNum);
                    }
                    return getEngine().getFileInfoForRev(objectId, revNumber);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("getFileInfoForRev", ex);
                    }
                    if (ex instanceof DException) {
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else {
                        if (Arrays.binarySearch(methodsToNotRetry, "getFileInfoForRev") < 0) {
                            if (tryNum == 1) {
                                sleepTime = delayAfterFirstTryInMilliseconds;
                            } else {
                                sleepTime = (int) (sleepTime * multiplyDelayEachTimeAfterSecondTry);
                            }
                            log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                            if (listener != null) {
                                listener.sleeping("getFileInfoForRev", triesLeft, sleepTime);
                            }
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ex2) {
                                log.debug("Interruped", ex2);
                            }

                            exception = new DException(ex.getMessage());
                            tryNum++;
                        } else {
                            break;
                        }
                    }
                }
            }
            throw exception;
        } finally {
            log.debug("getFileInfoForRev() end");
            if (listener != null) {
                listener.afterCall("getFileInfoForRev");
            }
        }
    }

    /**
     * options is forwarded unchanged. The listener's exceptionThrown receives the raw Throwable
     * before any wrapping, so it sees the true class of each failure, while the caller sees only a
     * DException carrying the last message. listCheckouts gives -5 from binarySearch.
     */
    @Override
    public DObject[] listCheckouts(int options) throws DException {
        log.debug("listCheckouts()");
        if (listener != null) {
            listener.startingCall("listCheckouts");
        }
        try {
            int triesLeft = numTries;
            int tryNum = 1;
            int sleepTime = delayAfterFirstTryInMilliseconds;
            DException exception = null;
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("listCheckouts", tryNum);
                    }
                    return getEngine().listCheckouts(options);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("listCheckouts", ex);
                    }
                    if (ex instanceof DException) {
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else {
                        if (Arrays.binarySearch(methodsToNotRetry, "listCheckouts") < 0) {
                            if (tryNum == 1) {
                                sleepTime = delayAfterFirstTryInMilliseconds;
                            } else {
                                sleepTime = (int) (sleepTime * multiplyDelayEachTimeAfterSecondTry);
                            }
                            log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                            if (listener != null) {
                                listener.sleeping("listCheckouts", triesLeft, sleepTime);
                            }
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ex2) {
                                log.debug("Interruped", ex2);
                            }

                            exception = new DException(ex.getMessage());
                            tryNum++;
                        } else {
                            break;
                        }
                    }
                }
            }
            throw exception;
        } finally {
            log.debug("listCheckouts() end");
            if (listener != null) {
                listener.afterCall("listCheckouts");
            }
        }
    }

    /**
     * parentId and options are captured on entry and reused on each try. A StackOverflowError or
     * other Error thrown while the engine works is caught like an exception and retried. If it
     * keeps happening it becomes a DException with the Error's message. listChildObjects gives -5.
     */
    @Override
    public DObject[] listChildObjects(long parentId, int options) throws DException {
        log.debug("listChildObjects()");
        if (listener != null) {
            listener.startingCall("listChildObjects");
        }
        try {
            int triesLeft = numTries;
            int tryNum = 1;
            int sleepTime = delayAfterFirstTryInMilliseconds;
            DException exception = null;
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("listChildObjects", tryNum);
                    }
                    return getEngine().listChildObjects(parentId, options);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("listChildObjects", ex);
                    }
                    if (ex instanceof DException) {
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else {
                        if (Arrays.binarySearch(methodsToNotRetry, "listChildObjects") < 0) {
                            if (tryNum == 1) {
                                sleepTime = delayAfterFirstTryInMilliseconds;
                            } else {
                                sleepTime = (int) (sleepTime * multiplyDelayEachTimeAfterSecondTry);
                            }
                            log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                            if (listener != null) {
                                listener.sleeping("listChildObjects", triesLeft, sleepTime);
                            }
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ex2) {
                                log.debug("Interruped", ex2);
                            }

                            exception = new DException(ex.getMessage());
                            tryNum++;
                        } else {
                            break;
                        }
                    }
                }
            }
            throw exception;
        } finally {
            log.debug("listChildObjects() end");
            if (listener != null) {
                listener.afterCall("listChildObjects");
            }
        }
    }

    /**
     * Example with factor 0.5 and delay 1000: the pauses after failures one to four are 1000, 500,
     * 250 and 125 ms, each the previous one halved and truncated. recordId goes unchanged to the
     * engine, and listRecordQueuedAlerts gives -5 from binarySearch.
     */
    @Override
    public DQueuedAlert[] listRecordQueuedAlerts(long recordId) throws DException {
        log.debug("listRecordQueuedAlerts()");
        if (listener != null) {
            listener.startingCall("listRecordQueuedAlerts");
        }
        try {
            int triesLeft = numTries;
            int tryNum = 1;
            int sleepTime = delayAfterFirstTryInMilliseconds;
            DException exception = null;
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("listRecordQueuedAlerts", tryNum);
                    }
                    return getEngine().listRecordQueuedAlerts(recordId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("listRecordQueuedAlerts", ex);
                    }
                    if (ex instanceof DException) {
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else {
                        if (Arrays.binarySearch(methodsToNotRetry, "listRecordQueuedAlerts") < 0) {
                            if (tryNum == 1) {
                                sleepTime = delayAfterFirstTryInMilliseconds;
                            } else {
                                sleepTime = (int) (sleepTime * multiplyDelayEachTimeAfterSecondTry);
                            }
                            log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                            if (listener != null) {
                                listener.sleeping("listRecordQueuedAlerts", triesLeft, sleepTime);
                            }
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ex2) {
                                log.debug("Interruped", ex2);
                            }

                            exception = new DException(ex.getMessage());
                            tryNum++;
                        } else {
                            break;
                        }
                    }
                }
            }
            throw exception;
        } finally {
            log.debug("listRecordQueuedAlerts() end");
            if (listener != null) {
                listener.afterCall("listRecordQueuedAlerts");
            }
        }
    }

    /**
     * Same loop as fileGetInfoForRev, but "createRecord" is in methodsToNotRetry: the engine may
     * have stored the record, so a failure other than a DException ends the call at once as a
     * DException with that failure's message.
     */
    @Override
    public DRecord createRecord(long objectTypeId, Object[] values, long folderId) throws DException {
        log.debug("createRecord()");
        if (listener != null) {
            listener.startingCall("createRecord");
        }
        try {
            int triesLeft = numTries;
            int tryNum = 1;
            int sleepTime = delayAfterFirstTryInMilliseconds;
            DException exception = null;
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("createRecord", tryNum);
                    }
                    // values is handed over as the same array object the caller passed; the
                    // wrapper makes no copy of its own.
                    return getEngine().createRecord(objectTypeId, values, folderId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("createRecord", ex);
                    }
                    if (ex instanceof DException) {
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else {
                        // createRecord is at index 0 of the sorted list, so binarySearch returns
                        // 0, this test fails, and every failure that is not a DException goes to
                        // the else branch. The engine is therefore asked at most once per call, no
                        // pause is ever taken, and numTries has no effect here.
                        if (Arrays.binarySearch(methodsToNotRetry, "createRecord") < 0) {
                            if (tryNum == 1) {
                                sleepTime = delayAfterFirstTryInMilliseconds;
                            } else {
                                sleepTime = (int) (sleepTime * multiplyDelayEachTimeAfterSecondTry);
                            }
                            log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                            if (listener != null) {
                                listener.sleeping("createRecord", triesLeft, sleepTime);
                            }
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ex2) {
                                log.debug("Interruped", ex2);
                            }

                            exception = new DException(ex.getMessage());
                            tryNum++;
                        } else {
                            // Wrapping here too means the final throw never receives null, even
                            // when the very first try fails this way. The original Throwable
                            // appears only in the log and in the exceptionThrown event.
                            exception = new DException(ex.getMessage());
                            break;
                        }
                    }
                }
            }
            throw exception;
        } finally {
            log.debug("createRecord() end");
            if (listener != null) {
                listener.afterCall("createRecord");
            }
        }
    }

    /**
     * Overload taking folderIds and parentId. It reports the same name, createRecord, so the
     * listener cannot tell the two overloads apart, and the single list entry covers both. A
     * DException is rethrown, any other failure ends the call as a DException with its message,
     * and the engine sees at most one request per call.
     */
    @Override
    public DRecord createRecord(long objectTypeId, Object[] values, long[] folderIds, long parentId) throws DException {
        log.debug("createRecord()");
        if (listener != null) {
            listener.startingCall("createRecord");
        }
        try {
            int triesLeft = numTries;
            int tryNum = 1;
            int sleepTime = delayAfterFirstTryInMilliseconds;
            DException exception = null;
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("createRecord", tryNum);
                    }
                    return getEngine().createRecord(objectTypeId, values, folderIds, parentId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("createRecord", ex);
                    }
                    if (ex instanceof DException) {
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else {
                        if (Arrays.binarySearch(methodsToNotRetry, "createRecord") < 0) {
                            if (tryNum == 1) {
                                sleepTime = delayAfterFirstTryInMilliseconds;
                            } else {
                                sleepTime = (int) (sleepTime * multiplyDelayEachTimeAfterSecondTry);
                            }
                            log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                            if (listener != null) {
                                listener.sleeping("createRecord", triesLeft, sleepTime);
                            }
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ex2) {
                                log.debug("Interruped", ex2);
                            }

                            exception = new DException(ex.getMessage());
                            tryNum++;
                        } else {
                            // As in the overload above, the loop ends on the first non-DException
                            // failure, so the engine never receives these values a second time
                            // from this wrapper.
                            exception = new DException(ex.getMessage());
                            break;
                        }
                    }
                }
            }
            throw exception;
        } finally {
            log.debug("createRecord() end");
            if (listener != null) {
                listener.afterCall("createRecord");
            }
        }
    }

    /**
     * Same as createRecord: "createRecordAndMoveObject" is in methodsToNotRetry, so a failure
     * other than a DException is not sent again.
     */
    @Override
    public DRecord createRecordAndMoveObject(long objectTypeId, Object[] values, long folderId) throws DException {
        log.debug("createRecordAndMoveObject()");
        if (listener != null) {
            listener.startingCall("createRecordAndMoveObject");
        }
        try {
            int triesLeft = numTries;
            int tryNum = 1;
            int sleepTime = delayAfterFirstTryInMilliseconds;
            DException exception = null;
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("createRecordAndMoveObject", tryNum);
                    }
                    return getEngine().createRecordAndMoveObject(objectTypeId, values, folderId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("createRecordAndMoveObject", ex);
                    }
                    if (ex instanceof DException) {
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else {
                        // The name sits at index 1 of the sorted list, so the else branch handles
                        // every non-DException failure. No sleeping event is ever sent for this
                        // method, and the engine is asked at most once per call whatever numTries
                        // holds.
                        if (Arrays.binarySearch(methodsToNotRetry, "createRecordAndMoveObject") < 0) {
                            if (tryNum == 1) {
                                sleepTime = delayAfterFirstTryInMilliseconds;
                            } else {
                                sleepTime = (int) (sleepTime * multiplyDelayEachTimeAfterSecondTry);
                            }
                            log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                            if (listener != null) {
                                listener.sleeping("createRecordAndMoveObject", triesLeft, sleepTime);
                            }
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ex2) {
                                log.debug("Interruped", ex2);
                            }

                            exception = new DException(ex.getMessage());
                            tryNum++;
                        } else {
                            exception = new DException(ex.getMessage());
                            break;
                        }
                    }
                }
            }
            throw exception;
        } finally {
            log.debug("createRecordAndMoveObject() end");
            if (listener != null) {
                listener.afterCall("createRecordAndMoveObject");
            }
        }
    }

    /**
     * Overload with folderIds and parentId, reported under the same name as the one above and
     * covered by the same list entry, so it also makes at most one engine call. values and
     * folderIds are handed over as received, with no copy made here.
     */
    @Override
    public DRecord createRecordAndMoveObject(long objectTypeId, Object[] values, long[] folderIds, long parentId) throws DException {
        log.debug("createRecordAndMoveObject()");
        if (listener != null) {
            listener.startingCall("createRecordAndMoveObject");
        }
        try {
            int triesLeft = numTries;
            int tryNum = 1;
            int sleepTime = delayAfterFirstTryInMilliseconds;
            DException exception = null;
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("createRecordAndMoveObject", tryNum);
                    }
                    return getEngine().createRecordAndMoveObject(objectTypeId, values, folderIds, parentId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("createRecordAndMoveObject", ex);
                    }
                    if (ex instanceof DException) {
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else {
                        if (Arrays.binarySearch(methodsToNotRetry, "createRecordAndMoveObject") < 0) {
                            if (tryNum == 1) {
                                sleepTime = delayAfterFirstTryInMilliseconds;
                            } else {
                                sleepTime = (int) (sleepTime * multiplyDelayEachTimeAfterSecondTry);
                            }
                            log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                            if (listener != null) {
                                listener.sleeping("createRecordAndMoveObject", triesLeft, sleepTime);
                            }
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ex2) {
                                log.debug("Interruped", ex2);
                            }

                            exception = new DException(ex.getMessage());
                            tryNum++;
                        } else {
                            exception = new DException(ex.getMessage());
                            break;
                        }
                    }
                }
            }
            throw exception;
        } finally {
            log.debug("createRecordAndMoveObject() end");
            if (listener != null) {
                listener.afterCall("createRecordAndMoveObject");
            }
        }
    }

    /**
     * Wrapper for the engine's getRecord by recordId. Unlike the createRecord wrappers above,
     * getRecord is unlisted: binarySearch returns -5, the inner test succeeds, and each
     * non-DException failure leads to a pause and another try.
     */
    @Override
    public DRecord getRecord(long recordId) throws DException {
        log.debug("getRecord()");
        if (listener != null) {
            listener.startingCall("getRecord");
        }
        try {
            int triesLeft = numTries;
            int tryNum = 1;
            int sleepTime = delayAfterFirstTryInMilliseconds;
            DException exception = null;
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("getRecord", tryNum);
                    }
                    return getEngine().getRecord(recordId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("getRecord", ex);
                    }
                    if (ex instanceof DException) {
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else {
                        if (Arrays.binarySearch(methodsToNotRetry, "getRecord") < 0) {
                            if (tryNum == 1) {
                                sleepTime = delayAfterFirstTryInMilliseconds;
                            } else {
                                sleepTime = (int) (sleepTime * multiplyDelayEachTimeAfterSecondTry);
                            }
                            log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                            if (listener != null) {
                                listener.sleeping("getRecord", triesLeft, sleepTime);
                            }
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ex2) {
                                log.debug("Interruped", ex2);
                            }

                            // Built only on the retry path. A DException on a later try replaces
                            // this object before the loop ends.
                            exception = new DException(ex.getMessage());
                            tryNum++;
                        } else {
                            break;
                        }
                    }
                }
            }
            throw exception;
        } finally {
            log.debug("getRecord() end");
            if (listener != null) {
                listener.afterCall("getRecord");
            }
        }
    }
	
	
	/**
	 * Fourth shape. A DException breaks first, then an if/else picks between the pause and a
	 * break, and ++tryNum follows that if/else, so only a retried failure advances it. objId is
	 * forwarded unchanged on every try, and getRecordFromObject gives -5.
	 */
	@Override
	public DRecord getRecordFromObject(long objId) throws DException {
		log.debug("getRecordFromObject()");
		
		if (listener != null) listener.startingCall("getRecordFromObject");
		try {
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			while(triesLeft-- > 0) {
				try {
					if (listener != null) listener.tryingCall("getRecordFromObject",tryNum);
					return getEngine().getRecordFromObject(objId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener != null) listener.exceptionThrown("getRecordFromObject",ex);
					
					if (ex instanceof DException) {
						//if we get a DException, then we do not retry, we exit
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					}
					// Arrays.binarySearch only finds a name if methodsToNotRetry is sorted.
					// getRecordFromObject is not listed, so every non-DException failure here is
					// retried.
					if (Arrays.binarySearch(methodsToNotRetry, "getRecordFromObject") < 0) {
						if (tryNum == 1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
						}
						
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener != null) listener.sleeping("getRecordFromObject",triesLeft, sleepTime);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					} else {
						//methods in methodsToNotRetry are not retried
						break;
					}
					++tryNum;
				}
			}
			
			// numTries is at least 1, as setNumTries refuses less, so exception is set here.
			throw exception;
		} finally {
			log.debug("getRecordFromObject() end");
			if (listener != null) listener.afterCall("getRecordFromObject");
		}
	}

	/**
	 * Wrapper for the engine's recordListNotes, with objId forwarded unchanged. The name compares
	 * above recordCreate and recordCreateFromStrings at its seventh letter, L against C, so its
	 * insertion point is 6 and binarySearch returns -7. Every non-DException failure takes the
	 * retry path.
	 */
	@Override
	public DRecordNote[] recordListNotes(long objId) throws DException {
		log.debug("recordListNotes()");
		
		if (listener != null) listener.startingCall("recordListNotes");
		try {
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			while(triesLeft-- > 0) {
				try {
					if (listener != null) listener.tryingCall("recordListNotes",tryNum);
					return getEngine().recordListNotes(objId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener != null) listener.exceptionThrown("recordListNotes",ex);
					
					if (ex instanceof DException) {
						//if we get a DException, then we do not retry, we exit
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					}
					if (Arrays.binarySearch(methodsToNotRetry, "recordListNotes") < 0) {
						if (tryNum == 1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
						}
						
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener != null) listener.sleeping("recordListNotes",triesLeft, sleepTime);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					} else {
						//methods in methodsToNotRetry are not retried
						break;
					}
					++tryNum;
				}
			}
			
			throw exception;
		} finally {
			log.debug("recordListNotes() end");
			if (listener != null) listener.afterCall("recordListNotes");
		}
	}

	/**
	 * recordId is an int here, where most wrappers take long ids; it is passed through unchanged.
	 * getRecordRevisions sorts between fileUpload and recordCreate, so binarySearch gives -5 and
	 * failures other than DException are retried up to numTries times.
	 */
	@Override
	public DRecordRev[] getRecordRevisions(int recordId) throws DException {
		log.debug("getRecordRevisions()");
		
		if (listener != null) listener.startingCall("getRecordRevisions");
		try {
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			while(triesLeft-- > 0) {
				try {
					if (listener != null) listener.tryingCall("getRecordRevisions",tryNum);
					return getEngine().getRecordRevisions(recordId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener != null) listener.exceptionThrown("getRecordRevisions",ex);
					
					if (ex instanceof DException) {
						//if we get a DException, then we do not retry, we exit
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					}
					if (Arrays.binarySearch(methodsToNotRetry, "getRecordRevisions") < 0) {
						if (tryNum == 1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
						}
						
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener != null) listener.sleeping("getRecordRevisions",triesLeft, sleepTime);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					} else {
						//methods in methodsToNotRetry are not retried
						break;
					}
					++tryNum;
				}
			}
			
			throw exception;
		} finally {
			log.debug("getRecordRevisions() end");
			if (listener != null) listener.afterCall("getRecordRevisions");
		}
	}

	/**
	 * The query string is sent as received on every try. If a failure that is not a DException
	 * arrives after the engine has run the query, the next try runs it again, so with the defaults
	 * the engine may see it up to four times before the caller hears of the failure. querySimple
	 * gives -5.
	 */
	@Override
	public DRecord[] querySimple(String query) throws DException {
		log.debug("querySimple()");
		
		if (listener != null) listener.startingCall("querySimple");
		try {
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			while(triesLeft-- > 0) {
				try {
					if (listener != null) listener.tryingCall("querySimple",tryNum);
					return getEngine().querySimple(query);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener != null) listener.exceptionThrown("querySimple",ex);
					
					if (ex instanceof DException) {
						//if we get a DException, then we do not retry, we exit
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					}
					if (Arrays.binarySearch(methodsToNotRetry, "querySimple") < 0) {
						if (tryNum == 1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
						}
						
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener != null) listener.sleeping("querySimple",triesLeft, sleepTime);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					} else {
						//methods in methodsToNotRetry are not retried
						break;
					}
					++tryNum;
				}
			}
			
			throw exception;
		} finally {
			log.debug("querySimple() end");
			if (listener != null) listener.afterCall("querySimple");
		}
	}

	/**
	 * id and fields are forwarded unchanged. The array returned by the first successful try goes
	 * back to the caller as it is; earlier failed tries leave traces only in the log and in the
	 * listener events. getResults gives -5 from binarySearch.
	 */
	@Override
	public DSearchHit[] getResults(long id, int fields) throws DException {
		log.debug("getResults()");
		
		if (listener != null) listener.startingCall("getResults");
		try {
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			while(triesLeft-- > 0) {
				try {
					if (listener != null) listener.tryingCall("getResults",tryNum);
					return getEngine().getResults(id, fields);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener != null) listener.exceptionThrown("getResults",ex);
					
					if (ex instanceof DException) {
						//if we get a DException, then we do not retry, we exit
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					}
					if (Arrays.binarySearch(methodsToNotRetry, "getResults") < 0) {
						if (tryNum == 1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
						}
						
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener != null) listener.sleeping("getResults",triesLeft, sleepTime);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					} else {
						//methods in methodsToNotRetry are not retried
						break;
					}
					++tryNum;
				}
			}
			
			throw exception;
		} finally {
			log.debug("getResults() end");
			if (listener != null) listener.afterCall("getResults");
		}
	}

	/**
	 * Takes no arguments, so each retry repeats an identical request. Trace with numTries 2 and
	 * the other defaults: a failure, sleeping with 1 try left and 1000 ms, a second failure,
	 * sleeping with 0 and 2000 ms, then the DException. getServerInfo gives -5.
	 */
	@Override
	public DServerInfo getServerInfo() throws DException {
		log.debug("getServerInfo()");
		
		if (listener != null) listener.startingCall("getServerInfo");
		try {
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			while(triesLeft-- > 0) {
				try {
					if (listener != null) listener.tryingCall("getServerInfo",tryNum);
					return getEngine().getServerInfo();
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener != null) listener.exceptionThrown("getServerInfo",ex);
					
					if (ex instanceof DException) {
						//if we get a DException, then we do not retry, we exit
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					}
					if (Arrays.binarySearch(methodsToNotRetry, "getServerInfo") < 0) {
						if (tryNum == 1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
						}
						
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener != null) listener.sleeping("getServerInfo",triesLeft, sleepTime);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					} else {
						//methods in methodsToNotRetry are not retried
						break;
					}
					++tryNum;
				}
			}
			
			throw exception;
		} finally {
			log.debug("getServerInfo() end");
			if (listener != null) listener.afterCall("getServerInfo");
		}
	}

	/**
	 * arhiveId and fieldName are handed to the engine unchanged, a null fieldName included, with
	 * no check here. The name is unlisted and binarySearch gives -5, so only a success, a
	 * DException or numTries failures end the loop.
	 */
	@Override
	public DStringKeyValue[] listComboItems(long arhiveId, String fieldName) throws DException {
		log.debug("listComboItems()");
		
		if (listener != null) listener.startingCall("listComboItems");
		try {
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			while(triesLeft-- > 0) {
				try {
					if (listener != null) listener.tryingCall("listComboItems",tryNum);
					return getEngine().listComboItems(arhiveId, fieldName);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener != null) listener.exceptionThrown("listComboItems",ex);
					
					if (ex instanceof DException) {
						//if we get a DException, then we do not retry, we exit
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					}
					if (Arrays.binarySearch(methodsToNotRetry, "listComboItems") < 0) {
						if (tryNum == 1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
						}
						
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener != null) listener.sleeping("listComboItems",triesLeft, sleepTime);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					} else {
						//methods in methodsToNotRetry are not retried
						break;
					}
					++tryNum;
				}
			}
			
			throw exception;
		} finally {
			log.debug("listComboItems() end");
			if (listener != null) listener.afterCall("listComboItems");
		}
	}

	/**
	 * id is forwarded on each try. treeImportConfigGet sorts after every listed name, so its
	 * insertion point is 6 and binarySearch returns -7; the retry path is taken for every
	 * non-DException failure.
	 */
	@Override
	public DTreeImportConfig treeImportConfigGet(long id) throws DException {
		log.debug("treeImportConfigGet()");
		
		if (listener != null) listener.startingCall("treeImportConfigGet");
		try {
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			while(triesLeft-- > 0) {
				try {
					if (listener != null) listener.tryingCall("treeImportConfigGet",tryNum);
					return getEngine().treeImportConfigGet(id);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener != null) listener.exceptionThrown("treeImportConfigGet",ex);
					
					if (ex instanceof DException) {
						//if we get a DException, then we do not retry, we exit
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					}
					if (Arrays.binarySearch(methodsToNotRetry, "treeImportConfigGet") < 0) {
						if (tryNum == 1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
						}
						
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener != null) listener.sleeping("treeImportConfigGet",triesLeft, sleepTime);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					} else {
						//methods in methodsToNotRetry are not retried
						break;
					}
					++tryNum;
				}
			}
			
			throw exception;
		} finally {
			log.debug("treeImportConfigGet() end");
			if (listener != null) listener.afterCall("treeImportConfigGet");
		}
	}

	/**
	 * No arguments; same loop as getRecordFromObject. Because tryNum advances only on the retry
	 * path, the tryingCall numbers under the defaults run 1, 2, 3, 4 with no gaps. binarySearch
	 * gives -7.
	 */
	@Override
	public DTreeImportConfig[] treeImportConfigList() throws DException {
		log.debug("treeImportConfigList()");
		
		if (listener != null) listener.startingCall("treeImportConfigList");
		try {
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			while(triesLeft-- > 0) {
				try {
					if (listener != null) listener.tryingCall("treeImportConfigList",tryNum);
					return getEngine().treeImportConfigList();
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener != null) listener.exceptionThrown("treeImportConfigList",ex);
					
					if (ex instanceof DException) {
						//if we get a DException, then we do not retry, we exit
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					}
					if (Arrays.binarySearch(methodsToNotRetry, "treeImportConfigList") < 0) {
						if (tryNum == 1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
						}
						
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener != null) listener.sleeping("treeImportConfigList",triesLeft, sleepTime);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					} else {
						//methods in methodsToNotRetry are not retried
						break;
					}
					++tryNum;
				}
			}
			
			throw exception;
		} finally {
			log.debug("treeImportConfigList() end");
			if (listener != null) listener.afterCall("treeImportConfigList");
		}
	}

	/**
	 * username and password go unchanged to the engine on every try. The wrapper's own log lines
	 * carry only the method name and the caught Throwable, never the arguments. login is unlisted
	 * and binarySearch gives -5, so a failure other than DException leads to the same credentials
	 * being sent again, up to numTries times.
	 */
	@Override
	public DUser login(String username, String password) throws DException {
		log.debug("login()");
		
		if (listener != null) listener.startingCall("login");
		try {
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			while(triesLeft-- > 0) {
				try {
					if (listener != null) listener.tryingCall("login",tryNum);
					return getEngine().login(username, password);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener != null) listener.exceptionThrown("login",ex);
					
					if (ex instanceof DException) {
						//if we get a DException, then we do not retry, we exit
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					}
					if (Arrays.binarySearch(methodsToNotRetry, "login") < 0) {
						if (tryNum == 1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
						}
						
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener != null) listener.sleeping("login",triesLeft, sleepTime);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					} else {
						//methods in methodsToNotRetry are not retried
						break;
					}
					++tryNum;
				}
			}
			
			throw exception;
		} finally {
			log.debug("login() end");
			if (listener != null) listener.afterCall("login");
		}
	}

	/**
	 * No arguments. A DException ends the call after the first try, before any pause. Other
	 * failures follow the full schedule, and with the defaults the fourth failure is reported with
	 * 0 tries left and an 8000 ms pause. userGetMe gives -7.
	 */
	@Override
	public DUser userGetMe() throws DException {
		log.debug("userGetMe()");
		
		if (listener != null) listener.startingCall("userGetMe");
		try {
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			while(triesLeft-- > 0) {
				try {
					if (listener != null) listener.tryingCall("userGetMe",tryNum);
					return getEngine().userGetMe();
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener != null) listener.exceptionThrown("userGetMe",ex);
					
					if (ex instanceof DException) {
						//if we get a DException, then we do not retry, we exit
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					}
					if (Arrays.binarySearch(methodsToNotRetry, "userGetMe") < 0) {
						if (tryNum == 1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
						}
						
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener != null) listener.sleeping("userGetMe",triesLeft, sleepTime);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						exception = new DException(ex.getMessage());
					} else {
						//methods in methodsToNotRetry are not retried
						break;
					}
					++tryNum;
				}
			}
			
			throw exception;
		} finally {
			log.debug("userGetMe() end");
			if (listener != null) listener.afterCall("userGetMe");
		}
	}

    /**
     * Fifth shape. The counters, here named tries and sleepInMillis, and the failure holder e are
     * declared before the try/finally, and tryNum is advanced at the end of the catch block, after
     * the pause and the wrapping. The no-retry test is a separate if that breaks; getUserSettings
     * is unlisted, so binarySearch gives -5.
     */
    @Override
    public DUserSetting[] getUserSettings() throws DException {
        log.debug("getUserSettings()");
        if (listener != null) listener.startingCall("getUserSettings");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("getUserSettings", tryNum);
                    return getEngine().getUserSettings();
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("getUserSettings", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "getUserSettings") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("getUserSettings", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    // The last statement of a retried failure. The loop test then decides whether
                    // another try follows or the stored DException is thrown.
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("getUserSettings() end");
            if (listener != null) listener.afterCall("getUserSettings");
        }
    }

    /**
     * settingType, a char, is forwarded unchanged. Same shape as getUserSettings.
     * getUserSettingsByType sorts after fileUpload, so binarySearch returns -5 and non-DException
     * failures are retried.
     */
    @Override
    public DUserSetting[] getUserSettingsByType(char settingType) throws DException {
        log.debug("getUserSettingsByType()");
        if (listener != null) listener.startingCall("getUserSettingsByType");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("getUserSettingsByType", tryNum);
                    return getEngine().getUserSettingsByType(settingType);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("getUserSettingsByType", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "getUserSettingsByType") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("getUserSettingsByType", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("getUserSettingsByType() end");
            if (listener != null) listener.afterCall("getUserSettingsByType");
        }
    }

    /**
     * users goes to the engine as the same array object on every try, and the wrapper makes no
     * copy, so anything changed in it during a failed try is what the next try sends. inviteUsers
     * is unlisted and binarySearch gives -5, so the request may be sent up to numTries times.
     */
    @Override
    public DUser[] inviteUsers(DUser[] users, long accountId) throws DException {
        log.debug("inviteUsers()");
        if (listener != null) listener.startingCall("inviteUsers");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("inviteUsers", tryNum);
                    return getEngine().inviteUsers(users, accountId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("inviteUsers", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "inviteUsers") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("inviteUsers", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("inviteUsers() end");
            if (listener != null) listener.afterCall("inviteUsers");
        }
    }

    /**
     * getGroups, permissionAction and includeCurrentUser are captured on entry and reused on each
     * try. A DException from the engine is rethrown after its stack has been refilled here, so the
     * caller's trace points into this wrapper. userList gives -7.
     */
    @Override
    public DUser[] userList(boolean getGroups, int permissionAction, boolean includeCurrentUser) throws DException {
        log.debug("userList()");
        if (listener != null) listener.startingCall("userList");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("userList", tryNum);
                    return getEngine().userList(getGroups, permissionAction, includeCurrentUser);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("userList", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "userList") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("userList", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("userList() end");
            if (listener != null) listener.afterCall("userList");
        }
    }

    /**
     * layerId is forwarded unchanged. annoLayerGet sorts before createRecord, at insertion point
     * 0, so binarySearch returns -1 and the pause path follows every failure that is not a
     * DException.
     */
    @Override
    public DAnnoLayer annoLayerGet(long layerId) throws DException {
        log.debug("annoLayerGet()");
        if (listener != null) listener.startingCall("annoLayerGet");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("annoLayerGet", tryNum);
                    return getEngine().annoLayerGet(layerId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("annoLayerGet", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "annoLayerGet") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("annoLayerGet", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("annoLayerGet() end");
            if (listener != null) listener.afterCall("annoLayerGet");
        }
    }

    /**
     * id and type, a short, are forwarded unchanged. With delay 200 and factor 3, three failures
     * sleep 200, 600 and 1800 ms before the DException. binarySearch returns -1.
     */
    @Override
    public DAnnoLayer[] annoLayerList(long id, short type) throws DException {
        log.debug("annoLayerList()");
        if (listener != null) listener.startingCall("annoLayerList");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("annoLayerList", tryNum);
                    return getEngine().annoLayerList(id, type);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("annoLayerList", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "annoLayerList") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("annoLayerList", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("annoLayerList() end");
            if (listener != null) listener.afterCall("annoLayerList");
        }
    }

    /**
     * archiveId is forwarded on each try. formGet compares above fileUpload at its second letter,
     * o against i, so its insertion point is 4 and binarySearch returns -5.
     */
    @Override
    public DFormDefinition formGet(long archiveId) throws DException {
        log.debug("formGet()");
        if (listener != null) listener.startingCall("formGet");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("formGet", tryNum);
                    return getEngine().formGet(archiveId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("formGet", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "formGet") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("formGet", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("formGet() end");
            if (listener != null) listener.afterCall("formGet");
        }
    }

    /**
     * Wrapper for the engine's getForm, separate from formGet above although both take an
     * archiveId; the listener sees each under its own name. Same retry policy, and binarySearch
     * gives -5.
     */
    @Override
    public DFormDefinition getForm(long archiveId) throws DException {
        log.debug("getForm()");
        if (listener != null) listener.startingCall("getForm");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("getForm", tryNum);
                    return getEngine().getForm(archiveId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("getForm", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "getForm") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("getForm", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("getForm() end");
            if (listener != null) listener.afterCall("getForm");
        }
    }

    /**
     * Returns the engine's int as received. mode and documentId are resent on every try.
     * documentOpen is unlisted and binarySearch gives -4, so a failure that is not a DException
     * leads to another open request after the pause.
     */
    @Override
    public int documentOpen(int mode, long documentId) throws DException {
        log.debug("documentOpen()");
        if (listener != null) listener.startingCall("documentOpen");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("documentOpen", tryNum);
                    return getEngine().documentOpen(mode, documentId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("documentOpen", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "documentOpen") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("documentOpen", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("documentOpen() end");
            if (listener != null) listener.afterCall("documentOpen");
        }
    }

    /**
     * Returns the engine's Long as received, boxed, so a null from the engine reaches the caller
     * as null. annoLayerCreate is not a listed name and binarySearch gives -1. Unlike the
     * createRecord wrappers, a failure other than DException is retried, and the same id, name,
     * annoObjects array and type are sent again.
     */
    @Override
    public Long annoLayerCreate(long id, String name, DAnnoObject[] annoObjects, short type) throws DException {
        log.debug("annoLayerCreate()");
        if (listener != null) listener.startingCall("annoLayerCreate");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("annoLayerCreate", tryNum);
                    return getEngine().annoLayerCreate(id, name, annoObjects, type);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("annoLayerCreate", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "annoLayerCreate") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("annoLayerCreate", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("annoLayerCreate() end");
            if (listener != null) listener.afterCall("annoLayerCreate");
        }
    }

    /**
     * queryId is forwarded unchanged, and the Long result is passed back as it is. With numTries 3
     * and the other defaults, three failures sleep 1000, 2000 and 4000 ms before the DException.
     * getQueryCount gives -5.
     */
    @Override
    public Long getQueryCount(long queryId) throws DException {
        log.debug("getQueryCount()");
        if (listener != null) listener.startingCall("getQueryCount");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("getQueryCount", tryNum);
                    return getEngine().getQueryCount(queryId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("getQueryCount", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "getQueryCount") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("getQueryCount", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("getQueryCount() end");
            if (listener != null) listener.afterCall("getQueryCount");
        }
    }

	/**
	 * Sixth shape. The catch only records the failure and chooses what to do: the retry branch
	 * ends with continue, and one break after the try/catch ends the loop both for a DException
	 * and for a listed name. Returns the engine's Object as received.
	 */
	@Override
	public Object getConfigItem(String itemName) throws DException {
		log.debug("getConfigItem()");
		if ( listener != null ) listener.startingCall( "getConfigItem" );
		// numTries is at least 1, as setNumTries refuses less, so the loop body runs at least once.
		int triesLeft = numTries;
		int tryNum = 1; // current try num
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		try {
			while (triesLeft-- > 0) {
				try {
					if ( listener != null ) listener.tryingCall( "getConfigItem", tryNum );
					return getEngine().getConfigItem( itemName );
				} catch (Throwable ex) {
					log.debug( "Exception thrown", ex );
					if ( listener != null ) listener.exceptionThrown( "getConfigItem", ex );
					if (ex instanceof DException) {
						// This branch has no break of its own; once the trace is refilled, control
						// falls through to the break after the catch.
						exception = (DException) ex;
						exception.fillInStackTrace();
					} else if (Arrays.binarySearch( methodsToNotRetry,
							"getConfigItem" ) < 0) { // can be retried
						// compute the time for sleeping
						if (tryNum == 1) sleepTime = delayAfterFirstTryInMilliseconds;
						else sleepTime *= multiplyDelayEachTimeAfterSecondTry;
						// sleepTime *= factor above is a compound assignment, which casts the
						// float product back to int, the same truncation the explicit casts
						// elsewhere perform: 2000 times 1.5 gives 3000.
						log.debug( "Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime );
						if ( listener != null ) listener.sleeping("getConfigItem", triesLeft, sleepTime);
						try {
							Thread.sleep( sleepTime );
						} catch (InterruptedException ex2) {
							log.debug( "Interruped", ex2 );
						}
						exception = new DException( ex.getMessage() );
						tryNum++;
						// continue skips the break below and returns to the loop test, so a
						// retried failure starts the next try, or ends the loop once triesLeft has
						// reached 0.
						continue;
					}
				}
				// DException or a method that must not be retried
				break;
			}
			throw exception;
		} finally {
			log.debug("getConfigItem() end");
			if ( listener != null ) listener.afterCall( "getConfigItem" );
		}
	}

	/**
	 * Same shape as getConfigItem, returning the engine's String as received. getServerId is
	 * unlisted and binarySearch gives -5, so every failure that is not a DException reaches the
	 * continue, while a DException reaches the shared break.
	 */
	@Override
	public String getServerId() throws DException {
		log.debug("getServerId()");
		if ( listener != null ) listener.startingCall( "getServerId" );
		int triesLeft = numTries;
		int tryNum = 1; // current try num
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		try {
			while (triesLeft-- > 0) {
				try {
					if ( listener != null ) listener.tryingCall( "getServerId", tryNum );
					return getEngine().getServerId();
				} catch (Throwable ex) {
					log.debug( "Exception thrown", ex );
					if ( listener != null ) listener.exceptionThrown( "getServerId", ex );
					if (ex instanceof DException) {
						exception = (DException) ex;
						exception.fillInStackTrace();
					} else if (Arrays.binarySearch( methodsToNotRetry,
							"getServerId" ) < 0) { // can be retried
						// compute the time for sleeping
						if (tryNum == 1) sleepTime = delayAfterFirstTryInMilliseconds;
						else sleepTime *= multiplyDelayEachTimeAfterSecondTry;
						log.debug( "Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime );
						if ( listener != null ) listener.sleeping("getServerId", triesLeft, sleepTime);
						try {
							Thread.sleep( sleepTime );
						} catch (InterruptedException ex2) {
							log.debug( "Interruped", ex2 );
						}
						exception = new DException( ex.getMessage() );
						tryNum++;
						continue;
					}
				}
				// DException or a method that must not be retried
				break;
			}
			throw exception;
		} finally {
			log.debug("getServerId() end");
			if ( listener != null ) listener.afterCall( "getServerId" );
		}
	}

	/**
	 * Returns the long the engine gives. alert is passed as the same object on every try.
	 * createArchiveAlert sorts before createRecord, since A comes before R, so binarySearch
	 * returns -1 and a failure other than DException leads to the alert being sent again after the
	 * pause.
	 */
	@Override
	public long createArchiveAlert(DArchiveAlert alert) throws DException {
		log.debug("createArchiveAlert()");
		if ( listener != null ) listener.startingCall( "createArchiveAlert" );
		int triesLeft = numTries;
		int tryNum = 1; // current try num
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		try {
			while (triesLeft-- > 0) {
				try {
					if ( listener != null ) listener.tryingCall( "createArchiveAlert", tryNum );
					return getEngine().createArchiveAlert( alert );
				} catch (Throwable ex) {
					log.debug( "Exception thrown", ex );
					if ( listener != null ) listener.exceptionThrown( "createArchiveAlert", ex );
					if (ex instanceof DException) {
						exception = (DException) ex;
						exception.fillInStackTrace();
					} else if (Arrays.binarySearch( methodsToNotRetry,
							"createArchiveAlert" ) < 0) { // can be retried
						// compute the time for sleeping
						if (tryNum == 1) sleepTime = delayAfterFirstTryInMilliseconds;
						else sleepTime *= multiplyDelayEachTimeAfterSecondTry;
						log.debug( "Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime );
						if ( listener != null ) listener.sleeping("createArchiveAlert", triesLeft, sleepTime);
						try {
							Thread.sleep( sleepTime );
						} catch (InterruptedException ex2) {
							log.debug( "Interruped", ex2 );
						}
						exception = new DException( ex.getMessage() );
						tryNum++;
						continue;
					}
				}
				// DException or a method that must not be retried
				break;
			}
			throw exception;
		} finally {
			log.debug("createArchiveAlert() end");
			if ( listener != null ) listener.afterCall( "createArchiveAlert" );
		}
	}

	/**
	 * All six arguments are captured on entry and resent unchanged on each try. createFile is not
	 * listed and binarySearch gives -1, so failures that are not DExceptions are retried; if the
	 * engine had acted on an earlier try, a later one sends the same request again.
	 */
	@Override
	public long createFile(String fileName, long parentId, long archiveId,
			String mimeType, int useType, int pageNum) throws DException {
		log.debug("createFile()");
		if ( listener != null ) listener.startingCall( "createFile" );
		int triesLeft = numTries;
		int tryNum = 1; // current try num
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		try {
			while (triesLeft-- > 0) {
				try {
					if ( listener != null ) listener.tryingCall( "createFile", tryNum );
					return getEngine().createFile(fileName, parentId, archiveId, mimeType, useType, pageNum);
				} catch (Throwable ex) {
					log.debug( "Exception thrown", ex );
					if ( listener != null ) listener.exceptionThrown( "createFile", ex );
					if (ex instanceof DException) {
						exception = (DException) ex;
						exception.fillInStackTrace();
					} else if (Arrays.binarySearch( methodsToNotRetry,
							"createFile" ) < 0) { // can be retried
						// compute the time for sleeping
						if (tryNum == 1) sleepTime = delayAfterFirstTryInMilliseconds;
						else sleepTime *= multiplyDelayEachTimeAfterSecondTry;
						log.debug( "Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime );
						if ( listener != null ) listener.sleeping("createFile", triesLeft, sleepTime);
						try {
							Thread.sleep( sleepTime );
						} catch (InterruptedException ex2) {
							log.debug( "Interruped", ex2 );
						}
						exception = new DException( ex.getMessage() );
						tryNum++;
						continue;
					}
				}
				// DException or a method that must not be retried
				break;
			}
			throw exception;
		} finally {
			log.debug("createFile() end");
			if ( listener != null ) listener.afterCall( "createFile" );
		}
	}

	/**
	 * Same as createFile with revisionNum added. Its name sorts before createRecord, binarySearch
	 * gives -1, so it follows the retry path. The long result of the first successful try is
	 * returned.
	 */
	@Override
	public long createFileWithRevision(String fileName, long parentId,
			long archiveId, String mimeType, int useType, int pageNum,
			int revisionNum) throws DException {
		log.debug("createFileWithRevision()");
		if ( listener != null ) listener.startingCall( "createFileWithRevision" );
		int triesLeft = numTries;
		int tryNum = 1; // current try num
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		try {
			while (triesLeft-- > 0) {
				try {
					if ( listener != null ) listener.tryingCall( "createFileWithRevision", tryNum );
					return getEngine().createFileWithRevision(fileName, parentId, archiveId, mimeType,
					useType, pageNum, revisionNum);
				} catch (Throwable ex) {
					log.debug( "Exception thrown", ex );
					if ( listener != null ) listener.exceptionThrown( "createFileWithRevision", ex );
					if (ex instanceof DException) {
						exception = (DException) ex;
						exception.fillInStackTrace();
					} else if (Arrays.binarySearch( methodsToNotRetry,
							"createFileWithRevision" ) < 0) { // can be retried
						// compute the time for sleeping
						if (tryNum == 1) sleepTime = delayAfterFirstTryInMilliseconds;
						else sleepTime *= multiplyDelayEachTimeAfterSecondTry;
						log.debug( "Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime );
						if ( listener != null ) listener.sleeping("createFileWithRevision", triesLeft, sleepTime);
						try {
							Thread.sleep( sleepTime );
						} catch (InterruptedException ex2) {
							log.debug( "Interruped", ex2 );
						}
						exception = new DException( ex.getMessage() );
						tryNum++;
						continue;
					}
				}
				// DException or a method that must not be retried
				break;
			}
			throw exception;
		} finally {
			log.debug("createFileWithRevision() end");
			if ( listener != null ) listener.afterCall( "createFileWithRevision" );
		}
	}

	/**
	 * Same loop as getConfigItem, but "createRecordFromStrings" is in methodsToNotRetry: a failure
	 * other than a DException ends the call at once as a DException with that failure's message.
	 */
	@Override
	public long createRecordFromStrings(long archiveId,
			DStringKeyValue[] values, long objectId) throws DException {
		log.debug("createRecordFromStrings()");
		if ( listener != null ) listener.startingCall( "createRecordFromStrings" );
		int triesLeft = numTries;
		int tryNum = 1; // current try num
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		try {
			while (triesLeft-- > 0) {
				try {
					if ( listener != null ) listener.tryingCall( "createRecordFromStrings", tryNum );
					return getEngine().createRecordFromStrings(archiveId, values, objectId);
				} catch (Throwable ex) {
					log.debug( "Exception thrown", ex );
					if ( listener != null ) listener.exceptionThrown( "createRecordFromStrings", ex );
					if (ex instanceof DException) {
						exception = (DException) ex;
						exception.fillInStackTrace();
					} else if (Arrays.binarySearch( methodsToNotRetry,
							"createRecordFromStrings" ) < 0) { // can be retried
						// compute the time for sleeping
						if (tryNum == 1) sleepTime = delayAfterFirstTryInMilliseconds;
						else sleepTime *= multiplyDelayEachTimeAfterSecondTry;
						log.debug( "Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime );
						if ( listener != null ) listener.sleeping("createRecordFromStrings", triesLeft, sleepTime);
						try {
							Thread.sleep( sleepTime );
						} catch (InterruptedException ex2) {
							log.debug( "Interruped", ex2 );
						}
						exception = new DException( ex.getMessage() );
						tryNum++;
						continue;
					} else {
						// Index 2 of the sorted list, so this else runs on the first
						// non-DException failure. Setting exception here keeps the break below
						// from leaving it null, and the engine is asked at most once per call.
						exception = new DException( ex.getMessage() );
					}
				}
				// DException or a method that must not be retried
				break;
			}
			throw exception;
		} finally {
			log.debug("createRecordFromStrings() end");
			if ( listener != null ) listener.afterCall( "createRecordFromStrings" );
		}
	}

	/**
	 * docName and archiveId are sent unchanged on every try. documentCreate is unlisted; its
	 * insertion point is 3, between createRecordFromStrings and fileUpload, so binarySearch
	 * returns -4 and the retry path follows any non-DException failure.
	 */
	@Override
	public long documentCreate(String docName, long archiveId)
			throws DException {
		log.debug("documentCreate()");
		if ( listener != null ) listener.startingCall( "documentCreate" );
		int triesLeft = numTries;
		int tryNum = 1; // current try num
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		try {
			while (triesLeft-- > 0) {
				try {
					if ( listener != null ) listener.tryingCall( "documentCreate", tryNum );
					return getEngine().documentCreate(docName, archiveId);
				} catch (Throwable ex) {
					log.debug( "Exception thrown", ex );
					if ( listener != null ) listener.exceptionThrown( "documentCreate", ex );
					if (ex instanceof DException) {
						exception = (DException) ex;
						exception.fillInStackTrace();
					} else if (Arrays.binarySearch( methodsToNotRetry,
							"documentCreate" ) < 0) { // can be retried
						// compute the time for sleeping
						if (tryNum == 1) sleepTime = delayAfterFirstTryInMilliseconds;
						else sleepTime *= multiplyDelayEachTimeAfterSecondTry;
						log.debug( "Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime );
						if ( listener != null ) listener.sleeping("documentCreate", triesLeft, sleepTime);
						try {
							Thread.sleep( sleepTime );
						} catch (InterruptedException ex2) {
							log.debug( "Interruped", ex2 );
						}
						exception = new DException( ex.getMessage() );
						tryNum++;
						continue;
					}
				}
				// DException or a method that must not be retried
				break;
			}
			throw exception;
		} finally {
			log.debug("documentCreate() end");
			if ( listener != null ) listener.afterCall( "documentCreate" );
		}
	}

	/**
	 * Counterpart of createFile with the same six parameters, reported as fileCreate. It is
	 * unlisted and binarySearch gives -4, so it is retried, unlike fileUpload just below, which is
	 * listed.
	 */
	@Override
	public long fileCreate(String fileName, long parentId, long archiveId,
			String mimeType, int useType, int pageNum) throws DException {
		log.debug("fileCreate()");
		if ( listener != null ) listener.startingCall( "fileCreate" );
		int triesLeft = numTries;
		int tryNum = 1; // current try num
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		try {
			while (triesLeft-- > 0) {
				try {
					if ( listener != null ) listener.tryingCall( "fileCreate", tryNum );
					return getEngine().fileCreate(fileName, parentId, archiveId, mimeType, useType, pageNum);
				} catch (Throwable ex) {
					log.debug( "Exception thrown", ex );
					if ( listener != null ) listener.exceptionThrown( "fileCreate", ex );
					if (ex instanceof DException) {
						exception = (DException) ex;
						exception.fillInStackTrace();
					} else if (Arrays.binarySearch( methodsToNotRetry,
							"fileCreate" ) < 0) { // can be retried
						// compute the time for sleeping
						if (tryNum == 1) sleepTime = delayAfterFirstTryInMilliseconds;
						else sleepTime *= multiplyDelayEachTimeAfterSecondTry;
						log.debug( "Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime );
						if ( listener != null ) listener.sleeping("fileCreate", triesLeft, sleepTime);
						try {
							Thread.sleep( sleepTime );
						} catch (InterruptedException ex2) {
							log.debug( "Interruped", ex2 );
						}
						exception = new DException( ex.getMessage() );
						tryNum++;
						continue;
					}
				}
				// DException or a method that must not be retried
				break;
			}
			throw exception;
		} finally {
			log.debug("fileCreate() end");
			if ( listener != null ) listener.afterCall( "fileCreate" );
		}
	}

	/**
	 * Same loop as getConfigItem, but "fileUpload" is in methodsToNotRetry: a failure other than
	 * a DException ends the call at once as a DException with that failure's message.
	 */
	@Override
	public long fileUpload(long parentId, long archiveId, long objectId,
			int useType, int pageNum, String fileName, String mimeType,
			InputStream content) throws DException {
		log.debug("fileUpload()");
		if ( listener != null ) listener.startingCall( "fileUpload" );
		int triesLeft = numTries;
		int tryNum = 1; // current try num
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		try {
			while (triesLeft-- > 0) {
				try {
					if ( listener != null ) listener.tryingCall( "fileUpload", tryNum );
					// The InputStream is read by this one try, so a failure is not retried.
					return getEngine().fileUpload(parentId, archiveId, objectId, useType, 
					pageNum, fileName, mimeType, content);
				} catch (Throwable ex) {
					log.debug( "Exception thrown", ex );
					if ( listener != null ) listener.exceptionThrown( "fileUpload", ex );
					if (ex instanceof DException) {
						exception = (DException) ex;
						exception.fillInStackTrace();
					} else if (Arrays.binarySearch( methodsToNotRetry,
							"fileUpload" ) < 0) { // can be retried
						// compute the time for sleeping
						if (tryNum == 1) sleepTime = delayAfterFirstTryInMilliseconds;
						else sleepTime *= multiplyDelayEachTimeAfterSecondTry;
						log.debug( "Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime );
						if ( listener != null ) listener.sleeping("fileUpload", triesLeft, sleepTime);
						try {
							Thread.sleep( sleepTime );
						} catch (InterruptedException ex2) {
							log.debug( "Interruped", ex2 );
						}
						exception = new DException( ex.getMessage() );
						tryNum++;
						continue;
					} else {
						// fileUpload is at index 3 of the sorted list, so this else runs. The
						// failure is wrapped, the loop ends, and content is never handed to a
						// second try.
						exception = new DException( ex.getMessage() );
					}
				}
				// DException or a method that must not be retried
				break;
			}
			throw exception;
		} finally {
			log.debug("fileUpload() end");
			if ( listener != null ) listener.afterCall( "fileUpload" );
		}
	}

	/**
	 * Overload taking folderName first and parentId second; its twin below takes them the other
	 * way round, and both report folderCreate. The name sorts after fileUpload, binarySearch gives
	 * -5, so a failure other than DException leads to another folderCreate request after the
	 * pause.
	 */
	@Override
	public long folderCreate(String folderName, long parentId)
			throws DException {
		log.debug("folderCreate()");
		if ( listener != null ) listener.startingCall( "folderCreate" );
		int triesLeft = numTries;
		int tryNum = 1; // current try num
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		try {
			while (triesLeft-- > 0) {
				try {
					if ( listener != null ) listener.tryingCall( "folderCreate", tryNum );
					return getEngine().folderCreate(folderName, parentId);
				} catch (Throwable ex) {
					log.debug( "Exception thrown", ex );
					if ( listener != null ) listener.exceptionThrown( "folderCreate", ex );
					if (ex instanceof DException) {
						exception = (DException) ex;
						exception.fillInStackTrace();
					} else if (Arrays.binarySearch( methodsToNotRetry,
							"folderCreate" ) < 0) { // can be retried
						// compute the time for sleeping
						if (tryNum == 1) sleepTime = delayAfterFirstTryInMilliseconds;
						else sleepTime *= multiplyDelayEachTimeAfterSecondTry;
						log.debug( "Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime );
						if ( listener != null ) listener.sleeping("folderCreate", triesLeft, sleepTime);
						try {
							Thread.sleep( sleepTime );
						} catch (InterruptedException ex2) {
							log.debug( "Interruped", ex2 );
						}
						exception = new DException( ex.getMessage() );
						tryNum++;
						continue;
					}
				}
				// DException or a method that must not be retried
				break;
			}
			throw exception;
		} finally {
			log.debug("folderCreate() end");
			if ( listener != null ) listener.afterCall( "folderCreate" );
		}
	}

    /**
     * Seventh shape. Counters before the try/finally, an if/else-if that breaks for a DException
     * or a listed name, then the pause code at the level of the catch, ending with tryNum++.
     * Reported as folderCreate like the overload above, so the listener cannot tell the two apart.
     */
    @Override
    public long folderCreate(long parentId, String name) throws DException {
        log.debug("folderCreate()");
        if (listener != null) {
            listener.startingCall("folderCreate");
        }
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("folderCreate", tryNum);
                    }

                    return getEngine().folderCreate(parentId, name);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("folderCreate", ex);
                    }

                    if (ex instanceof DException) {
                        //Non-retrieable exception. Ignore the ramaining tries, and store the exception thrown
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "folderCreate") >= 0) {
                        break;
                    }

                    if (tryNum == 1) {
                        sleepTime = delayAfterFirstTryInMilliseconds;
                    } else {
                        // Compound assignment: the float product is cast back to int, so with
                        // factor 2 the pauses run 1000, 2000, 4000 as elsewhere.
                        sleepTime *= multiplyDelayEachTimeAfterSecondTry;
                    }

                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                    if (listener != null) {
                        listener.sleeping("folderCreate", triesLeft, sleepTime);
                    }

                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex2) {
                        log.debug("Interruped", ex2);
                    }

                    exception = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            // Reached after a DException break, after a no-retry break, or when every try has
            // failed. In the last case the exception carries only the message of the final
            // failure. setNumTries keeps numTries at 1 or more, so the loop has run.
            throw exception;
        } finally {
            log.debug("folderCreate() end");
            if (listener != null) {
                listener.afterCall("folderCreate");
            }
        }
    }

    /**
     * processId, primaryRecordId and the otherRecords array are forwarded as received, the array
     * as the same object each try. packageCreate is unlisted and binarySearch gives -5, so it is
     * retried, and if the engine had completed an earlier attempt the later one asks for the same
     * package again.
     */
    @Override
    public long packageCreate(long processId, long primaryRecordId, long[] otherRecords) throws DException {
        log.debug("packageCreate()");
        if (listener != null) {
            listener.startingCall("packageCreate");
        }
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("packageCreate", tryNum);
                    }

                    return getEngine().packageCreate(processId, primaryRecordId, otherRecords);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("packageCreate", ex);
                    }

                    if (ex instanceof DException) {
                        //Non-retrieable exception. Ignore the ramaining tries, and store the exception thrown
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "packageCreate") >= 0) {
                        break;
                    }

                    if (tryNum == 1) {
                        sleepTime = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepTime *= multiplyDelayEachTimeAfterSecondTry;
                    }

                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                    if (listener != null) {
                        listener.sleeping("packageCreate", triesLeft, sleepTime);
                    }

                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex2) {
                        log.debug("Interruped", ex2);
                    }

                    exception = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw exception;
        } finally {
            log.debug("packageCreate() end");
            if (listener != null) {
                listener.afterCall("packageCreate");
            }
        }
    }

    /**
     * Same sequence as folderCreate, but the engine call itself may have created the record before
     * failing, so "recordCreate" is in methodsToNotRetry and such a failure is not retried.
     */
    @Override
    public long recordCreate(long archiveId, Object[] values, long objectId) throws DException {
        log.debug("recordCreate()");
        if (listener != null) {
            listener.startingCall("recordCreate");
        }
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("recordCreate", tryNum);
                    }

                    return getEngine().recordCreate(archiveId, values, objectId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("recordCreate", ex);
                    }

                    if (ex instanceof DException) {
                        //Non-retrieable exception. Ignore the ramaining tries, and store the exception thrown
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "recordCreate") >= 0) {
                        // recordCreate is at index 4 of the sorted list. Wrapping here, rather
                        // than breaking with exception unset, gives the caller a DException with
                        // the failure's message, and the engine is asked at most once.
                        exception = new DException(ex.getMessage());
                        break;
                    }

                    if (tryNum == 1) {
                        sleepTime = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepTime *= multiplyDelayEachTimeAfterSecondTry;
                    }

                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                    if (listener != null) {
                        listener.sleeping("recordCreate", triesLeft, sleepTime);
                    }

                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex2) {
                        log.debug("Interruped", ex2);
                    }

                    exception = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw exception;
        } finally {
            log.debug("recordCreate() end");
            if (listener != null) {
                listener.afterCall("recordCreate");
            }
        }
    }

    /**
     * Overload with assocRecords, reported under the same name and matched by the same list entry
     * at index 4, so it also stops after a single attempt: a DException is rethrown, and anything
     * else becomes a DException with its message.
     */
    @Override
    public long recordCreate(long archiveId, Object[] values, long[] assocRecords, long objectId) throws DException {
        log.debug("recordCreate()");
        if (listener != null) {
            listener.startingCall("recordCreate");
        }
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("recordCreate", tryNum);
                    }

                    return getEngine().recordCreate(archiveId, values, assocRecords, objectId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("recordCreate", ex);
                    }

                    if (ex instanceof DException) {
                        //Non-retrieable exception. Ignore the ramaining tries, and store the exception thrown
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "recordCreate") >= 0) {
                        exception = new DException(ex.getMessage());
                        break;
                    }

                    if (tryNum == 1) {
                        sleepTime = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepTime *= multiplyDelayEachTimeAfterSecondTry;
                    }

                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                    if (listener != null) {
                        listener.sleeping("recordCreate", triesLeft, sleepTime);
                    }

                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex2) {
                        log.debug("Interruped", ex2);
                    }

                    exception = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw exception;
        } finally {
            log.debug("recordCreate() end");
            if (listener != null) {
                listener.afterCall("recordCreate");
            }
        }
    }

    /**
     * Same sequence as recordCreate, reported as "recordCreateFromStrings", which is in
     * methodsToNotRetry too.
     */
    @Override
    public long recordCreateFromStrings(long archiveId, DStringKeyValue[] values, long objectId) throws DException {
        log.debug("recordCreateFromStrings()");
        if (listener != null) {
            listener.startingCall("recordCreateFromStrings");
        }
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("recordCreateFromStrings", tryNum);
                    }

                    return getEngine().recordCreateFromStrings(archiveId, values, objectId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("recordCreateFromStrings", ex);
                    }

                    if (ex instanceof DException) {
                        //Non-retrieable exception. Ignore the ramaining tries, and store the exception thrown
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "recordCreateFromStrings") >= 0) {
                        // Index 5, the last entry of the sorted list, so this branch runs and the
                        // call ends after one attempt with the failure's message wrapped.
                        exception = new DException(ex.getMessage());
                        break;
                    }

                    if (tryNum == 1) {
                        sleepTime = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepTime *= multiplyDelayEachTimeAfterSecondTry;
                    }

                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                    if (listener != null) {
                        listener.sleeping("recordCreateFromStrings", triesLeft, sleepTime);
                    }

                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex2) {
                        log.debug("Interruped", ex2);
                    }

                    exception = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw exception;
        } finally {
            log.debug("recordCreateFromStrings() end");
            if (listener != null) {
                listener.afterCall("recordCreateFromStrings");
            }
        }
    }

    /**
     * queryInfo is passed as the same object on every try. runQuery compares above recordCreate at
     * its second letter, u against e, so its insertion point is 6 and binarySearch gives -7. A
     * failure other than DException leads to another runQuery request after the pause.
     */
    @Override
    public long runQuery(DQuery queryInfo) throws DException {
        log.debug("runQuery()");
        if (listener != null) {
            listener.startingCall("runQuery");
        }
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("runQuery", tryNum);
                    }

                    return getEngine().runQuery(queryInfo);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("runQuery", ex);
                    }

                    if (ex instanceof DException) {
                        //Non-retrieable exception. Ignore the ramaining tries, and store the exception thrown
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "runQuery") >= 0) {
                        break;
                    }

                    if (tryNum == 1) {
                        sleepTime = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepTime *= multiplyDelayEachTimeAfterSecondTry;
                    }

                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                    if (listener != null) {
                        listener.sleeping("runQuery", triesLeft, sleepTime);
                    }

                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex2) {
                        log.debug("Interruped", ex2);
                    }

                    exception = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw exception;
        } finally {
            log.debug("runQuery() end");
            if (listener != null) {
                listener.afterCall("runQuery");
            }
        }
    }

    /**
     * All five arguments are resent unchanged on each try. The name is unlisted and binarySearch
     * gives -7, so unlike createRecord and recordCreate, a non-DException failure here is retried.
     */
    @Override
    public long treeImportConfigCreate(long archiveId, short type, String name, String dirPath, String code) throws DException {
        log.debug("treeImportConfigCreate()");
        if (listener != null) {
            listener.startingCall("treeImportConfigCreate");
        }
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("treeImportConfigCreate", tryNum);
                    }

                    return getEngine().treeImportConfigCreate(archiveId, type, name, dirPath, code);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("treeImportConfigCreate", ex);
                    }

                    if (ex instanceof DException) {
                        //Non-retrieable exception. Ignore the ramaining tries, and store the exception thrown
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "treeImportConfigCreate") >= 0) {
                        break;
                    }

                    if (tryNum == 1) {
                        sleepTime = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepTime *= multiplyDelayEachTimeAfterSecondTry;
                    }

                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                    if (listener != null) {
                        listener.sleeping("treeImportConfigCreate", triesLeft, sleepTime);
                    }

                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex2) {
                        log.debug("Interruped", ex2);
                    }

                    exception = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw exception;
        } finally {
            log.debug("treeImportConfigCreate() end");
            if (listener != null) {
                listener.afterCall("treeImportConfigCreate");
            }
        }
    }

    /**
     * First of the void wrappers in this shape. Success ends with a bare return right after the
     * engine call, so nothing is handed back and afterCall still runs in the finally.
     * archiveConvertToMasterDetail sorts before createRecord, so binarySearch gives -1.
     */
    @Override
    public void archiveConvertToMasterDetail(long archiveId) throws DException {
        log.debug("archiveConvertToMasterDetail()");
        if (listener != null) {
            listener.startingCall("archiveConvertToMasterDetail");
        }
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("archiveConvertToMasterDetail", tryNum);
                    }

                    getEngine().archiveConvertToMasterDetail(archiveId);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("archiveConvertToMasterDetail", ex);
                    }

                    if (ex instanceof DException) {
                        //Non-retrieable exception. Ignore the ramaining tries, and store the exception thrown
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "archiveConvertToMasterDetail") >= 0) {
                        break;
                    }

                    if (tryNum == 1) {
                        sleepTime = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepTime *= multiplyDelayEachTimeAfterSecondTry;
                    }

                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                    if (listener != null) {
                        listener.sleeping("archiveConvertToMasterDetail", triesLeft, sleepTime);
                    }

                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex2) {
                        log.debug("Interruped", ex2);
                    }

                    exception = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw exception;
        } finally {
            log.debug("archiveConvertToMasterDetail() end");
            if (listener != null) {
                listener.afterCall("archiveConvertToMasterDetail");
            }
        }
    }

    /**
     * queryId is resent on each try. cancelQuery compares below createRecord at its second letter,
     * a against r, so binarySearch returns -1 and the retry path applies.
     */
    @Override
    public void cancelQuery(long queryId) throws DException {
        log.debug("cancelQuery()");
        if (listener != null) {
            listener.startingCall("cancelQuery");
        }
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("cancelQuery", tryNum);
                    }

                    getEngine().cancelQuery(queryId);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("cancelQuery", ex);
                    }

                    if (ex instanceof DException) {
                        //Non-retrieable exception. Ignore the ramaining tries, and store the exception thrown
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "cancelQuery") >= 0) {
                        break;
                    }

                    if (tryNum == 1) {
                        sleepTime = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepTime *= multiplyDelayEachTimeAfterSecondTry;
                    }

                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                    if (listener != null) {
                        listener.sleeping("cancelQuery", triesLeft, sleepTime);
                    }

                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex2) {
                        log.debug("Interruped", ex2);
                    }

                    exception = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw exception;
        } finally {
            log.debug("cancelQuery() end");
            if (listener != null) {
                listener.afterCall("cancelQuery");
            }
        }
    }

    /**
     * systemId, an int, is forwarded unchanged, and binarySearch gives -1. With numTries 3, delay
     * 250 and factor 2, three failures sleep 250, 500 and 1000 ms.
     */
    @Override
    public void cancelSystemJob(int systemId) throws DException {
        log.debug("cancelSystemJob()");
        if (listener != null) {
            listener.startingCall("cancelSystemJob");
        }
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("cancelSystemJob", tryNum);
                    }

                    getEngine().cancelSystemJob(systemId);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("cancelSystemJob", ex);
                    }

                    if (ex instanceof DException) {
                        //Non-retrieable exception. Ignore the ramaining tries, and store the exception thrown
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "cancelSystemJob") >= 0) {
                        break;
                    }

                    if (tryNum == 1) {
                        sleepTime = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepTime *= multiplyDelayEachTimeAfterSecondTry;
                    }

                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                    if (listener != null) {
                        listener.sleeping("cancelSystemJob", triesLeft, sleepTime);
                    }

                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex2) {
                        log.debug("Interruped", ex2);
                    }

                    exception = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw exception;
        } finally {
            log.debug("cancelSystemJob() end");
            if (listener != null) {
                listener.afterCall("cancelSystemJob");
            }
        }
    }

    /**
     * objectId is forwarded unchanged; checkin sorts before createRecord, so binarySearch gives
     * -1. A DException after a retried failure replaces the message-only DException built earlier,
     * so the caller then gets the engine's own exception.
     */
    @Override
    public void checkin(long objectId) throws DException {
        log.debug("checkin()");
        if (listener != null) {
            listener.startingCall("checkin");
        }
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("checkin", tryNum);
                    }

                    getEngine().checkin(objectId);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("checkin", ex);
                    }

                    if (ex instanceof DException) {
                        //Non-retrieable exception. Ignore the ramaining tries, and store the exception thrown
                        exception = (DException) ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "checkin") >= 0) {
                        break;
                    }

                    if (tryNum == 1) {
                        sleepTime = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepTime *= multiplyDelayEachTimeAfterSecondTry;
                    }

                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                    if (listener != null) {
                        listener.sleeping("checkin", triesLeft, sleepTime);
                    }

                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex2) {
                        log.debug("Interruped", ex2);
                    }

                    exception = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw exception;
        } finally {
            log.debug("checkin() end");
            if (listener != null) {
                listener.afterCall("checkin");
            }
        }
    }

    /**
     * Eighth shape. The failure holder is engineEx, tryNum is advanced at the bottom of the while
     * body after the catch, and the no-retry test is a one-line break. objectId, archiveId and
     * useType are resent unchanged, and checkout gives -1 from binarySearch.
     */
    @Override
    public void	checkout(long objectId, int archiveId, int useType) throws DException {
        log.debug("checkout()");
        if(listener != null){listener.startingCall("checkout");}
        int tries = numTries;
        int tryNum = 1;
        int sleepTime = this.delayAfterFirstTryInMilliseconds;
        DException engineEx = null;
        try{
            while(tries-- > 0){
                try{
                    if(listener != null){listener.tryingCall("checkout", tryNum);}
                    getEngine().checkout(objectId, archiveId, useType);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("checkout", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
                    if(Arrays.binarySearch(methodsToNotRetry, "checkout") >= 0){break;}
                    if(tryNum == 1){
                        sleepTime = this.delayAfterFirstTryInMilliseconds;
                    }else{
                        sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepTime);
                    if(listener != null){listener.sleeping("checkout", tries, sleepTime);}
                    try{
                        Thread.sleep(sleepTime);
                    }catch(InterruptedException e){
                        log.debug("Interruped", e);
                    }
                    //make it a DException so it overwrites the original one
                    engineEx = new DException(t.getMessage());
                }
                // Skipped by the return and by every break, so only retried failures advance
                // tryNum.
                tryNum++;
            }
            // Reached once every try has failed, or after a break. numTries is at least 1, as
            // setNumTries refuses less, so the loop has run.
            throw engineEx;
        }finally{
            log.debug("checkout() end");
            if(listener != null){listener.afterCall("checkout");}
        }
    }
    /**
     * Same retry wrapper as checkout, around closeFile(fileId): a DException is rethrown at once,
     * and other failures are retried with growing delays.
     */
    @Override
    public void	closeFile(long fileId) throws	DException {
        log.debug("closeFile()");
        if(listener != null){listener.startingCall("closeFile");}
        int tries = numTries;
        int tryNum = 1;
        int sleepTime = this.delayAfterFirstTryInMilliseconds;
        DException engineEx = null;
        try{
            while(tries-- > 0){
                try{
                    if(listener != null){listener.tryingCall("closeFile", tryNum);}
                    getEngine().closeFile(fileId);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("closeFile", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
                    // closeFile compares below createRecord at its second letter, l against r, so
                    // binarySearch returns -1, the test fails and the pause follows.
                    if(Arrays.binarySearch(methodsToNotRetry, "closeFile") >= 0){break;}
                    if(tryNum == 1){
                        sleepTime = this.delayAfterFirstTryInMilliseconds;
                    }else{
                        sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepTime);
                    if(listener != null){listener.sleeping("closeFile", tries, sleepTime);}
                    try{
                        Thread.sleep(sleepTime);
                    }catch(InterruptedException e){
                        log.debug("Interruped", e);
                    }
                    //make it a DException so it overwrites the original one
                    engineEx = new DException(t.getMessage());
                }
                tryNum++;
            }
            throw engineEx;
        }finally{
            log.debug("closeFile() end");
            if(listener != null){listener.afterCall("closeFile");}
        }
    }

    /**
     * alertId is resent on each try. deleteArchiveAlert sorts between createRecordFromStrings and
     * fileUpload, at insertion point 3, so binarySearch returns -4 and the pause path follows a
     * non-DException failure.
     */
    @Override
    public void	deleteArchiveAlert(long alertId)	throws DException{
        log.debug("deleteArchiveAlert()");
        if(listener != null){listener.startingCall("deleteArchiveAlert");}
        int tries = numTries;
        int tryNum = 1;
        int sleepTime = this.delayAfterFirstTryInMilliseconds;
        DException engineEx = null;
        try{
            while(tries-- > 0){
                try{
                    if(listener != null){listener.tryingCall("deleteArchiveAlert", tryNum);}
                    getEngine().deleteArchiveAlert(alertId);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("deleteArchiveAlert", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
                    if(Arrays.binarySearch(methodsToNotRetry, "deleteArchiveAlert") >= 0){break;}
                    if(tryNum == 1){
                        sleepTime = this.delayAfterFirstTryInMilliseconds;
                    }else{
                        sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepTime);
                    if(listener != null){listener.sleeping("deleteArchiveAlert", tries, sleepTime);}
                    try{
                        Thread.sleep(sleepTime);
                    }catch(InterruptedException e){
                        log.debug("Interruped", e);
                    }
                    //make it a DException so it overwrites the original one
                    engineEx = new DException(t.getMessage());
                }
                tryNum++;
            }
            throw engineEx;
        }finally{
            log.debug("deleteArchiveAlert() end");
            if(listener != null){listener.afterCall("deleteArchiveAlert");}
        }
    }

    /**
     * Same retry wrapper as checkout, around deleteObject(objectId). A non-DException failure is
     * retried, so the delete may be sent more than once.
     */
    @Override
    public void	deleteObject(long objectId)	throws DException {
        log.debug("deleteObject()");
        if(listener != null){listener.startingCall("deleteObject");}
        int tries = numTries;
        int tryNum = 1;
        int sleepTime = this.delayAfterFirstTryInMilliseconds;
        DException engineEx = null;
        try{
            while(tries-- > 0){
                try{
                    if(listener != null){listener.tryingCall("deleteObject", tryNum);}
                    getEngine().deleteObject(objectId);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("deleteObject", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
                    // deleteObject is not a listed name and binarySearch gives -4, so the test
                    // fails and the pause below follows.
                    if(Arrays.binarySearch(methodsToNotRetry, "deleteObject") >= 0){break;}
                    if(tryNum == 1){
                        sleepTime = this.delayAfterFirstTryInMilliseconds;
                    }else{
                        sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepTime);
                    if(listener != null){listener.sleeping("deleteObject", tries, sleepTime);}
                    try{
                        Thread.sleep(sleepTime);
                    }catch(InterruptedException e){
                        log.debug("Interruped", e);
                    }
                    //make it a DException so it overwrites the original one
                    engineEx = new DException(t.getMessage());
                }
                tryNum++;
            }
            throw engineEx;
        }finally{
            log.debug("deleteObject() end");
            if(listener != null){listener.afterCall("deleteObject");}
        }
    }

    /**
     * Same retry wrapper as checkout, around deleteRecord(recordId). A non-DException failure is
     * retried, so the delete may be sent more than once.
     */
    @Override
    public void	deleteRecord(long recordId)	throws DException {
        log.debug("deleteRecord()");
        if(listener != null){listener.startingCall("deleteRecord");}
        int tries = numTries;
        int tryNum = 1;
        int sleepTime = this.delayAfterFirstTryInMilliseconds;
        DException engineEx = null;
        try{
            while(tries-- > 0){
                try{
                    if(listener != null){listener.tryingCall("deleteRecord", tryNum);}
                    getEngine().deleteRecord(recordId);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("deleteRecord", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
                    // Like deleteObject, this name falls at insertion point 3, so binarySearch
                    // returns -4; with numTries 4 the engine may receive up to four requests.
                    if(Arrays.binarySearch(methodsToNotRetry, "deleteRecord") >= 0){break;}
                    if(tryNum == 1){
                        sleepTime = this.delayAfterFirstTryInMilliseconds;
                    }else{
                        sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepTime);
                    if(listener != null){listener.sleeping("deleteRecord", tries, sleepTime);}
                    try{
                        Thread.sleep(sleepTime);
                    }catch(InterruptedException e){
                        log.debug("Interruped", e);
                    }
                    //make it a DException so it overwrites the original one
                    engineEx = new DException(t.getMessage());
                }
                tryNum++;
            }
            throw engineEx;
        }finally{
            log.debug("deleteRecord() end");
            if(listener != null){listener.afterCall("deleteRecord");}
        }
    }

    /**
     * mode, documentId and the checkin flag are resent unchanged. documentClose gives -4. The
     * listener sees this method's events only under documentClose, whatever the flag's value.
     */
    @Override
    public void	documentClose(int mode, long documentId, boolean checkin)	throws DException {
        log.debug("documentClose()");
        if(listener != null){listener.startingCall("documentClose");}
        int tries = numTries;
        int tryNum = 1;
        int sleepTime = this.delayAfterFirstTryInMilliseconds;
        DException engineEx = null;
        try{
            while(tries-- > 0){
                try{
                    if(listener != null){listener.tryingCall("documentClose", tryNum);}
                    getEngine().documentClose(mode, documentId, checkin);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("documentClose", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
                    if(Arrays.binarySearch(methodsToNotRetry, "documentClose") >= 0){break;}
                    if(tryNum == 1){
                        sleepTime = this.delayAfterFirstTryInMilliseconds;
                    }else{
                        sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepTime);
                    if(listener != null){listener.sleeping("documentClose", tries, sleepTime);}
                    try{
                        Thread.sleep(sleepTime);
                    }catch(InterruptedException e){
                        log.debug("Interruped", e);
                    }
                    //make it a DException so it overwrites the original one
                    engineEx = new DException(t.getMessage());
                }
                tryNum++;
            }
            throw engineEx;
        }finally{
            log.debug("documentClose() end");
            if(listener != null){listener.afterCall("documentClose");}
        }
    }

    /**
     * docId is forwarded unchanged; the name is unlisted and binarySearch gives -4. With factor 1
     * every pause equals the first, for example 1000 ms after each of four failures.
     */
    @Override
    public void	documentConvertToFolder(long docId)	throws DException {
        log.debug("documentConvertToFolder()");
        if(listener != null){listener.startingCall("documentConvertToFolder");}
        int tries = numTries;
        int tryNum = 1;
        int sleepTime = this.delayAfterFirstTryInMilliseconds;
        DException engineEx = null;
        try{
            while(tries-- > 0){
                try{
                    if(listener != null){listener.tryingCall("documentConvertToFolder", tryNum);}
                    getEngine().documentConvertToFolder(docId);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("documentConvertToFolder", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
                    if(Arrays.binarySearch(methodsToNotRetry, "documentConvertToFolder") >= 0){break;}
                    if(tryNum == 1){
                        sleepTime = this.delayAfterFirstTryInMilliseconds;
                    }else{
                        sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepTime);
                    if(listener != null){listener.sleeping("documentConvertToFolder", tries, sleepTime);}
                    try{
                        Thread.sleep(sleepTime);
                    }catch(InterruptedException e){
                        log.debug("Interruped", e);
                    }
                    //make it a DException so it overwrites the original one
                    engineEx = new DException(t.getMessage());
                }
                tryNum++;
            }
            throw engineEx;
        }finally{
            log.debug("documentConvertToFolder() end");
            if(listener != null){listener.afterCall("documentConvertToFolder");}
        }
    }

    /**
     * Same retry wrapper as checkout, around fileClose(fileId).
     */
    @Override
    public void	fileClose(long fileId) throws DException {
        log.debug("fileClose()");
        if(listener != null){listener.startingCall("fileClose");}
        int tries = numTries;
        int tryNum = 1;
        int sleepTime = this.delayAfterFirstTryInMilliseconds;
        DException engineEx = null;
        try{
            while(tries-- > 0){
                try{
                    if(listener != null){listener.tryingCall("fileClose", tryNum);}
                    getEngine().fileClose(fileId);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("fileClose", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
                    // fileClose compares below fileUpload at its fifth letter, C against U, so
                    // binarySearch returns -4 and the pause follows.
                    if(Arrays.binarySearch(methodsToNotRetry, "fileClose") >= 0){break;}
                    if(tryNum == 1){
                        sleepTime = this.delayAfterFirstTryInMilliseconds;
                    }else{
                        sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepTime);
                    if(listener != null){listener.sleeping("fileClose", tries, sleepTime);}
                    try{
                        Thread.sleep(sleepTime);
                    }catch(InterruptedException e){
                        log.debug("Interruped", e);
                    }
                    //make it a DException so it overwrites the original one
                    engineEx = new DException(t.getMessage());
                }
                tryNum++;
            }
            throw engineEx;
        }finally{
            log.debug("fileClose() end");
            if(listener != null){listener.afterCall("fileClose");}
        }
    }

    /**
     * Same retry wrapper as checkout, around fileConvertToDocument(objectId).
     */
    @Override
    public void	fileConvertToDocument(long objectId) throws DException {
        log.debug("fileConvertToDocument()");
        if(listener != null){listener.startingCall("fileConvertToDocument");}
        int tries = numTries;
        int tryNum = 1;
        int sleepTime = this.delayAfterFirstTryInMilliseconds;
        DException engineEx = null;
        try{
            while(tries-- > 0){
                try{
                    if(listener != null){listener.tryingCall("fileConvertToDocument", tryNum);}
                    getEngine().fileConvertToDocument(objectId);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("fileConvertToDocument", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
                    // A DException here is rethrown as the very object the engine threw, with its
                    // trace refilled; binarySearch gives -4 for this name.
                    if(Arrays.binarySearch(methodsToNotRetry, "fileConvertToDocument") >= 0){break;}
                    if(tryNum == 1){
                        sleepTime = this.delayAfterFirstTryInMilliseconds;
                    }else{
                        sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepTime);
                    if(listener != null){listener.sleeping("fileConvertToDocument", tries, sleepTime);}
                    try{
                        Thread.sleep(sleepTime);
                    }catch(InterruptedException e){
                        log.debug("Interruped", e);
                    }
                    //make it a DException so it overwrites the original one
                    engineEx = new DException(t.getMessage());
                }
                tryNum++;
            }
            throw engineEx;
        }finally{
            log.debug("fileConvertToDocument() end");
            if(listener != null){listener.afterCall("fileConvertToDocument");}
        }
    }

    /**
     * Same retry wrapper as checkout, around fileConvertToFolder(objectId).
     */
    @Override
    public void	fileConvertToFolder(long objectId) throws DException {
        log.debug("fileConvertToFolder()");
        if(listener != null){listener.startingCall("fileConvertToFolder");}
        int tries = numTries;
        int tryNum = 1;
        int sleepTime = this.delayAfterFirstTryInMilliseconds;
        DException engineEx = null;
        try{
            while(tries-- > 0){
                try{
                    if(listener != null){listener.tryingCall("fileConvertToFolder", tryNum);}
                    getEngine().fileConvertToFolder(objectId);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("fileConvertToFolder", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
                    // Also -4 from binarySearch; only the engine method and the reported name
                    // differ from fileConvertToDocument above.
                    if(Arrays.binarySearch(methodsToNotRetry, "fileConvertToFolder") >= 0){break;}
                    if(tryNum == 1){
                        sleepTime = this.delayAfterFirstTryInMilliseconds;
                    }else{
                        sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepTime);
                    if(listener != null){listener.sleeping("fileConvertToFolder", tries, sleepTime);}
                    try{
                        Thread.sleep(sleepTime);
                    }catch(InterruptedException e){
                        log.debug("Interruped", e);
                    }
                    //make it a DException so it overwrites the original one
                    engineEx = new DException(t.getMessage());
                }
                tryNum++;
            }
            throw engineEx;
        }finally{
            log.debug("fileConvertToFolder() end");
            if(listener != null){listener.afterCall("fileConvertToFolder");}
        }
    }

    /**
     * One-argument overload; the overload below adds mode and reports the same name,
     * fileOpenForRead. binarySearch gives -4, so failures other than DException are retried.
     */
    @Override
    public void	fileOpenForRead(long fileId) throws DException {
        log.debug("fileOpenForRead()");
        if(listener != null){listener.startingCall("fileOpenForRead");}
        int tries = numTries;
        int tryNum = 1;
        int sleepTime = this.delayAfterFirstTryInMilliseconds;
        DException engineEx = null;
        try{
            while(tries-- > 0){
                try{
                    if(listener != null){listener.tryingCall("fileOpenForRead", tryNum);}
                    getEngine().fileOpenForRead(fileId);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("fileOpenForRead", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
                    if(Arrays.binarySearch(methodsToNotRetry, "fileOpenForRead") >= 0){break;}
                    if(tryNum == 1){
                        sleepTime = this.delayAfterFirstTryInMilliseconds;
                    }else{
                        sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepTime);
                    if(listener != null){listener.sleeping("fileOpenForRead", tries, sleepTime);}
                    try{
                        Thread.sleep(sleepTime);
                    }catch(InterruptedException e){
                        log.debug("Interruped", e);
                    }
                    //make it a DException so it overwrites the original one
                    engineEx = new DException(t.getMessage());
                }
                tryNum++;
            }
            throw engineEx;
        }finally{
            log.debug("fileOpenForRead() end");
            if(listener != null){listener.afterCall("fileOpenForRead");}
        }
    }
    
    /**
     * Ninth shape: an if, else-if, else chain in which the DException and listed-name branches
     * break and the else holds the whole retry path, ending with tryNum++. fileId and mode are
     * resent unchanged.
     */
    @Override
    public void fileOpenForRead(long fileId, int mode) throws DException {
        log.debug("fileOpenForRead()");
        
        if (listener != null) {
            listener.startingCall("fileOpenForRead");
        }
        
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("fileOpenForRead", tryNum);
                    }
                    
                    getEngine().fileOpenForRead(fileId, mode);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    
                    if (listener != null) {
                        listener.exceptionThrown("fileOpenForRead", ex);
                    }
                    
                    if (ex instanceof DException) {
                        exception = (DException)ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "fileOpenForRead") >= 0) {
                        break;
                    } else {
                        if (tryNum == 1) {
                            sleepTime = delayAfterFirstTryInMilliseconds;
                        } else {
                            sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                        }
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        
                        if (listener != null) {
                            listener.sleeping("fileOpenForRead", triesLeft, sleepTime);
                        }
                    
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException ex2) {
                            log.debug("Interruped", ex2);
                        }
                        
                        exception = new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
                
            throw exception;
        } finally {
            log.debug("fileOpenForRead() end");
            if (listener != null) {
                listener.afterCall("fileOpenForRead");
            }
        }
    }

    /**
     * fileId, mode, fileName, mimeType and pageNum are sent unchanged on each try;
     * fileOpenForWrite gives -4. Its four-argument overload below reports the same name.
     */
    @Override
    public void fileOpenForWrite(long fileId, int mode, String fileName, String mimeType, int pageNum) throws DException {
        log.debug("fileOpenForWrite()");
        
        if (listener != null) {
            listener.startingCall("fileOpenForWrite");
        }
        
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("fileOpenForWrite", tryNum);
                    }
                    
                    getEngine().fileOpenForWrite(fileId, mode, fileName, mimeType, pageNum);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    
                    if (listener != null) {
                        listener.exceptionThrown("fileOpenForWrite", ex);
                    }
                    
                    if (ex instanceof DException) {
                        exception = (DException)ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "fileOpenForWrite") >= 0) {
                        break;
                    } else {
                        if (tryNum == 1) {
                            sleepTime = delayAfterFirstTryInMilliseconds;
                        } else {
                            sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                        }
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        
                        if (listener != null) {
                            listener.sleeping("fileOpenForWrite", triesLeft, sleepTime);
                        }

                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException ex2) {
                            log.debug("Interruped", ex2);
                        }

                        exception = new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
                
            throw exception;
        } finally {
            log.debug("fileOpenForWrite() end");
            if (listener != null) {
                listener.afterCall("fileOpenForWrite");
            }
        }
    }

    /**
     * Overload without mode; its events look the same as those of the one above. Same retry rules,
     * and binarySearch gives -4.
     */
    @Override
    public void fileOpenForWrite(long fileId, String fileName, String mimeType, int pageNum) throws DException {
        log.debug("fileOpenForWrite()");
        
        if (listener != null) {
            listener.startingCall("fileOpenForWrite");
        }
        
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("fileOpenForWrite", tryNum);
                    }
                    
                    getEngine().fileOpenForWrite(fileId, fileName, mimeType, pageNum);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    
                    if (listener != null) {
                        listener.exceptionThrown("fileOpenForWrite", ex);
                    }
                    
                    if (ex instanceof DException) {
                        exception = (DException)ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "fileOpenForWrite") >= 0) {
                        break;
                    } else {
                        if (tryNum == 1) {
                            sleepTime = delayAfterFirstTryInMilliseconds;
                        } else {
                            sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                        }
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        
                        if (listener != null) {
                            listener.sleeping("fileOpenForWrite", triesLeft, sleepTime);
                        }
                        
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException ex2) {
                            log.debug("Interruped", ex2);
                        }

                        exception = new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
                
            throw exception;
        } finally {
            log.debug("fileOpenForWrite() end");
            if (listener != null) {
                listener.afterCall("fileOpenForWrite");
            }
        }
    }

    /**
     * fileId, revision and flags are forwarded unchanged; fileOpenWithRev sorts below fileUpload,
     * so binarySearch gives -4. It is reported as fileOpenWithRev, separate from openFileWithRev
     * further down.
     */
    @Override
    public void fileOpenWithRev(long fileId, int revision, int flags) throws DException {
        log.debug("fileOpenWithRev()");
        
        if (listener != null) {
            listener.startingCall("fileOpenWithRev");
        }
        
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("fileOpenWithRev", tryNum);
                    }
                    
                    getEngine().fileOpenWithRev(fileId, revision, flags);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    
                    if (listener != null) {
                        listener.exceptionThrown("fileOpenWithRev", ex);
                    }
                    
                    if (ex instanceof DException) {
                        exception = (DException)ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "fileOpenWithRev") >= 0) {
                        break;
                    } else {
                        if (tryNum == 1) {
                            sleepTime = delayAfterFirstTryInMilliseconds;
                        } else {
                            sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                        }
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        
                        if (listener != null) {
                            listener.sleeping("fileOpenWithRev", triesLeft, sleepTime);
                        }
                        
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException ex2) {
                            log.debug("Interruped", ex2);
                        }

                        exception = new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
                
            throw exception;
        } finally {
            log.debug("fileOpenWithRev() end");
            if (listener != null) {
                listener.afterCall("fileOpenWithRev");
            }
        }
    }

    /**
     * version is a boxed Integer passed as received, null included; the wrapper never unboxes it.
     * fileUpdate sorts just before fileUpload, the first difference being d against l at the sixth
     * letter, so binarySearch returns -4 and fileUpdate, unlike fileUpload, is retried.
     */
    @Override
    public void fileUpdate(long fileId, Integer version, String description) throws DException {
        log.debug("fileUpdate()");
        
        if (listener != null) {
            listener.startingCall("fileUpdate");
        }
        
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("fileUpdate", tryNum);
                    }
                    
                    getEngine().fileUpdate(fileId, version, description);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    
                    if (listener != null) {
                        listener.exceptionThrown("fileUpdate", ex);
                    }
                    
                    if (ex instanceof DException) {
                        exception = (DException)ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "fileUpdate") >= 0) {
                        break;
                    } else {
                        if (tryNum == 1) {
                            sleepTime = delayAfterFirstTryInMilliseconds;
                        } else {
                            sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                        }
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        
                        if (listener != null) {
                            listener.sleeping("fileUpdate", triesLeft, sleepTime);
                        }

                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException ex2) {
                            log.debug("Interruped", ex2);
                        }

                        exception = new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
                
            throw exception;
        } finally {
            log.debug("fileUpdate() end");
            if (listener != null) {
                listener.afterCall("fileUpdate");
            }
        }
    }

    /**
     * data goes to the engine as the same array object on every try, with no copy made here.
     * fileWrite sorts just after fileUpload, W against U, so binarySearch returns -5, and a
     * failure that is not a DException sends the same bytes again after the pause.
     */
    @Override
    public void fileWrite(long fileId, byte[] data) throws DException {
        log.debug("fileWrite()");
        
        if (listener != null) {
            listener.startingCall("fileWrite");
        }
        
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("fileWrite", tryNum);
                    }
                    
                    getEngine().fileWrite(fileId, data);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    
                    if (listener != null) {
                        listener.exceptionThrown("fileWrite", ex);
                    }
                    
                    if (ex instanceof DException) {
                        exception = (DException)ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "fileWrite") >= 0) {
                        break;
                    } else {
                        if (tryNum == 1) {
                            sleepTime = delayAfterFirstTryInMilliseconds;
                        } else {
                            sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                        }
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        
                        if (listener != null) {
                            listener.sleeping("fileWrite", triesLeft, sleepTime);
                        }

                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException ex2) {
                            log.debug("Interruped", ex2);
                        }

                        exception = new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
                
            throw exception;
        } finally {
            log.debug("fileWrite() end");
            if (listener != null) {
                listener.afterCall("fileWrite");
            }
        }
    }

    /**
     * newFormBytes is handed over as the same array on each try. formReplace is unlisted and
     * binarySearch gives -5. With the defaults, a persistent non-DException failure means four
     * requests and fifteen seconds of pauses.
     */
    @Override
    public void formReplace(long archiveId, byte[] newFormBytes) throws DException {
        log.debug("formReplace()");
        
        if (listener != null) {
            listener.startingCall("formReplace");
        }
        
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("formReplace", tryNum);
                    }
                    
                    getEngine().formReplace(archiveId, newFormBytes);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    
                    if (listener != null) {
                        listener.exceptionThrown("formReplace", ex);
                    }
                    
                    if (ex instanceof DException) {
                        exception = (DException)ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "formReplace") >= 0) {
                        break;
                    } else {
                        if (tryNum == 1) {
                            sleepTime = delayAfterFirstTryInMilliseconds;
                        } else {
                            sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                        }
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        
                        if (listener != null) {
                            listener.sleeping("formReplace", triesLeft, sleepTime);
                        }
                        
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException ex2) {
                            log.debug("Interruped", ex2);
                        }

                        exception = new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
                
            throw exception;
        } finally {
            log.debug("formReplace() end");
            if (listener != null) {
                listener.afterCall("formReplace");
            }
        }
    }

    /**
     * objectId, otherObjectId and the byte linkType are resent unchanged. linkObjects gives -5.
     * Its twin objectsLink below takes the same parameters and reports its own name.
     */
    @Override
    public void linkObjects(long objectId, long otherObjectId, byte linkType) throws DException {
        log.debug("linkObjects()");
        
        if (listener != null) {
            listener.startingCall("linkObjects");
        }
        
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("linkObjects", tryNum);
                    }
                    
                    getEngine().linkObjects(objectId, otherObjectId, linkType);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    
                    if (listener != null) {
                        listener.exceptionThrown("linkObjects", ex);
                    }
                    
                    if (ex instanceof DException) {
                        exception = (DException)ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "linkObjects") >= 0) {
                        break;
                    } else {
                        if (tryNum == 1) {
                            sleepTime = delayAfterFirstTryInMilliseconds;
                        } else {
                            sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                        }
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        
                        if (listener != null) {
                            listener.sleeping("linkObjects", triesLeft, sleepTime);
                        }
                        
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException ex2) {
                            log.debug("Interruped", ex2);
                        }

                        exception = new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
                
            throw exception;
        } finally {
            log.debug("linkObjects() end");
            if (listener != null) {
                listener.afterCall("linkObjects");
            }
        }
    }

    /**
     * treeImportFileLastMod is the same Date object on every try; the wrapper neither copies nor
     * reads it. The name is unlisted and binarySearch gives -5.
     */
    @Override
    public void objectUpdateTreeImportInfo(long objectId, String treeImportRelativeFilePath, Date treeImportFileLastMod, long treeImportConfigId) throws DException {
        log.debug("objectUpdateTreeImportInfo()");
        
        if (listener != null) {
            listener.startingCall("objectUpdateTreeImportInfo");
        }
        
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("objectUpdateTreeImportInfo", tryNum);
                    }
                    
                    getEngine().objectUpdateTreeImportInfo(objectId, treeImportRelativeFilePath, treeImportFileLastMod, treeImportConfigId);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    
                    if (listener != null) {
                        listener.exceptionThrown("objectUpdateTreeImportInfo", ex);
                    }
                    
                    if (ex instanceof DException) {
                        exception = (DException)ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "objectUpdateTreeImportInfo") >= 0) {
                        break;
                    } else {
                        if (tryNum == 1) {
                            sleepTime = delayAfterFirstTryInMilliseconds;
                        } else {
                            sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                        }
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        
                        if (listener != null) {
                            listener.sleeping("objectUpdateTreeImportInfo", triesLeft, sleepTime);
                        }
                        
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException ex2) {
                            log.debug("Interruped", ex2);
                        }

                        exception = new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
                
            throw exception;
        } finally {
            log.debug("objectUpdateTreeImportInfo() end");
            if (listener != null) {
                listener.afterCall("objectUpdateTreeImportInfo");
            }
        }
    }

    /**
     * Same parameters as linkObjects, reported as objectsLink, so the listener sees the two
     * separately. binarySearch gives -5. A DException on try two after a failed try one replaces
     * the message-only exception stored by the first failure.
     */
    @Override
    public void objectsLink(long objectId, long otherObjectId, byte linkType) throws DException {
        log.debug("objectsLink()");
        
        if (listener != null) {
            listener.startingCall("objectsLink");
        }
        
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        
        try {
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("objectsLink", tryNum);
                    }
                    
                    getEngine().objectsLink(objectId, otherObjectId, linkType);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    
                    if (listener != null) {
                        listener.exceptionThrown("objectsLink", ex);
                    }
                    
                    if (ex instanceof DException) {
                        exception = (DException)ex;
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "objectsLink") >= 0) {
                        break;
                    } else {
                        if (tryNum == 1) {
                            sleepTime = delayAfterFirstTryInMilliseconds;
                        } else {
                            sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                        }
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        
                        if (listener != null) {
                            listener.sleeping("objectsLink", triesLeft, sleepTime);
                        }
                        
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException ex2) {
                            log.debug("Interruped", ex2);
                        }

                        exception = new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
                
            throw exception;
        } finally {
            log.debug("objectsLink() end");
            if (listener != null) {
                listener.afterCall("objectsLink");
            }
        }
    }

	/**
	 * Tenth shape: a for loop with only a condition, counter i in place of triesLeft and delay in
	 * place of sleepTime, and an else-if holding the retry path with a bare else break. fileId and
	 * revision go unchanged to the engine, and openFile gives -5.
	 */
	@Override
	public void openFile(long fileId, int revision) throws DException {
		log.debug("openFile()");
		if (listener != null)
			listener.startingCall("openFile");
		
		DException exception = null;
		int i = numTries;
		int tryNum = 1;
		int delay = delayAfterFirstTryInMilliseconds;
		try {
			for (;i-- > 0;) {
				try {
					if (listener != null)
						listener.tryingCall("openFile", tryNum);
					getEngine().openFile(fileId, revision);
					return;
				} catch (Throwable e) {
					log.debug("Exception thrown", e);
					if (listener != null)
						listener.exceptionThrown("openFile", e);
					if (e instanceof DException) {
						exception = (DException) e;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "openFile") < 0) {
						// The compound assignment in the else below casts the float product back
						// to int: with factor 2 the pauses run 1000, then 2000, then 4000.
						if (tryNum == 1) // First time fail
							delay = delayAfterFirstTryInMilliseconds;
						else
							delay *= multiplyDelayEachTimeAfterSecondTry;
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", i, delay);
						if (listener != null)
							listener.sleeping("openFile", i, delay);
						try {
							Thread.sleep(delay);
						} catch (InterruptedException ie) {
							log.debug("Interruped", ie);
						}
						// Replace the exception by DException class
						exception = new DException(e.getMessage());
						tryNum++;
					} else
						break;
				}
			}
			throw exception;
		} finally {
			log.debug("openFile() end");
			if (listener != null)
				listener.afterCall("openFile");
		}
	}

	/**
	 * fileId, revNum and mode are forwarded unchanged; openFileWithRev sorts after fileUpload, so
	 * binarySearch gives -5. This is a separate method from fileOpenWithRev above.
	 */
	@Override
	public   void openFileWithRev(long fileId, int revNum, int mode) throws DException {
		log.debug("openFileWithRev()");
		if (listener != null)
			listener.startingCall("openFileWithRev");

		DException exception = null;
		int i = numTries;
		int tryNum = 1;
		int delay = delayAfterFirstTryInMilliseconds;
		try {
			for (;i-- > 0;) {
				try {
					if (listener != null)
						listener.tryingCall("openFileWithRev", tryNum);
					getEngine().openFileWithRev(fileId, revNum, mode);
					return;
				} catch (Throwable e) {
					log.debug("Exception thrown", e);
					if (listener != null)
						listener.exceptionThrown("openFileWithRev", e);
					if (e instanceof DException) {
						exception = (DException) e;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "openFileWithRev") < 0) {
						if (tryNum == 1) // First time fail
							delay = delayAfterFirstTryInMilliseconds;
						else
							delay *= multiplyDelayEachTimeAfterSecondTry;
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", i, delay);
						if (listener != null)
							listener.sleeping("openFileWithRev", i, delay);
						try {
							Thread.sleep(delay);
						} catch (InterruptedException ie) {
							log.debug("Interruped", ie);
						}
						// Replace the exception by DException class
						exception = new DException(e.getMessage());
						tryNum++;
					} else
						break;
				}
			}
			throw exception;
		} finally {
			log.debug("openFileWithRev() end");
			if (listener != null)
				listener.afterCall("openFileWithRev");
		}
	}

	/**
	 * packageId is resent on each try. packageStart is unlisted and binarySearch gives -5, so if a
	 * failure that is not a DException arrives after the engine has acted on the start, the next
	 * try asks for the start again.
	 */
	@Override
	public   void packageStart(long packageId) throws DException {
		log.debug("packageStart()");
		if (listener != null)
			listener.startingCall("packageStart");

		DException exception = null;
		int i = numTries;
		int tryNum = 1;
		int delay = delayAfterFirstTryInMilliseconds;
		try {
			for (;i-- > 0;) {
				try {
					if (listener != null)
						listener.tryingCall("packageStart", tryNum);
					getEngine().packageStart(packageId);
					return;
				} catch (Throwable e) {
					log.debug("Exception thrown", e);
					if (listener != null)
						listener.exceptionThrown("packageStart", e);
					if (e instanceof DException) {
						exception = (DException) e;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "packageStart") < 0) {
						if (tryNum == 1) // First time fail
							delay = delayAfterFirstTryInMilliseconds;
						else
							delay *= multiplyDelayEachTimeAfterSecondTry;
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", i, delay);
						if (listener != null)
							listener.sleeping("packageStart", i, delay);
						try {
							Thread.sleep(delay);
						} catch (InterruptedException ie) {
							log.debug("Interruped", ie);
						}
						// Replace the exception by DException class
						exception = new DException(e.getMessage());
						tryNum++;
					} else
						break;
				}
			}
			throw exception;
		} finally {
			log.debug("packageStart() end");
			if (listener != null)
				listener.afterCall("packageStart");
		}
	}

	/**
	 * All thirteen arguments are captured on entry and sent unchanged on every try.
	 * passwordPolicyUpdate gives -5, so it is retried.
	 */
	@Override
	public   void passwordPolicyUpdate(long id, short requireNumChars, short requireNumLowerCase,
			short requireNumUpperCase, short requireNumNumbers, short requireNumSpecial, boolean passwordExpires,
			int expireSeconds, int expireWarnSeconds, int expireGraceSeconds, int rememberNumPasswords,
			boolean resetThroughEmail, int allowAttempts) throws DException {
		log.debug("passwordPolicyUpdate()");
		if (listener != null)
			listener.startingCall("passwordPolicyUpdate");

		DException exception = null;
		int i = numTries;
		int tryNum = 1;
		int delay = delayAfterFirstTryInMilliseconds;
		try {
			for (;i-- > 0;) {
				try {
					if (listener != null)
						listener.tryingCall("passwordPolicyUpdate", tryNum);
					getEngine().passwordPolicyUpdate(id, requireNumChars, requireNumLowerCase, requireNumUpperCase,
							requireNumNumbers, requireNumSpecial, passwordExpires, expireSeconds, expireWarnSeconds,
							expireGraceSeconds, rememberNumPasswords, resetThroughEmail, allowAttempts);
					return;
				} catch (Throwable e) {
					log.debug("Exception thrown", e);
					if (listener != null)
						listener.exceptionThrown("passwordPolicyUpdate", e);
					if (e instanceof DException) {
						exception = (DException) e;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "passwordPolicyUpdate") < 0) {
						if (tryNum == 1) // First time fail
							delay = delayAfterFirstTryInMilliseconds;
						else
							delay *= multiplyDelayEachTimeAfterSecondTry;
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", i, delay);
						if (listener != null)
							listener.sleeping("passwordPolicyUpdate", i, delay);
						try {
							Thread.sleep(delay);
						} catch (InterruptedException ie) {
							log.debug("Interruped", ie);
						}
						// Replace the exception by DException class
						exception = new DException(e.getMessage());
						tryNum++;
					} else
						break;
				}
			}
			throw exception;
		} finally {
			log.debug("passwordPolicyUpdate() end");
			if (listener != null)
				listener.afterCall("passwordPolicyUpdate");
		}
	}

	/**
	 * recordId and toStepId are forwarded unchanged; binarySearch gives -5. With numTries 2, a
	 * persistent non-DException failure means two move requests and pauses of 1000 and 2000 ms.
	 */
	@Override
	public   void processInstanceMove(long recordId, int toStepId) throws DException {
		log.debug("processInstanceMove()");
		if (listener != null)
			listener.startingCall("processInstanceMove");

		DException exception = null;
		int i = numTries;
		int tryNum = 1;
		int delay = delayAfterFirstTryInMilliseconds;
		try {
			for (;i-- > 0;) {
				try {
					if (listener != null)
						listener.tryingCall("processInstanceMove", tryNum);
					getEngine().processInstanceMove(recordId, toStepId);
					return;
				} catch (Throwable e) {
					log.debug("Exception thrown", e);
					if (listener != null)
						listener.exceptionThrown("processInstanceMove", e);
					if (e instanceof DException) {
						exception = (DException) e;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "processInstanceMove") < 0) {
						if (tryNum == 1) // First time fail
							delay = delayAfterFirstTryInMilliseconds;
						else
							delay *= multiplyDelayEachTimeAfterSecondTry;
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", i, delay);
						if (listener != null)
							listener.sleeping("processInstanceMove", i, delay);
						try {
							Thread.sleep(delay);
						} catch (InterruptedException ie) {
							log.debug("Interruped", ie);
						}
						// Replace the exception by DException class
						exception = new DException(e.getMessage());
						tryNum++;
					} else
						break;
				}
			}
			throw exception;
		} finally {
			log.debug("processInstanceMove() end");
			if (listener != null)
				listener.afterCall("processInstanceMove");
		}
	}

	/**
	 * userName is forwarded as received. requestPasswordReset compares above both listed names
	 * beginning with rec at its third letter, q against c, so binarySearch returns -7, and a
	 * failure other than DException leads to another reset request after the pause.
	 */
	@Override
	public   void requestPasswordReset(String userName) throws DException {
		log.debug("requestPasswordReset()");
		if (listener != null)
			listener.startingCall("requestPasswordReset");

		DException exception = null;
		int i = numTries;
		int tryNum = 1;
		int delay = delayAfterFirstTryInMilliseconds;
		try {
			for (;i-- > 0;) {
				try {
					if (listener != null)
						listener.tryingCall("requestPasswordReset", tryNum);
					getEngine().requestPasswordReset(userName);
					return;
				} catch (Throwable e) {
					log.debug("Exception thrown", e);
					if (listener != null)
						listener.exceptionThrown("requestPasswordReset", e);
					if (e instanceof DException) {
						exception = (DException) e;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "requestPasswordReset") < 0) {
						if (tryNum == 1) // First time fail
							delay = delayAfterFirstTryInMilliseconds;
						else
							delay *= multiplyDelayEachTimeAfterSecondTry;
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", i, delay);
						if (listener != null)
							listener.sleeping("requestPasswordReset", i, delay);
						try {
							Thread.sleep(delay);
						} catch (InterruptedException ie) {
							log.debug("Interruped", ie);
						}
						// Replace the exception by DException class
						exception = new DException(e.getMessage());
						tryNum++;
					} else
						break;
				}
			}
			throw exception;
		} finally {
			log.debug("requestPasswordReset() end");
			if (listener != null)
				listener.afterCall("requestPasswordReset");
		}
	}

	/**
	 * Same retry policy as openFile(). Each retry runs the job identified by systemJobConfigId again.
	 */
	@Override
	public   void runSystemJob(int systemJobConfigId) throws DException {
		log.debug("runSystemJob()");
		if (listener != null)
			listener.startingCall("runSystemJob");

		DException exception = null;
		int i = numTries;
		int tryNum = 1;
		int delay = delayAfterFirstTryInMilliseconds;
		try {
			for (;i-- > 0;) {
				try {
					if (listener != null)
						listener.tryingCall("runSystemJob", tryNum);
					getEngine().runSystemJob(systemJobConfigId);
					return;
				} catch (Throwable e) {
					log.debug("Exception thrown", e);
					if (listener != null)
						listener.exceptionThrown("runSystemJob", e);
					if (e instanceof DException) {
						exception = (DException) e;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "runSystemJob") < 0) {
						if (tryNum == 1) // First time fail
							delay = delayAfterFirstTryInMilliseconds;
						else
							delay *= multiplyDelayEachTimeAfterSecondTry;
						// runSystemJob sorts after every listed name, so the search above returned
						// -7 and this pause is reached on each non-DException failure; with the
						// defaults the job request may go out four times.
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", i, delay);
						if (listener != null)
							listener.sleeping("runSystemJob", i, delay);
						try {
							Thread.sleep(delay);
						} catch (InterruptedException ie) {
							log.debug("Interruped", ie);
						}
						// Replace the exception by DException class
						exception = new DException(e.getMessage());
						tryNum++;
					} else
						break;
				}
			}
			throw exception;
		} finally {
			log.debug("runSystemJob() end");
			if (listener != null)
				listener.afterCall("runSystemJob");
		}
	}

	/**
	 * id, sessionTimeout, restrictAccess and restrictAccessIps are resent unchanged; the name is
	 * unlisted and binarySearch gives -7.
	 */
	@Override
	public   void securityPolicyUpdate(long id, long sessionTimeout, boolean restrictAccess, String restrictAccessIps)
			throws DException {
		log.debug("securityPolicyUpdate()");
		if (listener != null)
			listener.startingCall("securityPolicyUpdate");

		DException exception = null;
		int i = numTries;
		int tryNum = 1;
		int delay = delayAfterFirstTryInMilliseconds;
		try {
			for (;i-- > 0;) {
				try {
					if (listener != null)
						listener.tryingCall("securityPolicyUpdate", tryNum);
					getEngine().securityPolicyUpdate(id, sessionTimeout, restrictAccess, restrictAccessIps);
					return;
				} catch (Throwable e) {
					log.debug("Exception thrown", e);
					if (listener != null)
						listener.exceptionThrown("securityPolicyUpdate", e);
					if (e instanceof DException) {
						exception = (DException) e;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "securityPolicyUpdate") < 0) {
						if (tryNum == 1) // First time fail
							delay = delayAfterFirstTryInMilliseconds;
						else
							delay *= multiplyDelayEachTimeAfterSecondTry;
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", i, delay);
						if (listener != null)
							listener.sleeping("securityPolicyUpdate", i, delay);
						try {
							Thread.sleep(delay);
						} catch (InterruptedException ie) {
							log.debug("Interruped", ie);
						}
						// Replace the exception by DException class
						exception = new DException(e.getMessage());
						tryNum++;
					} else
						break;
				}
			}
			throw exception;
		} finally {
			log.debug("securityPolicyUpdate() end");
			if (listener != null)
				listener.afterCall("securityPolicyUpdate");
		}
	}

	/**
	 * settings is the same array object on every try, not copied here. setUserSettings gives -7,
	 * so the retry path applies.
	 */
	@Override
	public   void setUserSettings(DUserSetting[] settings) throws DException {
		log.debug("setUserSettings()");
		if (listener != null)
			listener.startingCall("setUserSettings");

		DException exception = null;
		int i = numTries;
		int tryNum = 1;
		int delay = delayAfterFirstTryInMilliseconds;
		try {
			for (;i-- > 0;) {
				try {
					if (listener != null)
						listener.tryingCall("setUserSettings", tryNum);
					getEngine().setUserSettings(settings);
					return;
				} catch (Throwable e) {
					log.debug("Exception thrown", e);
					if (listener != null)
						listener.exceptionThrown("setUserSettings", e);
					if (e instanceof DException) {
						exception = (DException) e;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "setUserSettings") < 0) {
						if (tryNum == 1) // First time fail
							delay = delayAfterFirstTryInMilliseconds;
						else
							delay *= multiplyDelayEachTimeAfterSecondTry;
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", i, delay);
						if (listener != null)
							listener.sleeping("setUserSettings", i, delay);
						try {
							Thread.sleep(delay);
						} catch (InterruptedException ie) {
							log.debug("Interruped", ie);
						}
						// Replace the exception by DException class
						exception = new DException(e.getMessage());
						tryNum++;
					} else
						break;
				}
			}
			throw exception;
		} finally {
			log.debug("setUserSettings() end");
			if (listener != null)
				listener.afterCall("setUserSettings");
		}
	}

	/**
	 * No arguments, so each retry repeats the same request. touchSession gives -7. A DException
	 * ends the call after one try, with no pause.
	 */
	@Override
	public   void touchSession() throws DException {
		log.debug("touchSession()");
		if (listener != null)
			listener.startingCall("touchSession");

		DException exception = null;
		int i = numTries;
		int tryNum = 1;
		int delay = delayAfterFirstTryInMilliseconds;
		try {
			for (;i-- > 0;) {
				try {
					if (listener != null)
						listener.tryingCall("touchSession", tryNum);
					getEngine().touchSession();
					return;
				} catch (Throwable e) {
					log.debug("Exception thrown", e);
					if (listener != null)
						listener.exceptionThrown("touchSession", e);
					if (e instanceof DException) {
						exception = (DException) e;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "touchSession") < 0) {
						if (tryNum == 1) // First time fail
							delay = delayAfterFirstTryInMilliseconds;
						else
							delay *= multiplyDelayEachTimeAfterSecondTry;
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", i, delay);
						if (listener != null)
							listener.sleeping("touchSession", i, delay);
						try {
							Thread.sleep(delay);
						} catch (InterruptedException ie) {
							log.debug("Interruped", ie);
						}
						// Replace the exception by DException class
						exception = new DException(e.getMessage());
						tryNum++;
					} else
						break;
				}
			}
			throw exception;
		} finally {
			log.debug("touchSession() end");
			if (listener != null)
				listener.afterCall("touchSession");
		}
	}
    
    
    /**
     * Eleventh shape: counters before the try, an if, else-if, else chain with the retry path in
     * the else, and the pause computed with an explicit float cast. That cast gives the same value
     * as the implicit promotion used elsewhere: 1000, then 2000 with factor 2. id is forwarded
     * unchanged, and binarySearch gives -7.
     */
    @Override
    public void treeImportCancel(long id) throws DException
    {
        log.debug("treeImportCancel()");
        if(listener!=null)
            listener.startingCall("treeImportCancel");
        
        int triesLeft=numTries;
        int tryNum=1;
        int sleepTime=delayAfterFirstTryInMilliseconds;
        
        DException exception=null;
        try{
            // The decrement happens in the loop test, so inside the body triesLeft counts only the
            // calls still to come, and it is 0 on the last try; that is the value the log and
            // listener.sleeping report. setNumTries keeps numTries at 1 or more, so the engine is
            // called at least once.
            while(triesLeft-->0){
                try{
                    if(listener!=null)
                        listener.tryingCall("treeImportCancel", tryNum);
                    getEngine().treeImportCancel(id);
                    return;
                }
                catch(Throwable ex){
                    log.debug("Exception thrown", ex);
                    if(listener!=null)
                        listener.exceptionThrown("treeImportCancel", ex);
                    
                    if(ex instanceof DException){
                        exception=(DException)ex;
                        exception.fillInStackTrace(); // We should set a better Stack Trace here
                        break;
                    }
                    else if(Arrays.binarySearch(methodsToNotRetry, "treeImportCancel")>=0){
                        break;
                    }
                    else{
                        if(tryNum==1)
                            sleepTime=delayAfterFirstTryInMilliseconds;
                        else
                            sleepTime=(int)((float)sleepTime*multiplyDelayEachTimeAfterSecondTry);
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        if(listener!=null)
                            listener.sleeping("treeImportCancel", triesLeft, sleepTime);
                        
                        try{
                            Thread.sleep(sleepTime);
                        }
                        catch(InterruptedException ex2){
                            log.debug("Interruped", ex2);
                        }
                        exception=new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
            
            throw exception;
        }
        finally{
            log.debug("treeImportCancel() end");
            if(listener!=null)
                listener.afterCall("treeImportCancel");
        }
    }

    /**
     * id, archiveId, type, name, dirPath and data are resent unchanged on each try; binarySearch
     * gives -7.
     */
    @Override
    public void treeImportConfigUpdate(long id, long archiveId, short type, String name, String dirPath, String data) throws DException
    {
        log.debug("treeImportConfigUpdate()");
        if(listener!=null)
            listener.startingCall("treeImportConfigUpdate");
        
        int triesLeft=numTries;
        int tryNum=1;
        int sleepTime=delayAfterFirstTryInMilliseconds;
        
        DException exception=null;
        try{
            while(triesLeft-->0){
                try{
                    if(listener!=null)
                        listener.tryingCall("treeImportConfigUpdate", tryNum);
                    getEngine().treeImportConfigUpdate(id, archiveId, type, name, dirPath, data);
                    return;
                }
                catch(Throwable ex){
                    log.debug("Exception thrown", ex);
                    if(listener!=null)
                        listener.exceptionThrown("treeImportConfigUpdate", ex);
                    
                    if(ex instanceof DException){
                        exception=(DException)ex;
                        exception.fillInStackTrace(); // We should set a better Stack Trace here
                        break;
                    }
                    else if(Arrays.binarySearch(methodsToNotRetry, "treeImportConfigUpdate")>=0){
                        break;
                    }
                    else{
                        if(tryNum==1)
                            sleepTime=delayAfterFirstTryInMilliseconds;
                        else
                            sleepTime=(int)((float)sleepTime*multiplyDelayEachTimeAfterSecondTry);
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        if(listener!=null)
                            listener.sleeping("treeImportConfigUpdate", triesLeft, sleepTime);
                        
                        try{
                            Thread.sleep(sleepTime);
                        }
                        catch(InterruptedException ex2){
                            log.debug("Interruped", ex2);
                        }
                        exception=new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
            
            throw exception;
        }
        finally{
            log.debug("treeImportConfigUpdate() end");
            if(listener!=null)
                listener.afterCall("treeImportConfigUpdate");
        }
    }

    /**
     * id is forwarded unchanged; treeImportRecordStart gives -7. With numTries 4 and factor 1.5
     * the pauses run 1000, 1500, 2250 and 3375 ms.
     */
    @Override
    public void treeImportRecordStart(long id) throws DException
    {
        log.debug("treeImportRecordStart()");
        if(listener!=null)
            listener.startingCall("treeImportRecordStart");
        
        int triesLeft=numTries;
        int tryNum=1;
        int sleepTime=delayAfterFirstTryInMilliseconds;
        
        DException exception=null;
        try{
            while(triesLeft-->0){
                try{
                    if(listener!=null)
                        listener.tryingCall("treeImportRecordStart", tryNum);
                    getEngine().treeImportRecordStart(id);
                    return;
                }
                catch(Throwable ex){
                    log.debug("Exception thrown", ex);
                    if(listener!=null)
                        listener.exceptionThrown("treeImportRecordStart", ex);
                    
                    if(ex instanceof DException){
                        exception=(DException)ex;
                        exception.fillInStackTrace(); // We should set a better Stack Trace here
                        break;
                    }
                    else if(Arrays.binarySearch(methodsToNotRetry, "treeImportRecordStart")>=0){
                        break;
                    }
                    else{
                        if(tryNum==1)
                            sleepTime=delayAfterFirstTryInMilliseconds;
                        else
                            sleepTime=(int)((float)sleepTime*multiplyDelayEachTimeAfterSecondTry);
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        if(listener!=null)
                            listener.sleeping("treeImportRecordStart", triesLeft, sleepTime);
                        
                        try{
                            Thread.sleep(sleepTime);
                        }
                        catch(InterruptedException ex2){
                            log.debug("Interruped", ex2);
                        }
                        exception=new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
            
            throw exception;
        }
        finally{
            log.debug("treeImportRecordStart() end");
            if(listener!=null)
                listener.afterCall("treeImportRecordStart");
        }
    }

    /**
     * id is forwarded unchanged. The name is unlisted and binarySearch gives -7, so failures other
     * than DException are retried as they are for treeImportRecordStart above.
     */
    @Override
    public void treeImportRecordSuccessfulFinish(long id) throws DException
    {
        log.debug("treeImportRecordSuccessfulFinish()");
        if(listener!=null)
            listener.startingCall("treeImportRecordSuccessfulFinish");
        
        int triesLeft=numTries;
        int tryNum=1;
        int sleepTime=delayAfterFirstTryInMilliseconds;
        
        DException exception=null;
        try{
            while(triesLeft-->0){
                try{
                    if(listener!=null)
                        listener.tryingCall("treeImportRecordSuccessfulFinish", tryNum);
                    getEngine().treeImportRecordSuccessfulFinish(id);
                    return;
                }
                catch(Throwable ex){
                    log.debug("Exception thrown", ex);
                    if(listener!=null)
                        listener.exceptionThrown("treeImportRecordSuccessfulFinish", ex);
                    
                    if(ex instanceof DException){
                        exception=(DException)ex;
                        exception.fillInStackTrace(); // We should set a better Stack Trace here
                        break;
                    }
                    else if(Arrays.binarySearch(methodsToNotRetry, "treeImportRecordSuccessfulFinish")>=0){
                        break;
                    }
                    else{
                        if(tryNum==1)
                            sleepTime=delayAfterFirstTryInMilliseconds;
                        else
                            sleepTime=(int)((float)sleepTime*multiplyDelayEachTimeAfterSecondTry);
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        if(listener!=null)
                            listener.sleeping("treeImportRecordSuccessfulFinish", triesLeft, sleepTime);
                        
                        try{
                            Thread.sleep(sleepTime);
                        }
                        catch(InterruptedException ex2){
                            log.debug("Interruped", ex2);
                        }
                        exception=new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
            
            throw exception;
        }
        finally{
            log.debug("treeImportRecordSuccessfulFinish() end");
            if(listener!=null)
                listener.afterCall("treeImportRecordSuccessfulFinish");
        }
    }

    /**
     * alert goes to the engine as the same object on each try, not copied here. updateArchiveAlert
     * sorts after every listed name, so binarySearch gives -7.
     */
    @Override
    public void updateArchiveAlert(DArchiveAlert alert) throws DException
    {
        log.debug("updateArchiveAlert()");
        if(listener!=null)
            listener.startingCall("updateArchiveAlert");
        
        int triesLeft=numTries;
        int tryNum=1;
        int sleepTime=delayAfterFirstTryInMilliseconds;
        
        DException exception=null;
        try{
            while(triesLeft-->0){
                try{
                    if(listener!=null)
                        listener.tryingCall("updateArchiveAlert", tryNum);
                    getEngine().updateArchiveAlert(alert);
                    return;
                }
                catch(Throwable ex){
                    log.debug("Exception thrown", ex);
                    if(listener!=null)
                        listener.exceptionThrown("updateArchiveAlert", ex);
                    
                    if(ex instanceof DException){
                        exception=(DException)ex;
                        exception.fillInStackTrace(); // We should set a better Stack Trace here
                        break;
                    }
                    else if(Arrays.binarySearch(methodsToNotRetry, "updateArchiveAlert")>=0){
                        break;
                    }
                    else{
                        if(tryNum==1)
                            sleepTime=delayAfterFirstTryInMilliseconds;
                        else
                            sleepTime=(int)((float)sleepTime*multiplyDelayEachTimeAfterSecondTry);
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        if(listener!=null)
                            listener.sleeping("updateArchiveAlert", triesLeft, sleepTime);
                        
                        try{
                            Thread.sleep(sleepTime);
                        }
                        catch(InterruptedException ex2){
                            log.debug("Interruped", ex2);
                        }
                        exception=new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
            
            throw exception;
        }
        finally{
            log.debug("updateArchiveAlert() end");
            if(listener!=null)
                listener.afterCall("updateArchiveAlert");
        }
    }

    /**
     * flags is a boxed Integer forwarded as received, null included, and path likewise.
     * binarySearch gives -7. This is separate from fileUpdate above despite the similar
     * parameters.
     */
    @Override
    public void updateFile(long fileId, Integer flags, String path) throws DException
    {
        log.debug("updateFile()");
        if(listener!=null)
            listener.startingCall("updateFile");
        
        int triesLeft=numTries;
        int tryNum=1;
        int sleepTime=delayAfterFirstTryInMilliseconds;
        
        DException exception=null;
        try{
            while(triesLeft-->0){
                try{
                    if(listener!=null)
                        listener.tryingCall("updateFile", tryNum);
                    getEngine().updateFile(fileId, flags, path);
                    return;
                }
                catch(Throwable ex){
                    log.debug("Exception thrown", ex);
                    if(listener!=null)
                        listener.exceptionThrown("updateFile", ex);
                    
                    if(ex instanceof DException){
                        exception=(DException)ex;
                        exception.fillInStackTrace(); // We should set a better Stack Trace here
                        break;
                    }
                    else if(Arrays.binarySearch(methodsToNotRetry, "updateFile")>=0){
                        break;
                    }
                    else{
                        if(tryNum==1)
                            sleepTime=delayAfterFirstTryInMilliseconds;
                        else
                            sleepTime=(int)((float)sleepTime*multiplyDelayEachTimeAfterSecondTry);
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        if(listener!=null)
                            listener.sleeping("updateFile", triesLeft, sleepTime);
                        
                        try{
                            Thread.sleep(sleepTime);
                        }
                        catch(InterruptedException ex2){
                            log.debug("Interruped", ex2);
                        }
                        exception=new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
            
            throw exception;
        }
        finally{
            log.debug("updateFile() end");
            if(listener!=null)
                listener.afterCall("updateFile");
        }
    }

    /**
     * userName, accessToken and password are sent unchanged on every try and appear in none of the
     * wrapper's own log lines. binarySearch gives -7, so a failure that is not a DException leads
     * to the same token being sent again.
     */
    @Override
    public void updatePasswordWithToken(String userName, String accessToken, String password) throws DException
    {
        log.debug("updatePasswordWithToken()");
        if(listener!=null)
            listener.startingCall("updatePasswordWithToken");
        
        int triesLeft=numTries;
        int tryNum=1;
        int sleepTime=delayAfterFirstTryInMilliseconds;
        
        DException exception=null;
        try{
            while(triesLeft-->0){
                try{
                    if(listener!=null)
                        listener.tryingCall("updatePasswordWithToken", tryNum);
                    getEngine().updatePasswordWithToken(userName, accessToken, password);
                    return;
                }
                catch(Throwable ex){
                    log.debug("Exception thrown", ex);
                    if(listener!=null)
                        listener.exceptionThrown("updatePasswordWithToken", ex);
                    
                    if(ex instanceof DException){
                        exception=(DException)ex;
                        exception.fillInStackTrace(); // We should set a better Stack Trace here
                        break;
                    }
                    else if(Arrays.binarySearch(methodsToNotRetry, "updatePasswordWithToken")>=0){
                        break;
                    }
                    else{
                        if(tryNum==1)
                            sleepTime=delayAfterFirstTryInMilliseconds;
                        else
                            sleepTime=(int)((float)sleepTime*multiplyDelayEachTimeAfterSecondTry);
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        if(listener!=null)
                            listener.sleeping("updatePasswordWithToken", triesLeft, sleepTime);
                        
                        try{
                            Thread.sleep(sleepTime);
                        }
                        catch(InterruptedException ex2){
                            log.debug("Interruped", ex2);
                        }
                        exception=new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
            
            throw exception;
        }
        finally{
            log.debug("updatePasswordWithToken() end");
            if(listener!=null)
                listener.afterCall("updatePasswordWithToken");
        }
    }

    /**
     * values is the same array object on each try. updateRecord is unlisted and binarySearch gives
     * -7, so unlike the createRecord and recordCreate wrappers it is retried. The overload below
     * reports the same name.
     */
    @Override
    public void updateRecord(long tableId, Object[] values, long recordId) throws DException
    {
        log.debug("updateRecord()");
        if(listener!=null)
            listener.startingCall("updateRecord");
        
        int triesLeft=numTries;
        int tryNum=1;
        int sleepTime=delayAfterFirstTryInMilliseconds;
        
        DException exception=null;
        try{
            while(triesLeft-->0){
                try{
                    if(listener!=null)
                        listener.tryingCall("updateRecord", tryNum);
                    getEngine().updateRecord(tableId, values, recordId);
                    return;
                }
                catch(Throwable ex){
                    log.debug("Exception thrown", ex);
                    if(listener!=null)
                        listener.exceptionThrown("updateRecord", ex);
                    
                    if(ex instanceof DException){
                        exception=(DException)ex;
                        exception.fillInStackTrace(); // We should set a better Stack Trace here
                        break;
                    }
                    else if(Arrays.binarySearch(methodsToNotRetry, "updateRecord")>=0){
                        break;
                    }
                    else{
                        if(tryNum==1)
                            sleepTime=delayAfterFirstTryInMilliseconds;
                        else
                            sleepTime=(int)((float)sleepTime*multiplyDelayEachTimeAfterSecondTry);
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        if(listener!=null)
                            listener.sleeping("updateRecord", triesLeft, sleepTime);
                        
                        try{
                            Thread.sleep(sleepTime);
                        }
                        catch(InterruptedException ex2){
                            log.debug("Interruped", ex2);
                        }
                        exception=new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
            
            throw exception;
        }
        finally{
            log.debug("updateRecord() end");
            if(listener!=null)
                listener.afterCall("updateRecord");
        }
    }

    /**
     * Overload with fieldIds. Its events carry the same name as the one above, so a listener
     * cannot tell them apart. values and fieldIds are passed as the same arrays on each try.
     */
    @Override
    public void updateRecord(long tableId, Object[] values, long[] fieldIds, long recordId) throws DException
    {
        log.debug("updateRecord()");
        if(listener!=null)
            listener.startingCall("updateRecord");
        
        int triesLeft=numTries;
        int tryNum=1;
        int sleepTime=delayAfterFirstTryInMilliseconds;
        
        DException exception=null;
        try{
            while(triesLeft-->0){
                try{
                    if(listener!=null)
                        listener.tryingCall("updateRecord", tryNum);
                    getEngine().updateRecord(tableId, values, fieldIds, recordId);
                    return;
                }
                catch(Throwable ex){
                    log.debug("Exception thrown", ex);
                    if(listener!=null)
                        listener.exceptionThrown("updateRecord", ex);
                    
                    if(ex instanceof DException){
                        exception=(DException)ex;
                        exception.fillInStackTrace(); // We should set a better Stack Trace here
                        break;
                    }
                    else if(Arrays.binarySearch(methodsToNotRetry, "updateRecord")>=0){
                        break;
                    }
                    else{
                        if(tryNum==1)
                            sleepTime=delayAfterFirstTryInMilliseconds;
                        else
                            sleepTime=(int)((float)sleepTime*multiplyDelayEachTimeAfterSecondTry);
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        if(listener!=null)
                            listener.sleeping("updateRecord", triesLeft, sleepTime);
                        
                        try{
                            Thread.sleep(sleepTime);
                        }
                        catch(InterruptedException ex2){
                            log.debug("Interruped", ex2);
                        }
                        exception=new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
            
            throw exception;
        }
        finally{
            log.debug("updateRecord() end");
            if(listener!=null)
                listener.afterCall("updateRecord");
        }
    }

    /**
     * Separate from fileWrite above, though both take fileId and data. writeFile sorts last of
     * all, at insertion point 6, so binarySearch gives -7 and a non-DException failure sends the
     * same data array again after the pause.
     */
    @Override
    public void writeFile(long fileId, byte[] data) throws DException
    {
        log.debug("writeFile()");
        if(listener!=null)
            listener.startingCall("writeFile");
        
        int triesLeft=numTries;
        int tryNum=1;
        int sleepTime=delayAfterFirstTryInMilliseconds;
        
        DException exception=null;
        try{
            while(triesLeft-->0){
                try{
                    if(listener!=null)
                        listener.tryingCall("writeFile", tryNum);
                    getEngine().writeFile(fileId, data);
                    return;
                }
                catch(Throwable ex){
                    log.debug("Exception thrown", ex);
                    if(listener!=null)
                        listener.exceptionThrown("writeFile", ex);
                    
                    if(ex instanceof DException){
                        exception=(DException)ex;
                        exception.fillInStackTrace(); // We should set a better Stack Trace here
                        break;
                    }
                    else if(Arrays.binarySearch(methodsToNotRetry, "writeFile")>=0){
                        break;
                    }
                    else{
                        if(tryNum==1)
                            sleepTime=delayAfterFirstTryInMilliseconds;
                        else
                            sleepTime=(int)((float)sleepTime*multiplyDelayEachTimeAfterSecondTry);
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        if(listener!=null)
                            listener.sleeping("writeFile", triesLeft, sleepTime);
                        
                        try{
                            Thread.sleep(sleepTime);
                        }
                        catch(InterruptedException ex2){
                            log.debug("Interruped", ex2);
                        }
                        exception=new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
            
            throw exception;
        }
        finally{
            log.debug("writeFile() end");
            if(listener!=null)
                listener.afterCall("writeFile");
        }
    }

}
