package com.dv.edm.api.util;

import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;
import java.io.Serializable;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Engine-call wrappers that retry failed calls, report progress to an optional listener,
 * and log each attempt.
 */
public abstract class EngineProxyHelper implements EngineInterface, Serializable{

    /**
     * The logger is named for the runtime subclass, so log lines carry that class name.
     */
    private Logger log = LoggerFactory.getLogger(this.getClass());

    /**
     * Arrays.binarySearch is run on this array, so it must stay sorted in ascending order, or a
     * listed name can be missed. None of the methods in this class passes "uploadFile", so this
     * check never stops a retry here.
     */
    private final String[] methodsToNotRetry = {"uploadFile"};

    private int	numTries;
    private	int	delayAfterFirstTryInMilliseconds;
    /**
     * Applied from the second failure on; the first failure always waits
     * delayAfterFirstTryInMilliseconds.
     */
    private float multiplyDelayEachTimeAfterSecondTry;

    /**
     * Optional; when null, no progress callbacks are made.
     */
    private EngineProxyHelperListener listener;

    /**
     * Calls checkout on the engine with retries. A DException ends the call at once; any other
     * failure sleeps and tries again, up to numTries tries in all.
     */
    @Override
    public void	checkout(long arg0, int arg1, int arg2) throws DException {
        log.debug("checkout()");
        if(listener != null){listener.startingCall("checkout");}
        int tries = numTries;
        int tryNum = 1;
        int sleepTime = this.delayAfterFirstTryInMilliseconds;
        DException engineEx = null;
        try{
            // Runs at most numTries times. tryNum counts attempts from 1 for the listener.
            while(tries-- > 0){
                try{
                    if(listener != null){listener.tryingCall("checkout", tryNum);}
                    // getEngine() is called again on every try.
                    getEngine().checkout(arg0, arg1, arg2);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("checkout", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        // A DException is never retried and is rethrown as is. fillInStackTrace
                        // replaces the engine's stack trace with the current one, so the rethrown
                        // exception points into this wrapper, not to where the engine raised it.
                        engineEx.fillInStackTrace();
                        break;
                    }
                    if(Arrays.binarySearch(methodsToNotRetry, "checkout") >= 0){break;}
                    // The first failure always starts from the base delay, so the value set before
                    // the loop is only a default.
                    if(tryNum == 1){
                        sleepTime = this.delayAfterFirstTryInMilliseconds;
                    }else{
                        // The cast truncates. With a 500 ms delay and a factor of 1.5, failures
                        // one to four sleep 500, 750, 1125 and 1687 ms. A factor below 1 shrinks
                        // the delay. A negative result makes Thread.sleep throw
                        // IllegalArgumentException, which is not caught below and leaves the
                        // method.
                        sleepTime = (int)(sleepTime * multiplyDelayEachTimeAfterSecondTry);
                    }
                    // tries was already decremented by the loop test, so this is the number of
                    // tries still to come. With numTries 3, the first failure logs 2. After the
                    // last try it logs 0 and still sleeps once before the exception is thrown.
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepTime);
                    if(listener != null){listener.sleeping("checkout", tries, sleepTime);}
                    // After this sleep the Throwable is replaced by a new DException that keeps
                    // only its message; the cause and stack trace are dropped. Each later failure
                    // overwrites it, so only the last failure's message reaches the caller.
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
            // Reached once every try has failed, or after a break. If numTries is zero or less the
            // loop never runs and engineEx is still null, so throw raises a NullPointerException,
            // not a DException.
            throw engineEx;
        }finally{
            log.debug("checkout() end");
            if(listener != null){listener.afterCall("checkout");}
        }
    }
    /**
     * Same retry wrapper as checkout, around closeFile(arg0): a DException is rethrown at once,
     * and other failures are retried with growing delays.
     */
    @Override
    public void	closeFile(long arg0) throws	DException {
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
                    getEngine().closeFile(arg0);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("closeFile", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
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
     * Same retry wrapper as checkout, around deleteArchiveAlert(alertId). The same id is passed on
     * every try.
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
     * Same retry wrapper as checkout, around deleteObject(arg0). A non-DException failure is
     * retried, so the delete may be sent more than once.
     */
    @Override
    public void	deleteObject(long arg0)	throws DException {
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
                    getEngine().deleteObject(arg0);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("deleteObject", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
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
     * Same retry wrapper as checkout, around deleteRecord(arg0). A non-DException failure is
     * retried, so the delete may be sent more than once.
     */
    @Override
    public void	deleteRecord(long arg0)	throws DException {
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
                    getEngine().deleteRecord(arg0);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("deleteRecord", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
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
     * Same retry wrapper as checkout, around documentClose. mode, documentId and checkin are
     * passed unchanged on every try.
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
     * Same retry wrapper as checkout, around documentConvertToFolder(docId).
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
     * Same retry wrapper as checkout, around fileClose(arg0).
     */
    @Override
    public void	fileClose(long arg0) throws DException {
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
                    getEngine().fileClose(arg0);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("fileClose", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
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
     * Same retry wrapper as checkout, around fileConvertToDocument(arg0).
     */
    @Override
    public void	fileConvertToDocument(long arg0) throws DException {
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
                    getEngine().fileConvertToDocument(arg0);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("fileConvertToDocument", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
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
     * Same retry wrapper as checkout, around fileConvertToFolder(arg0).
     */
    @Override
    public void	fileConvertToFolder(long arg0) throws DException {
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
                    getEngine().fileConvertToFolder(arg0);
                    return;
                }catch(Throwable t){
                    log.debug("Exception thrown", t);
                    if(listener != null){listener.exceptionThrown("fileConvertToFolder", t);}
                    if(t instanceof DException){
                        engineEx = (DException)t;
                        engineEx.fillInStackTrace();
                        break;
                    }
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
     * Same retry wrapper as checkout, around fileOpenForRead(fileId).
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

}
