package com.dv.edm.api.util;
import com.dv.edm.api.bean.DRecord;
import com.dv.edm.api.bean.DRecordNote;
import com.dv.edm.api.bean.DRecordRev;
import com.dv.edm.api.bean.DSearchHit;
import com.dv.edm.api.bean.DServerInfo;
import com.dv.edm.api.bean.DStringKeyValue;
import com.dv.edm.api.bean.DTreeImportConfig;
import com.dv.edm.api.bean.DUser;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;
import java.io.Serializable;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps each EngineInterface call in a retry loop around getEngine(), which is called again on
 * every try. A DException from the engine ends the call at once. Any other Throwable, Errors
 * included, is retried after a growing delay unless the method's name is in methodsToNotRetry.
 */
public abstract class EngineProxyHelper implements EngineInterface, Serializable {
	
	/**
	 * getClass() names the logger after the concrete subclass, not after EngineProxyHelper.
	 */
	private Logger log = LoggerFactory.getLogger(getClass());

	/**
	 * Keep this array sorted, since each method looks up its own name with Arrays.binarySearch.
	 */
	private final String[] methodsToNotRetry = {"uploadFile"};		//for these methods we do not retry it if a non DException exception occurs
    
	/**
	 * Must be at least 1. Each method calls the engine at most this many times.
	 */
	private int numTries;											//number of tries
	private int delayAfterFirstTryInMilliseconds;					//after first try, sleep for so many milliseconds
	private float multiplyDelayEachTimeAfterSecondTry;				//each time multiply by this amount the sleep time
	
	/**
	 * Optional, since every callback is guarded by a null check. Per call it gets startingCall
	 * once, then tryingCall for each attempt, exceptionThrown for each failure and sleeping before
	 * each delay. Last comes afterCall in the finally block, whether the call returns or throws.
	 */
	private EngineProxyHelperListener listener;
	
	
	@Override
	public DRecord getRecordFromObject(long objId) throws DException {
		log.debug("getRecordFromObject()");
		
		if (listener != null) listener.startingCall("getRecordFromObject");
		try {
			int triesLeft = numTries;
			int tryNum = 1;
			int sleepTime = delayAfterFirstTryInMilliseconds;
			DException exception = null;
			// triesLeft is decremented in the test, so inside the body it already counts the tries
			// after this one. The sleeping callback and the log receive that value.
			while(triesLeft-- > 0) {
				try {
					if (listener != null) listener.tryingCall("getRecordFromObject",tryNum);
					// A successful try returns at once, and the finally block still reports
					// afterCall.
					return getEngine().getRecordFromObject(objId);
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if (listener != null) listener.exceptionThrown("getRecordFromObject",ex);
					
					if (ex instanceof DException) {
						//if we get a DException, then we do not retry, we exit
						exception = (DException)ex;
						// fillInStackTrace replaces the recorded stack trace with the current one,
						// so the rethrown DException points at this helper rather than at the
						// place where the engine threw it.
						exception.fillInStackTrace();
						break;
					}
					// Arrays.binarySearch only finds a name if methodsToNotRetry is sorted. None
					// of the methods in this class are listed, so every non-DException failure
					// here is retried.
					if (Arrays.binarySearch(methodsToNotRetry, "getRecordFromObject") < 0) {
						// The first delay is the configured value unchanged. The multiplier
						// applies only from the second failure on.
						if (tryNum == 1) {
							sleepTime = delayAfterFirstTryInMilliseconds;
						} else {
							// From the second failure on, each delay is the previous one times the
							// multiplier, cut to an int. With a 500ms delay and multiplier 1.5 the
							// sleeps are 500, 750, 1125 and 1687ms. A product above
							// Integer.MAX_VALUE narrows to Integer.MAX_VALUE.
							sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
						}
						
						log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
						if (listener != null) listener.sleeping("getRecordFromObject",triesLeft, sleepTime);
						try {
							// A negative delay or multiplier makes Thread.sleep throw
							// IllegalArgumentException. That exception leaves the method straight
							// from inside this catch block, and no further tries run.
							Thread.sleep(sleepTime);
						} catch (InterruptedException ex2) {
							log.debug("Interruped", ex2);
						}
						// Only the message of the failure is carried on. The original throwable
						// and its type reach only the debug log and the listener.
						exception = new DException(ex.getMessage());
					} else {
						//methods in methodsToNotRetry are not retried
						break;
					}
					++tryNum;
				}
			}
			
			// With numTries at 0 or below the loop never runs and exception stays null, so this
			// throw raises a NullPointerException instead of a DException.
			throw exception;
		} finally {
			log.debug("getRecordFromObject() end");
			if (listener != null) listener.afterCall("getRecordFromObject");
		}
	}

	/**
	 * Same retry pattern as getRecordFromObject. "recordListNotes" is the name given to the
	 * listener and to the no-retry lookup.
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
	 * Same retry pattern, reported under "getRecordRevisions".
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
	 * Same retry pattern. A non-DException failure sends the same query string again on the next
	 * try.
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
	 * Same retry pattern, repeating the call with the same id and fields.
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
	 * Same retry pattern, reported under "getServerInfo".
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
	 * Same retry pattern, repeating the call with the same arhiveId and fieldName.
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
	 * Same retry pattern, reported under "treeImportConfigGet".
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
	 * Same retry pattern, reported under "treeImportConfigList".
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
	 * Same retry pattern. A non-DException failure sends the same username and password again on
	 * the next try. A DException, such as a rejected login from the engine, is not retried.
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
	 * Same retry pattern, reported under "userGetMe".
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

}
