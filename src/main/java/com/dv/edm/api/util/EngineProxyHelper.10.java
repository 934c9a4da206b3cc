package com.dv.edm.api.util;
import com.dv.edm.api.bean.DUserSetting;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;
import java.io.Serializable;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for engine proxies: each call is forwarded to getEngine() and retried on failures other
 * than DException. Listener callbacks wrap each call in this order: startingCall, then tryingCall
 * per attempt, then exceptionThrown and sleeping per failure, and afterCall last.
 */
public abstract class EngineProxyHelper implements EngineInterface, Serializable {

	private Logger log = LoggerFactory.getLogger(getClass());
	/**
	 * Searched with Arrays.binarySearch, so this array must stay sorted in natural String order. A
	 * listed method is not retried after a failure other than DException.
	 */
	private final String[] methodsToNotRetry = new String[] { "uploadFile" };
	private int numTries;
	private int delayAfterFirstTryInMilliseconds;
	/**
	 * Applied from the second failure on. The product is truncated back to int when it is stored
	 * in the int delay.
	 */
	private float multiplyDelayEachTimeAfterSecondTry;

	private EngineProxyHelperListener listener;

	/**
	 * Runs the engine call up to numTries times, the same way as every method below. A DException
	 * from the engine ends the call at once, while any other Throwable is retried after a growing
	 * sleep.
	 */
	@Override
	public void openFile(long arg0, int arg1) throws DException {
		log.debug("openFile()");
		if (listener != null)
			listener.startingCall("openFile");
		
		DException exception = null;
		// i counts the attempts left. After the i-- test it already excludes the current attempt,
		// so with numTries = 3 the failure logs report 2, 1 and then 0.
		int i = numTries;
		int tryNum = 1;
		int delay = delayAfterFirstTryInMilliseconds;
		try {
			for (;i-- > 0;) {
				try {
					if (listener != null)
						listener.tryingCall("openFile", tryNum);
					getEngine().openFile(arg0, arg1);
					return;
				} catch (Throwable e) {
					log.debug("Exception thrown", e);
					if (listener != null)
						listener.exceptionThrown("openFile", e);
					// A DException is taken as the engine's final answer, so it is never retried.
					if (e instanceof DException) {
						exception = (DException) e;
						// Re-records the stack trace at this point and replaces the one the
						// exception had when the engine threw it.
						exception.fillInStackTrace();
						break;
					} else if (Arrays.binarySearch(methodsToNotRetry, "openFile") < 0) {
						// Worked numbers: with a 500 ms first delay and a multiplier of 1.5, the
						// failures sleep 500, 750 and then 1125 ms.
						if (tryNum == 1) // First time fail
							delay = delayAfterFirstTryInMilliseconds;
						else
							delay *= multiplyDelayEachTimeAfterSecondTry;
						// A sleep follows every non-DException failure, including the failure of
						// the last attempt, before the loop ends.
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", i, delay);
						if (listener != null)
							listener.sleeping("openFile", i, delay);
						try {
							// An interrupt only ends this sleep early. The loop carries on with
							// the remaining attempts.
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
			// Rethrows the last failure. This is either the engine's own DException or a
			// DException that carries only the message of the last other Throwable, and that
			// Throwable's type and stack trace are not kept.
			throw exception;
		} finally {
			// The finally block also runs after a successful return, so each startingCall is
			// always matched by an afterCall.
			log.debug("openFile() end");
			if (listener != null)
				listener.afterCall("openFile");
		}
	}

	/**
	 * Same retry policy as openFile(). The revision argument is passed through unchanged on every
	 * attempt.
	 */
	@Override
	public   void openFileWithRev(long arg0, int arg1, int arg2) throws DException {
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
					getEngine().openFileWithRev(arg0, arg1, arg2);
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
	 * Same retry policy as openFile(). A failure that is not a DException repeats packageStart for
	 * the same packageId.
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
	 * Same retry policy as openFile(). Each retry sends the whole policy again with identical
	 * arguments.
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
	 * Same retry policy as openFile(). Each retry repeats the move with the same arguments.
	 */
	@Override
	public   void processInstanceMove(long arg0, int arg1) throws DException {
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
					getEngine().processInstanceMove(arg0, arg1);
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
	 * Same retry policy as openFile(). After a failure that is not a DException, the reset request
	 * for userName is sent again, so the engine can receive it more than once.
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
	 * Same retry policy as openFile(). Each retry runs the job identified by arg0 again.
	 */
	@Override
	public   void runSystemJob(int arg0) throws DException {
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
					getEngine().runSystemJob(arg0);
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
	 * Same retry policy as openFile(). restrictAccessIps is passed through unchanged on every
	 * attempt.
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
	 * Same retry policy as openFile(). The same array instance is passed on every attempt.
	 */
	@Override
	public   void setUserSettings(DUserSetting[] arg0) throws DException {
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
					getEngine().setUserSettings(arg0);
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
	 * Same retry policy as openFile(). The listener sees touchSession like any other call,
	 * including its sleeps between attempts.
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

}
