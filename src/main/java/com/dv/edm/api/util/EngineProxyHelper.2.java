package com.dv.edm.api.util;

import com.dv.edm.api.bean.DArchive;
import com.dv.edm.api.bean.DArchiveAlert;
import com.dv.edm.api.bean.DObject;
import com.dv.edm.api.bean.DObjectNote;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;
import java.io.Serializable;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Forwarding methods that call the engine, retry failed calls with a delay,
 * and report each step to an optional listener.
 */
public abstract class EngineProxyHelper implements EngineInterface, Serializable {

    private Logger log = LoggerFactory.getLogger(getClass());
    /**
     * Arrays.binarySearch needs this array kept in ascending order. An unsorted entry may not be
     * found, and that method would then be retried. None of the methods in this class is listed,
     * so all of them retry.
     */
    private final String[] methodsToNotRetry = {"uploadFile"};

    /**
     * Total engine calls per method, the first included.
     */
    private int numTries;	
    /**
     * Sleep in milliseconds after the first non-DException failure.
     */
    private int delayAfterFirstTryInMilliseconds;
    /**
     * Factor applied to the previous sleep from the second failure on. Values below 1 shorten the
     * delay, and 1 keeps it fixed.
     */
    private float multiplyDelayEachTimeAfterSecondTry;
    /**
     * May be null, in which case every notification is skipped.
     */
    private EngineProxyHelperListener listener;

	/**
	 * Forwards to the engine under the retry rules below. Each method after this one repeats the
	 * same steps, with its own name in the listener calls and the no-retry lookup.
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
		
			// Post-decrement makes the body run at most numTries times, counting the first call.
			while(triesLeft-- > 0) {
				try {
					// tryNum counts from 1, so the listener sees 1 for the first call and 2 for
					// the first retry.
					if(listener != null) listener.tryingCall("listArchiveAlerts", tryNum);
					return getEngine().listArchiveAlerts();
				} catch (Throwable ex) {
					log.debug("Exception thrown", ex);
					if(listener != null) listener.exceptionThrown("listArchiveAlerts", ex);
					// A DException from the engine ends the loop at once with no retry.
					// fillInStackTrace resets its trace to this point before it is rethrown.
					if(ex instanceof DException) {
						exception=(DException) ex;
						exception.fillInStackTrace();
						break;
					}
					// The name passed here must match an entry in methodsToNotRetry exactly. A
					// listed method stops after its first non-DException failure without sleeping.
					if(Arrays.binarySearch(methodsToNotRetry, "listArchiveAlerts")>=0) break;
					// The delay grows only from the second failure on and is truncated to int. For
					// example, 100 ms with a factor of 1.5 gives sleeps of 100, 150, 225 and 337
					// ms.
					if(tryNum==1) sleepTime = delayAfterFirstTryInMilliseconds;
					else sleepTime = (int) (sleepTime*multiplyDelayEachTimeAfterSecondTry);
					// Every other Throwable, Errors included, is retried. A sleep follows each
					// such failure, the final one too, which is logged with zero tries left.
					log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
					if(listener != null) listener.sleeping("listArchiveAlerts", triesLeft, sleepTime);
					try {
						// An interrupt ends only the current sleep. It is logged, the thread's
						// interrupt status stays cleared, and the remaining tries still run.
						Thread.sleep(sleepTime);
					} catch (InterruptedException ex2) {
						log.debug("Interruped", ex2);
					}
					// Only the message is carried into the new DException. The type and trace of
					// the caught Throwable are not passed on.
					exception=new DException(ex.getMessage());
				}
				tryNum++;
			}
			// After a DException break this is the engine's own exception. After the tries run out
			// it is the wrapper built from the last failure.
			throw exception;
			
		} finally {
			log.debug("listArchiveAlerts() end");
			// This runs after success and after every failure path. startingCall sits outside the
			// try, so afterCall follows only calls that got past it.
			if(listener != null) listener.afterCall("listArchiveAlerts");
		}
	}
	
	/**
	 * Same retry steps as listArchiveAlerts. permissionAction is passed unchanged to every try.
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
	 * Same retry steps as listArchiveAlerts, with the id passed unchanged to every try.
	 */
	@Override
	public DObject fileGetInfo(long arg0) throws DException {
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
					return getEngine().fileGetInfo(arg0);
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
	
	@Override
	public DObject fileGetInfoWithLinks(long arg0) throws DException {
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
					return getEngine().fileGetInfoWithLinks(arg0);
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

	@Override
	public DObject getFileInfo(long arg0) throws DException {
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
					return getEngine().getFileInfo(arg0);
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
	
	@Override
	public DObject getFileInfoWithLinks(long arg0) throws DException {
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
					return getEngine().getFileInfoWithLinks(arg0);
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

	@Override
	public DObject getObjectInfo(long arg0) throws DException {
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
					return getEngine().getObjectInfo(arg0);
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
	 * Same retry steps as listArchiveAlerts. Both lookup arguments are passed unchanged to every
	 * try.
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
	
	@Override
	public DObject objectGetInfo(long arg0) throws DException {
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
					return getEngine().objectGetInfo(arg0);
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

	@Override
	public DObjectNote[] listObjectNotes(long arg0) throws DException {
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
					return getEngine().listObjectNotes(arg0);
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
	
}
