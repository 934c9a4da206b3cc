package com.dv.edm.api.util;
import com.dv.edm.api.bean.DQuery;
import com.dv.edm.api.bean.DStringKeyValue;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;
import java.io.Serializable;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Forwards each EngineInterface call to the wrapped engine, retrying on failure and
// reporting progress to an optional listener.
public abstract class EngineProxyHelper implements EngineInterface, Serializable {

    private Logger log = LoggerFactory.getLogger(getClass());
    /**
     * Names listed here end the loop after their first non-DException failure instead of retrying.
     * The array must stay sorted because lookups use Arrays.binarySearch; a single element is
     * trivially sorted.
     */
    private final String[] methodsToNotRetry = {"uploadFile"};
    /**
     * Total attempts per call, counting the first one.
     */
    private int numTries;
    /**
     * Sleep in milliseconds after the first failed try, and the starting value that later sleeps
     * are multiplied from.
     */
    private int delayAfterFirstTryInMilliseconds;
    /**
     * Factor applied to the previous sleep from the second failure on. The product is truncated
     * back to int.
     */
    private float multiplyDelayEachTimeAfterSecondTry;
    /**
     * Optional. Every callback below is guarded by a null check, so leaving it unset only silences
     * progress reporting.
     */
    private EngineProxyHelperListener listener;

    /**
     * Every method in this class follows the same sequence: startingCall, then up to numTries
     * tries each announced with tryingCall, then afterCall in finally. Only the engine method and
     * the name string passed to the log and the listener differ.
     */
    @Override
    public long folderCreate(long parentId, String name) throws DException {
        log.debug("folderCreate()");
        if (listener != null) {
            listener.startingCall("folderCreate");
        }
        // triesLeft, tryNum and sleepTime are local to each call, so concurrent calls on one proxy
        // keep separate retry state.
        int triesLeft = numTries;
        int tryNum = 1;
        int sleepTime = delayAfterFirstTryInMilliseconds;
        DException exception = null;
        try {
            // The post-decrement runs the body exactly numTries times. It leaves triesLeft holding
            // the number of tries still remaining after the current one. With numTries 3, the
            // first failure reports 2 and the third reports 0.
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        // tryNum is 1-based and increases only after a failed try has slept, so
                        // the listener sees 1, 2, 3 in order.
                        listener.tryingCall("folderCreate", tryNum);
                    }

                    // getEngine() is called again on every try, so each retry uses whatever engine
                    // the subclass returns at that moment.
                    return getEngine().folderCreate(parentId, name);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        // The listener hears about every failure, including a DException that ends
                        // the loop, before the retry decision is made.
                        listener.exceptionThrown("folderCreate", ex);
                    }

                    if (ex instanceof DException) {
                        //Non-retrieable exception. Ignore the ramaining tries, and store the exception thrown
                        exception = (DException) ex;
                        // fillInStackTrace replaces the trace recorded where the engine threw with
                        // the stack at this point. The rethrown instance then shows this proxy
                        // method as its origin, while its message and type stay the same.
                        exception.fillInStackTrace();
                        break;
                    } else if (Arrays.binarySearch(methodsToNotRetry, "folderCreate") >= 0) {
                        break;
                    }

                    // The first failure always sleeps the plain base delay. Each later failure
                    // multiplies the previous sleep, so the delays grow geometrically from the
                    // second failure on.
                    if (tryNum == 1) {
                        sleepTime = delayAfterFirstTryInMilliseconds;
                    } else {
                        // Compound assignment multiplies in float and narrows the result back to
                        // int, so the fraction is dropped and a very large product is capped at
                        // Integer.MAX_VALUE. With delayAfterFirstTryInMilliseconds 1000 and
                        // multiplier 1.5, the successive failures sleep 1000, 1500 and 2250 ms.
                        // With a base of 333 the second sleep is 499, not 499.5.
                        sleepTime *= multiplyDelayEachTimeAfterSecondTry;
                    }

                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                    if (listener != null) {
                        // The listener receives the remaining-try count after this try and the
                        // already truncated int delay that is about to be slept.
                        listener.sleeping("folderCreate", triesLeft, sleepTime);
                    }

                    // This sleep also runs after the last failed try, before the loop condition
                    // ends the loop. A call that fails every time therefore waits after every try,
                    // including the final one. An interrupt ends the sleep early; it is only
                    // logged and the loop carries on.
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex2) {
                        log.debug("Interruped", ex2);
                    }

                    // Any other Throwable, including Errors and runtime exceptions, is rewrapped
                    // with only its message. The original type, cause and stack trace are not
                    // kept. Each failed try overwrites the wrapper from the previous one.
                    exception = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            // Reached after a DException break, after a no-retry break, or when every try has
            // failed. In the last case the exception carries only the message of the final
            // failure. numTries must be at least 1: with zero or less the loop never runs,
            // exception stays null, and throwing null raises NullPointerException.
            throw exception;
        } finally {
            log.debug("folderCreate() end");
            // afterCall runs exactly once per call, whether the call returns a value or throws. It
            // pairs with the single startingCall made before the try block.
            if (listener != null) {
                listener.afterCall("folderCreate");
            }
        }
    }

    /**
     * Same retry sequence as folderCreate, reported as "packageCreate".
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
     * Same retry sequence as folderCreate. The engine call itself may have created the record
     * before failing; a retry calls it again with the same arguments.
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
     * This overload also reports itself as "recordCreate", so listener events and log lines cannot
     * tell the two overloads apart.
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
     * Same retry sequence as folderCreate, reported as "recordCreateFromStrings".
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
     * Same retry sequence as folderCreate. Each retry submits the same DQuery instance again.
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
     * Same retry sequence as folderCreate, passing all five arguments through unchanged on every
     * try.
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
                    // For void calls this return is what ends the retry loop after a success;
                    // without it a successful call would be tried again.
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
     * Same retry sequence as the void archiveConvertToMasterDetail, reported as "cancelQuery".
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
                    // Ends the loop after a successful cancel.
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
     * Same retry sequence, reported as "cancelSystemJob". The engine receives systemId unchanged
     * as an int.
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
                    // Ends the loop after a successful cancel.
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
     * Same retry sequence, reported as "checkin".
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
                    // Ends the loop after a successful checkin.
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

}
