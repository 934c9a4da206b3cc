package com.dv.edm.api.util;
import com.dv.edm.api.bean.DObject;
import com.dv.edm.api.bean.DObjectRev;
import com.dv.edm.api.bean.DQueuedAlert;
import com.dv.edm.api.bean.DRecord;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;
import java.io.Serializable;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Abstract helper handle delay/retry logic to call the underlying Engine.
public abstract class EngineProxyHelper implements EngineInterface, Serializable {

    /**
     * getClass() resolves to the concrete subclass, so log output is filed under the subclass's
     * name.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Arrays.binarySearch is used on this array, so any names added must keep it sorted in natural
     * String order.
     */
    private final String[] methodsToNotRetry = {"uploadFile"};
    /**
     * Number of engine calls per method, counting the first. It must be 1 or more for a call to
     * ever reach the engine.
     */
    private int numTries;
    /**
     * Pause in milliseconds after the first non-DException failure. It must not be negative,
     * because Thread.sleep throws for negative values.
     */
    private int delayAfterFirstTryInMilliseconds;
    /**
     * Factor applied to the previous pause from the second failure on. A value of 1 keeps the
     * pause constant.
     */
    private float multiplyDelayEachTimeAfterSecondTry;
    /**
     * Optional; when it is null, every callback is skipped.
     */
    private EngineProxyHelperListener listener;

    /**
     * Calls the engine's fileGetInfoForRev through the retry loop that every method in this class
     * repeats. A DException from the engine is rethrown at once without another try. Any other
     * Throwable, including runtime exceptions and errors, is retried up to numTries times with a
     * growing pause, and the last one is rethrown as a DException. The listener sees startingCall
     * once, then tryingCall, exceptionThrown and sleeping for each try, and afterCall last,
     * whether the call returned or threw.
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
            // The post-decrement means the body runs exactly numTries times. When a failure is
            // logged, triesLeft already counts the current try as used, so with numTries 3 the
            // logged values are 2, 1 and 0.
            while (triesLeft-- > 0) {
                try {
                    if (listener != null) {
                        // This listener call sits inside the try, so anything it throws is caught
                        // below and handled like an engine failure, which means it is retried
                        // unless it is a DException.
                        listener.tryingCall("fileGetInfoForRev", tryNum);
                    }
                    // getEngine() is called again on every try rather than once before the loop.
                    return getEngine().fileGetInfoForRev(objectId, revNumber);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) {
                        listener.exceptionThrown("fileGetInfoForRev", ex);
                    }
                    if (ex instanceof DException) {
                        exception = (DException) ex;
                        // This re-records the stack trace at this point, which replaces the trace
                        // the engine filled in. The DException's own type and message are kept.
                        // The break stops retries because the engine reported a failure rather
                        // than a transport or runtime problem.
                        exception.fillInStackTrace();
                        break;
                    } else {
                        // binarySearch only gives a defined result on a sorted array. None of the
                        // method names in this class is in methodsToNotRetry, so this branch is
                        // always taken here.
                        if (Arrays.binarySearch(methodsToNotRetry, "fileGetInfoForRev") < 0) {
                            if (tryNum == 1) {
                                // The first pause is never scaled. The multiplier applies only
                                // from the second failure on.
                                sleepTime = delayAfterFirstTryInMilliseconds;
                            } else {
                                // The product is truncated by the int cast. With a base of 100 and
                                // a multiplier of 1.5, the pauses are 100, 150, 225 and then 337
                                // (not 337.5). A product beyond the int range is clamped to
                                // Integer.MAX_VALUE by the float-to-int conversion. A multiplier
                                // below 1 makes the pauses shrink.
                                sleepTime = (int) (sleepTime * multiplyDelayEachTimeAfterSecondTry);
                            }
                            // triesLeft is 0 on the last failure, yet the sleep below still
                            // follows.
                            log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                            if (listener != null) {
                                listener.sleeping("fileGetInfoForRev", triesLeft, sleepTime);
                            }
                            try {
                                // The pause also happens after the final try, before the loop ends
                                // and the exception is thrown. With numTries 3, base delay 500 and
                                // multiplier 2.0, the pauses are 500, 1000 and 2000 ms, so the
                                // caller waits 3.5 s before the failure comes back. Thread.sleep
                                // rejects a negative value with IllegalArgumentException, and that
                                // would leave this method directly, because only
                                // InterruptedException is caught here.
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ex2) {
                                // When Thread.sleep throws InterruptedException, the thread's
                                // interrupt status is cleared, and it is not set again here. The
                                // loop goes on to the next try without having slept the full time.
                                log.debug("Interruped", ex2);
                            }

                            // Only the message of the non-DException failure is carried over. Its
                            // type, stack and cause are not attached. Each failed try overwrites
                            // this, so the exception thrown after the loop holds the message of
                            // the last failure.
                            exception = new DException(ex.getMessage());
                            tryNum++;
                        } else {
                            break;
                        }
                    }
                }
            }
            // exception is only null here when the loop body never ran, which happens when
            // numTries is zero or negative. In that case throwing null raises a
            // NullPointerException rather than a DException, so numTries must be at least 1.
            throw exception;
        } finally {
            // The finally block runs after a return or a throw, so afterCall is paired with every
            // startingCall, including when the loop never ran.
            log.debug("fileGetInfoForRev() end");
            if (listener != null) {
                listener.afterCall("fileGetInfoForRev");
            }
        }
    }

    /**
     * Same retry loop and listener sequence as fileGetInfoForRev, applied to the engine's
     * getFileInfoForRev.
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
     * Same retry loop as fileGetInfoForRev, applied to listCheckouts. options is passed through
     * unchanged on every try.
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
     * Same retry loop as fileGetInfoForRev, applied to listChildObjects.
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
     * Same retry loop as fileGetInfoForRev, applied to listRecordQueuedAlerts.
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
     * Same retry loop as fileGetInfoForRev. On a non-DException failure the whole createRecord
     * call is sent again with the same values array.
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
     * This overload reports to the log and the listener under the same name, "createRecord", as
     * the single-folder form, so callbacks cannot tell the two apart.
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
     * Same retry loop as fileGetInfoForRev. A non-DException failure causes the full
     * createRecordAndMoveObject call to be sent again.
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
     * This overload shares the name "createRecordAndMoveObject" in logs and listener callbacks
     * with the single-folder form.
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
     * Same retry loop as fileGetInfoForRev, applied to getRecord.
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

}
