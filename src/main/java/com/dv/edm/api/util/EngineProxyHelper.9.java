package com.dv.edm.api.util;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Delegates each call to the instance returned by getEngine(), retrying after failures other than
 * DException with a growing delay between tries.</p>
 */
public abstract class EngineProxyHelper implements EngineInterface, Serializable {
    
    /**
     * getClass() gives the runtime class, so the log lines carry the name of the concrete
     * subclass, not EngineProxyHelper.
     */
    private Logger log = LoggerFactory.getLogger(getClass());
    
    //Methods that should never be retried
    private final String[] methodsToNotRetry = {"uploadFile"};
    
    /**
     * Total number of calls made, the first one included, not the number of retries. It must be at
     * least 1 for any call to reach the engine.
     */
    private int numTries;
    /**
     * Wait before the second try. It must not be negative, because Thread.sleep rejects negative
     * values with IllegalArgumentException, which would escape the method.
     */
    private int delayAfterFirstTryInMilliseconds;
    /**
     * Applied to each wait after the first one. For example, 500 ms and 2.0 give waits of 500,
     * 1000 and 2000 ms, while 150 ms and 1.5 give 150, 225 and 337 ms, because the cast truncates.
     * A float larger than Integer.MAX_VALUE casts to Integer.MAX_VALUE.
     */
    private float multiplyDelayEachTimeAfterSecondTry;
    /**
     * Optional. Every callback is guarded by a null check. The order per call is startingCall,
     * then tryingCall, exceptionThrown and sleeping for each try, and afterCall last.
     */
    private EngineProxyHelperListener listener;    
    
    /**
     * Calls getEngine().fileOpenForRead, trying up to numTries times. A DException from the engine
     * goes straight to the caller. Any other failure is waited out and retried, and once the tries
     * run out it is rethrown as a DException carrying the last failure's message. The other
     * overrides below repeat this pattern step for step, with only the call and the name given to
     * the listener changed.
     */
    @Override
    public void fileOpenForRead(long fileId, int mode) throws DException {
        log.debug("fileOpenForRead()");
        
        if (listener != null) {
            listener.startingCall("fileOpenForRead");
        }
        
        // triesLeft counts down to stop the loop, and tryNum counts up from 1 for the listener.
        // They move together on every retry.
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        
        // The finally block wraps the whole loop, so afterCall fires on success, on a DException,
        // and on anything thrown from a listener or from Thread.sleep.
        try {
            // Post-decrement: with numTries of 3 the body runs 3 times, and inside it triesLeft
            // already holds the tries that remain after the current one (2, 1, 0).
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        listener.tryingCall("fileOpenForRead", tryNum);
                    }
                    
                    // getEngine() is called on every try rather than once, so each retry uses
                    // whatever instance it returns at that moment.
                    getEngine().fileOpenForRead(fileId, mode);
                    return;
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    
                    if (listener != null) {
                        listener.exceptionThrown("fileOpenForRead", ex);
                    }
                    
                    // A DException is the engine's own failure report. It is handed to the caller
                    // at once and never retried.
                    if (ex instanceof DException) {
                        exception = (DException)ex;
                        // fillInStackTrace overwrites the recorded stack with the current one, so
                        // the trace points into this proxy and the engine-side frames are lost.
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "fileOpenForRead") >= 0) {
                        break;
                    } else {
                        // The first failure waits the base delay, and each later failure
                        // multiplies the previous wait. With numTries 4, a 500 ms base and factor
                        // 2.0, four failures wait 500, 1000, 2000 and 4000 ms.
                        if (tryNum == 1) {
                            sleepTime = delayAfterFirstTryInMilliseconds;
                        } else {
                            sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                        }
                        
                        // triesLeft here is the number of tries still to come. After the last
                        // failure it is 0, yet the wait below still happens before the exception
                        // is thrown.
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        
                        if (listener != null) {
                            listener.sleeping("fileOpenForRead", triesLeft, sleepTime);
                        }
                    
                        // An interrupt only cuts the current wait short and the retries go on.
                        // Thread.sleep clears the interrupted status when it throws, and nothing
                        // here sets it again.
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException ex2) {
                            log.debug("Interruped", ex2);
                        }
                        
                        // Only the message is carried over, and the original type and cause are
                        // dropped. Each failure replaces the previous one, so the caller sees the
                        // last failure's message, which may be null.
                        exception = new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
                
            // This is reached after a break or after every try has failed. A successful call has
            // already returned from inside the loop.
            throw exception;
        } finally {
            // Runs on success and on failure alike, so each "()" log line has a matching "() end".
            log.debug("fileOpenForRead() end");
            if (listener != null) {
                listener.afterCall("fileOpenForRead");
            }
        }
    }

    /**
     * Retries fileOpenForWrite with mode in the same way as fileOpenForRead. The listener sees the
     * name "fileOpenForWrite", the same name the overload without mode uses, so the two cannot be
     * told apart there.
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
     * Retries the fileOpenForWrite overload without mode in the same way as fileOpenForRead. Each
     * retry sends the same arguments again.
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
     * Retries fileOpenWithRev in the same way as fileOpenForRead, passing revision and flags
     * through unchanged.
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
     * Retries fileUpdate in the same way as fileOpenForRead. version is an Integer and is passed
     * on as given, null included.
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
     * Retries fileWrite in the same way as fileOpenForRead. Every try passes the same data array
     * reference, so the array must not be changed while the call is retrying.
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
     * Retries formReplace in the same way as fileOpenForRead. The same newFormBytes array
     * reference is passed on each try.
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
     * Retries linkObjects in the same way as fileOpenForRead. The listener and the log name it
     * "linkObjects", separately from objectsLink, even though both take the same parameters.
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
     * Retries objectUpdateTreeImportInfo in the same way as fileOpenForRead. The same Date
     * reference is passed on each try.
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
     * Retries objectsLink in the same way as fileOpenForRead. Its parameters match linkObjects,
     * but it calls the engine's objectsLink and reports under its own name.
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

}
