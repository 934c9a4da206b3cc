package com.dv.edm.api.util;
import com.dv.edm.api.bean.DArchiveAlert;
import com.dv.edm.api.bean.DStringKeyValue;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for engine proxies. Each EngineInterface call is forwarded to getEngine() and retried on
 * failure. A DException from the engine ends the call at once. Any other Throwable is retried
 * until numTries tries are used, unless the method name is in methodsToNotRetry. That array is
 * searched with Arrays.binarySearch, so it must stay sorted in ascending order, and a name missing
 * from it is retried. Every method below repeats the same loop with only the name and the call
 * changed, so a change to the retry rules has to be made in each of them.
 */
public abstract class EngineProxyHelper implements EngineInterface, Serializable {

	private Logger log = LoggerFactory.getLogger(getClass());
	
	// methods to skip retries
	private final String[] methodsToNotRetry = { "uploadFile" }; // needs to be in ascending
	// order

	// number of tries the engine proxy can make before giving up to a call
	// to a method not in methodsToNotRetry
	private int numTries;
	
	// with each retry, a little delay is made
	private int delayAfterFirstTryInMilliseconds;
	
	// factor applied to the delay on each retry after the first one
	private float multiplyDelayEachTimeAfterSecondTry;
	
	/**
	 * May be null, which means no callbacks. For each call it gets startingCall, then tryingCall
	 * for every try, exceptionThrown for every failure, sleeping before every pause, and afterCall
	 * once at the end, whether the call returned or threw.
	 */
	private EngineProxyHelperListener listener;

	/**
	 * Retrying wrapper around the engine's getConfigItem. The later methods follow the same steps.
	 */
	@Override
	public Object getConfigItem(String itemName) throws DException {
		log.debug("getConfigItem()");
		if ( listener != null ) listener.startingCall( "getConfigItem" );
		// numTries must be at least 1. With 0 or less the loop body never runs, exception stays
		// null, and the throw below raises a NullPointerException instead of a DException.
		int triesLeft = numTries;
		int tryNum = 1; // current try num
		int sleepTime = delayAfterFirstTryInMilliseconds;
		DException exception = null;
		try {
			// triesLeft is decremented in the test, so inside the body it already counts only the
			// tries after this one. On the last try the log and the sleeping callback show 0.
			while (triesLeft-- > 0) {
				try {
					if ( listener != null ) listener.tryingCall( "getConfigItem", tryNum );
					// getEngine() is called again on every try rather than being kept from the
					// first one.
					return getEngine().getConfigItem( itemName );
				} catch (Throwable ex) {
					log.debug( "Exception thrown", ex );
					if ( listener != null ) listener.exceptionThrown( "getConfigItem", ex );
					// A DException is taken as the engine's own answer and is not retried.
					// fillInStackTrace replaces its stack trace with the current one, taken here
					// in the proxy.
					if (ex instanceof DException) {
						exception = (DException) ex;
						exception.fillInStackTrace();
					} else if (Arrays.binarySearch( methodsToNotRetry,
							"getConfigItem" ) < 0) { // can be retried
						// compute the time for sleeping
						if (tryNum == 1) sleepTime = delayAfterFirstTryInMilliseconds;
						else sleepTime *= multiplyDelayEachTimeAfterSecondTry;
						// From the second retry on, the delay grows by the factor each time, and
						// the compound assignment truncates the float product to int. For example,
						// a delay of 500 with factor 1.5 gives sleeps of 500, 750, 1125 and 1687
						// ms. A failure on the last try also sleeps before the throw.
						log.debug( "Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime );
						if ( listener != null ) listener.sleeping("getConfigItem", triesLeft, sleepTime);
						try {
							// An interrupt only cuts this sleep short. Thread.sleep clears the
							// interrupt status and it is not set again here, so the loop carries
							// on with the next try.
							Thread.sleep( sleepTime );
						} catch (InterruptedException ex2) {
							log.debug( "Interruped", ex2 );
						}
						// Only the message is kept; the original Throwable is neither attached as
						// the cause nor rethrown. If every try fails this way, the caller gets the
						// DException wrapped on the last try.
						exception = new DException( ex.getMessage() );
						tryNum++;
						continue;
					}
				}
				// DException or a method that must not be retried
				break;
			}
			// Reached after an engine DException, or once the tries run out. It then holds
			// whichever DException was stored last.
			throw exception;
		} finally {
			log.debug("getConfigItem() end");
			// afterCall is in finally, so it fires on both return and throw. startingCall sits
			// outside the try, so if it throws, afterCall is never called.
			if ( listener != null ) listener.afterCall( "getConfigItem" );
		}
	}

	/**
	 * Same retry loop as getConfigItem.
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
	 * Same retry loop as getConfigItem. A retry after a non-DException failure sends the same
	 * alert again.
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
	 * Same retry loop as getConfigItem. A failed try is followed by a fresh createFile call with
	 * the same arguments.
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
	 * Same retry loop as getConfigItem, with the revision number passed through unchanged on every
	 * try.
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
	 * Same retry loop as getConfigItem. The same values array object is passed on every try.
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
	 * Same retry loop as getConfigItem.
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
	 * Same retry loop as getConfigItem. A failed try is followed by a fresh fileCreate call with
	 * the same arguments.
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
	 * Same retry loop as getConfigItem. "fileUpload" is not in methodsToNotRetry, so this method
	 * is retried too.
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
					// Every try hands over the same InputStream object. The proxy neither resets
					// nor reopens it between tries.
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
	 * Same retry loop as getConfigItem.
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

}
