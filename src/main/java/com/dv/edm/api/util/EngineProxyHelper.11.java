package com.dv.edm.api.util;

import com.dv.edm.api.bean.DArchiveAlert;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;
import java.io.Serializable;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each method forwards to the same method of getEngine() and repeats the call on failure,
 * following the rules in the comment on methodsToNotRetry. All methods share one shape, and the
 * method name appears as a string in the log, listener and binarySearch calls. That string must
 * match the real name in all places, because methodsToNotRetry is matched by name.
 */
public abstract class EngineProxyHelper implements EngineInterface, Serializable{
    /**
     * Because the class is abstract, getClass() names the logger after the concrete subclass.
     */
    private Logger log=LoggerFactory.getLogger(getClass());
    
    /** If a <code>DException</code> is thrown in any of the calls to
     * <code>EngineInterface</code> methods, it is *always* thrown right away.
     * If any other <code>Exception</code> is thrown, the call will be retried
     * after a certain time.
     * The methods listed here are not retried. They must be kept in
     * alphabetical order, because they are looked up with a binary search.
     */
    private final String[] methodsToNotRetry={"uploadFile"};
    
    /**
     * Upper bound on engine calls per proxied method, counting the first call; 1 means no retry.
     */
    private int numTries;
    /**
     * Wait in milliseconds after the first failed call. With 0, every wait is 0, since later waits
     * are multiples of it.
     */
    private int delayAfterFirstTryInMilliseconds;
    /**
     * Factor applied to the previous wait from the second failure on. Values below 1 shrink the
     * wait.
     */
    private float multiplyDelayEachTimeAfterSecondTry;
    /**
     * May be null, and every callback is guarded. Per proxied call the order is startingCall, then
     * for each try tryingCall, followed by exceptionThrown and sleeping on failure, and afterCall
     * at the end.
     */
    private EngineProxyHelperListener listener;
    
    
    /**
     * Retrying forward of treeImportCancel. The methods below repeat these steps and differ only
     * in the forwarded call and the name given to the log and listener.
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
        // The finally block runs after a successful return as well as after a throw, so each
        // startingCall gets exactly one afterCall. startingCall runs before this try, so if it
        // throws, afterCall is not called.
        try{
            // The decrement happens in the loop test, so inside the body triesLeft counts only the
            // calls still to come, and it is 0 on the last try; that is the value the log and
            // listener.sleeping report. With numTries zero or negative the engine is never called,
            // exception stays null, and the throw after the loop raises a NullPointerException.
            while(triesLeft-->0){
                try{
                    if(listener!=null)
                        listener.tryingCall("treeImportCancel", tryNum);
                    // A successful call returns at once, and finally still sends afterCall.
                    getEngine().treeImportCancel(id);
                    return;
                }
                catch(Throwable ex){
                    log.debug("Exception thrown", ex);
                    if(listener!=null)
                        listener.exceptionThrown("treeImportCancel", ex);
                    
                    // A DException ends the loop on any try, even the first, so it reaches the
                    // caller with no wait.
                    if(ex instanceof DException){
                        exception=(DException)ex;
                        // fillInStackTrace replaces the trace recorded where the engine threw with
                        // the current stack, so the rethrown DException appears to come from this
                        // proxy method.
                        exception.fillInStackTrace(); // We should set a better Stack Trace here
                        break;
                    }
                    else if(Arrays.binarySearch(methodsToNotRetry, "treeImportCancel")>=0){
                        break;
                    }
                    else{
                        // The first failure waits delayAfterFirstTryInMilliseconds, and each later
                        // failure multiplies the previous wait and truncates it to int. With a
                        // delay of 3 ms and a multiplier of 1.5 the waits are 3, 4, 6 and 9 ms.
                        // With a delay of 1 and a multiplier of 1.5 the wait stays at 1, because
                        // 1.5 truncates back to 1. A product above Integer.MAX_VALUE becomes
                        // Integer.MAX_VALUE.
                        if(tryNum==1)
                            sleepTime=delayAfterFirstTryInMilliseconds;
                        else
                            sleepTime=(int)((float)sleepTime*multiplyDelayEachTimeAfterSecondTry);
                        
                        log.debug("Other exception. Tries left: {}. Sleeping: {}ms", triesLeft, sleepTime);
                        if(listener!=null)
                            listener.sleeping("treeImportCancel", triesLeft, sleepTime);
                        
                        try{
                            // This wait also follows the last permitted try, so the caller waits
                            // once more before the exception is thrown. A negative sleepTime makes
                            // Thread.sleep throw IllegalArgumentException, which escapes this
                            // catch block and leaves the method through finally with no further
                            // tries.
                            Thread.sleep(sleepTime);
                        }
                        catch(InterruptedException ex2){
                            log.debug("Interruped", ex2);
                        }
                        // Only the message is kept; the thrown DException gets neither the
                        // original type nor its stack trace, which reach only the debug log and
                        // listener.exceptionThrown. The variable is overwritten on each failure,
                        // so the caller sees the message of the last failure.
                        exception=new DException(ex.getMessage());
                        tryNum++;
                    }
                }
            }
            
            // Reached only after a break or when the tries run out. exception then holds either
            // the DException from the engine or the wrapped message of the last failure.
            throw exception;
        }
        finally{
            log.debug("treeImportCancel() end");
            if(listener!=null)
                listener.afterCall("treeImportCancel");
        }
    }

    /**
     * Same retry steps as treeImportCancel, passing all six arguments unchanged on every try.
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
     * Same retry steps as treeImportCancel; failures other than DException are retried.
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
     * Same retry steps as treeImportCancel; failures other than DException are retried.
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
     * Same retry steps as treeImportCancel; the same alert reference is passed on every try.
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
     * Same retry steps as treeImportCancel; flags is passed as given, including null.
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
     * Same retry steps as treeImportCancel; the same three strings are passed on every try.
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
     * Same retry steps as treeImportCancel; the same values array is passed on every try.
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
     * This overload reports itself as "updateRecord" just like the other one, so log lines and
     * listener callbacks cannot tell the two apart.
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
     * Same retry steps as treeImportCancel; the same data array is passed to the engine again on
     * every retry.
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
