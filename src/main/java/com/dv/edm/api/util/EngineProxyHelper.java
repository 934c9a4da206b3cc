package com.dv.edm.api.util;

import com.dv.edm.api.bean.DAccount;
import com.dv.edm.api.bean.DArchive;
import com.dv.edm.api.bean.DArchiveAlert;
import com.dv.edm.api.bean.DSessionID;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;
import java.io.Serializable;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps the engine returned by getEngine() so that each call is reported to an optional listener.
 * Failures other than DException are retried, with a growing pause between tries.
 */
public abstract class EngineProxyHelper implements EngineInterface, Serializable {
		
	private Logger log=LoggerFactory.getLogger(getClass());
		
	/**
	 * This array is searched with Arrays.binarySearch, so it must be sorted. The constructor sorts
	 * it.
	 */
	private final String[] methodsToNotRetry = 
		{
			"uploadFile"
		};
	
	/**
	 * Total calls per method, counting the first one, not just the retries.
	 */
	private int numTries;
	private int delayAfterFirstTryInMilliseconds;
	/**
	 * From the second failure on, the pause is the previous pause times this factor, truncated to
	 * int.
	 */
	private float multiplyDelayEachTimeAfterSecondTry;
	private EngineProxyHelperListener listener;
	
	public EngineProxyHelper() {
		super();
		// binarySearch gives undefined results on an unsorted array, so this sort must run before
		// any wrapped call.
		Arrays.sort(methodsToNotRetry);
		// With these defaults the pauses are 1000, 2000, 4000 and 8000 ms. That is 15000 ms of
		// waiting when every try fails.
		this.numTries = 4;
		this.delayAfterFirstTryInMilliseconds = 1000;
		this.multiplyDelayEachTimeAfterSecondTry = 2f;
		this.listener = null;
	}
	
	/**
	 * Called again on every try, so a subclass may return a different engine after a failure. A
	 * DException thrown here ends the call just like one from the engine.
	 */
	protected abstract EngineInterface getEngine() throws DException;

	/**
	 * Not retried and not reported to the listener.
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
		// With 0 or less, no wrapped method calls the engine. The stored exception stays null, so
		// throw raises a NullPointerException.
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
		// A negative value makes Thread.sleep throw IllegalArgumentException out of the wrapped
		// method on the first failure that is retried.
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
		// null turns notifications off, since every call site checks for it.
		this.listener = value;
	}

	/**
	 * Listener events come in this order: startingCall once; then, for each try, tryingCall and,
	 * on failure, exceptionThrown, plus sleeping if the loop waits; afterCall always comes last.
	 * Every wrapped method below follows this pattern.
	 */
	public boolean check() throws DException {
		log.debug("check()");
		if (listener!=null) {
			// This sits outside the try, so if startingCall throws, afterCall is not called.
			listener.startingCall("check");
		}
		try {			
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			// The test reads triesLeft before decrementing it, so the body runs numTries times.
			// Inside the body, triesLeft counts the tries still to come.
			for (; triesLeft-->0; tryNum++) {			
				try {
					if (listener!=null) {
						// A Throwable from tryingCall is caught below and counts as a failed try.
						listener.tryingCall("check", tryNum);
					}
					return getEngine().check();
				} catch (Throwable ex) {
					// Throwable includes Errors and RuntimeExceptions, and all of them except
					// DException are retried.
					log.debug("Exception thrown", ex);
					if (listener!=null) {
						listener.exceptionThrown("check", ex);
					}
					// A DException is rethrown at once without a retry. fillInStackTrace replaces
					// its trace with one recorded here.
					if (ex instanceof DException) {						
						exception = (DException)ex;
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "check")>=0) {
						break;
					} else {
						// The first failure waits delayAfterFirstTryInMilliseconds, and each later
						// failure multiplies the last pause. For example, 1000 ms with a factor of
						// 1.5 gives 1000, 1500 and 2250 ms. The cast truncates and caps at
						// Integer.MAX_VALUE.
						if (tryNum==1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							sleepTime = (int)(sleepTime * this.multiplyDelayEachTimeAfterSecondTry);
						}
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener!=null) {
							listener.sleeping("check", triesLeft, sleepTime);
						}
						// This pause also runs after the final try, before the exception is
						// thrown.
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							// An interrupt only cuts this pause short, and the loop goes on to the
							// next try.
							log.debug("Interruped", ex2);
						}
						// Only the message of the latest failure is kept, not its type or cause.
						exception = new DException(ex.getMessage());
					}
				}
			}					
			// Reached once every try has failed or a DException has ended the loop.
			throw(exception);
		} finally {
			// Runs on success and on failure, so afterCall always follows a completed
			// startingCall.
			log.debug("check() end");
			if (listener!=null) {
				listener.afterCall("check");
			}
		}
	}

	/**
	 * Same retry and listener rules as check().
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
						exception = new DException(ex.getMessage());
					}
				}
			}					
			throw(exception);
		} finally {
			log.debug("logout() end");
			if (listener!=null) {
				listener.afterCall("logout");
			}
		}
	}

	/**
	 * Same retry and listener rules as check().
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
				listener.afterCall("noOp");
			}
		}
	}

	/**
	 * Same rules as check(). arg0 and arg1 are passed unchanged on every try.
	 */
	public byte[] fileRead(long arg0, int arg1) throws DException {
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
					return getEngine().fileRead(arg0,arg1);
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
	 * Same rules as check(). arg0 and arg1 are passed unchanged on every try.
	 */
	public byte[] readFile(long arg0, int arg1) throws DException {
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
					return getEngine().readFile(arg0,arg1);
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
	 * Same rules as check(). accountId is passed unchanged on every try.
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
	 * Same rules as check(). guid is passed unchanged on every try.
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
	 * Same rules as check(). arg0 is passed unchanged on every try.
	 */
	public DArchive getArchive(long arg0) throws DException {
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
					return getEngine().getArchive(arg0);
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
	 * Same rules as check(). arg0 is passed unchanged on every try.
	 */
	public DArchive getArchiveFromName(String arg0) throws DException {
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
					return getEngine().getArchiveFromName(arg0);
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
	 * Same rules as check(). alertId is passed unchanged on every try.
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

}
