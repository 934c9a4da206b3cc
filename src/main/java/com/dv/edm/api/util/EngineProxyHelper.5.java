package com.dv.edm.api.util;
import com.dv.edm.api.bean.DUser;
import com.dv.edm.api.bean.DUserSetting;
import com.dv.edm.api.bean.anno.DAnnoLayer;
import com.dv.edm.api.bean.anno.DAnnoObject;
import com.dv.edm.api.bean.form.DFormDefinition;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;
import java.io.Serializable;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Proxy methods that forward engine calls, retrying failed calls with a delay and notifying a listener.
 */
public abstract class EngineProxyHelper implements EngineInterface, Serializable {

    private Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Looked up with Arrays.binarySearch, so entries must stay in sorted order. None of the method
     * names in this class appear here, so the checks against it never stop a retry.
     */
    private final String[] methodsToNotRetry = {"uploadFile"};

    /**
     * Total attempts, counting the first. It must be at least 1. With zero or less the loop never
     * runs, e is still null, and throw e raises a NullPointerException.
     */
    private int numTries;
    /**
     * Sleep before the second attempt. It must not be negative: Thread.sleep rejects that with
     * IllegalArgumentException, which the retry loop does not catch.
     */
    private int delayAfterFirstTryInMilliseconds;
    /**
     * Factor applied to the previous sleep from the third attempt on. With 1000 ms and 1.5 the
     * sleeps are 1000, 1500 and 2250 ms. The int cast truncates, and a product beyond int range
     * saturates at Integer.MAX_VALUE.
     */
    private float multiplyDelayEachTimeAfterSecondTry;

    /**
     * Optional, since every callback is guarded by a null check. Per call it gets startingCall,
     * then tryingCall, exceptionThrown and sleeping for each attempt, then afterCall.
     */
    private EngineProxyHelperListener listener;

    /**
     * Retry pattern shared by every method below. Only throwables that are not DException are
     * retried. A DException from the engine ends the loop and is rethrown at once.
     */
    @Override
    public DUserSetting[] getUserSettings() throws DException {
        log.debug("getUserSettings()");
        // This sits outside the try, so if startingCall throws, afterCall is not sent.
        if (listener != null) listener.startingCall("getUserSettings");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            // Post-decrement, so inside the body tries holds the attempts left after this one,
            // which is what sleeping reports.
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("getUserSettings", tryNum);
                    // getEngine() is called anew on every attempt.
                    return getEngine().getUserSettings();
                } catch (Throwable ex) {
                    // Catches Throwable, so runtime exceptions and Errors are retried as well.
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("getUserSettings", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        // Refills the stack trace from this point, replacing the one recorded
                        // where the engine raised it.
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "getUserSettings") >= 0) {
                        break;
                    }
                    // The first failure always uses the base delay. From the second failure on,
                    // the previous delay is multiplied by the factor.
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    // This also runs after the final attempt. With numTries 3, the third failure
                    // still sleeps, reporting 0 tries left, before the loop ends.
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("getUserSettings", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        // An interrupt only cuts this sleep short. The loop goes on, and the
                        // thread's interrupted status is left cleared.
                        log.debug("Interruped", intEx);
                    }
                    // Only the message of the latest failure survives here. Its type and cause are
                    // dropped.
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            // Reached after a DException break or when attempts run out.
            throw e;
        } finally {
            // Runs on both return and throw, so afterCall pairs with every startingCall that
            // returned normally.
            log.debug("getUserSettings() end");
            if (listener != null) listener.afterCall("getUserSettings");
        }
    }

    /**
     * Same retry pattern as getUserSettings, forwarding settingType unchanged on each attempt.
     */
    @Override
    public DUserSetting[] getUserSettingsByType(char settingType) throws DException {
        log.debug("getUserSettingsByType()");
        if (listener != null) listener.startingCall("getUserSettingsByType");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("getUserSettingsByType", tryNum);
                    return getEngine().getUserSettingsByType(settingType);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("getUserSettingsByType", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "getUserSettingsByType") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("getUserSettingsByType", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("getUserSettingsByType() end");
            if (listener != null) listener.afterCall("getUserSettingsByType");
        }
    }

    /**
     * Same retry pattern. A failure that is not a DException sends the same users and accountId
     * again, so if an attempt took effect before failing, a retry repeats it.
     */
    @Override
    public DUser[] inviteUsers(DUser[] users, long accountId) throws DException {
        log.debug("inviteUsers()");
        if (listener != null) listener.startingCall("inviteUsers");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("inviteUsers", tryNum);
                    return getEngine().inviteUsers(users, accountId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("inviteUsers", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "inviteUsers") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("inviteUsers", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("inviteUsers() end");
            if (listener != null) listener.afterCall("inviteUsers");
        }
    }

    /**
     * Same retry pattern, passing the three arguments unchanged on each attempt.
     */
    @Override
    public DUser[] userList(boolean getGroups, int permissionAction, boolean includeCurrentUser) throws DException {
        log.debug("userList()");
        if (listener != null) listener.startingCall("userList");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("userList", tryNum);
                    return getEngine().userList(getGroups, permissionAction, includeCurrentUser);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("userList", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "userList") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("userList", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("userList() end");
            if (listener != null) listener.afterCall("userList");
        }
    }

    /**
     * Same retry pattern for a single layer lookup by layerId.
     */
    @Override
    public DAnnoLayer annoLayerGet(long layerId) throws DException {
        log.debug("annoLayerGet()");
        if (listener != null) listener.startingCall("annoLayerGet");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("annoLayerGet", tryNum);
                    return getEngine().annoLayerGet(layerId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("annoLayerGet", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "annoLayerGet") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("annoLayerGet", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("annoLayerGet() end");
            if (listener != null) listener.afterCall("annoLayerGet");
        }
    }

    /**
     * Same retry pattern, forwarding id and type unchanged on each attempt.
     */
    @Override
    public DAnnoLayer[] annoLayerList(long id, short type) throws DException {
        log.debug("annoLayerList()");
        if (listener != null) listener.startingCall("annoLayerList");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("annoLayerList", tryNum);
                    return getEngine().annoLayerList(id, type);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("annoLayerList", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "annoLayerList") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("annoLayerList", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("annoLayerList() end");
            if (listener != null) listener.afterCall("annoLayerList");
        }
    }

    /**
     * Same retry pattern. It is reported to the listener as formGet, separately from getForm.
     */
    @Override
    public DFormDefinition formGet(long archiveId) throws DException {
        log.debug("formGet()");
        if (listener != null) listener.startingCall("formGet");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("formGet", tryNum);
                    return getEngine().formGet(archiveId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("formGet", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "formGet") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("formGet", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("formGet() end");
            if (listener != null) listener.afterCall("formGet");
        }
    }

    /**
     * Same retry pattern. It is reported to the listener as getForm, separately from formGet.
     */
    @Override
    public DFormDefinition getForm(long archiveId) throws DException {
        log.debug("getForm()");
        if (listener != null) listener.startingCall("getForm");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("getForm", tryNum);
                    return getEngine().getForm(archiveId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("getForm", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "getForm") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("getForm", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("getForm() end");
            if (listener != null) listener.afterCall("getForm");
        }
    }

    /**
     * Same retry pattern. The int from the engine is returned as is. A DException ends the loop,
     * while any other failure opens the document again with the same mode.
     */
    @Override
    public int documentOpen(int mode, long documentId) throws DException {
        log.debug("documentOpen()");
        if (listener != null) listener.startingCall("documentOpen");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("documentOpen", tryNum);
                    return getEngine().documentOpen(mode, documentId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("documentOpen", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "documentOpen") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("documentOpen", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("documentOpen() end");
            if (listener != null) listener.afterCall("documentOpen");
        }
    }

    /**
     * Same retry pattern. A failure that is not a DException sends the same name and annoObjects
     * again, so if an attempt created the layer before failing, a retry repeats the create.
     */
    @Override
    public Long annoLayerCreate(long id, String name, DAnnoObject[] annoObjects, short type) throws DException {
        log.debug("annoLayerCreate()");
        if (listener != null) listener.startingCall("annoLayerCreate");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("annoLayerCreate", tryNum);
                    return getEngine().annoLayerCreate(id, name, annoObjects, type);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("annoLayerCreate", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "annoLayerCreate") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("annoLayerCreate", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("annoLayerCreate() end");
            if (listener != null) listener.afterCall("annoLayerCreate");
        }
    }

    /**
     * Same retry pattern. The engine's Long is returned as is, including null.
     */
    @Override
    public Long getQueryCount(long queryId) throws DException {
        log.debug("getQueryCount()");
        if (listener != null) listener.startingCall("getQueryCount");
        int tries = numTries;
        int tryNum = 1;
        int sleepInMillis = delayAfterFirstTryInMilliseconds;
        DException e = null;
        try {
            while (tries-- > 0) {
                try {
                    if (listener != null) listener.tryingCall("getQueryCount", tryNum);
                    return getEngine().getQueryCount(queryId);
                } catch (Throwable ex) {
                    log.debug("Exception thrown", ex);
                    if (listener != null) listener.exceptionThrown("getQueryCount", ex);
                    if (ex instanceof DException) {
                        e = (DException) ex;
                        e.fillInStackTrace();
                        break;
                    }
                    if (Arrays.binarySearch(methodsToNotRetry, "getQueryCount") >= 0) {
                        break;
                    }
                    if (tryNum == 1) {
                        sleepInMillis = delayAfterFirstTryInMilliseconds;
                    } else {
                        sleepInMillis = (int) (sleepInMillis * multiplyDelayEachTimeAfterSecondTry);
                    }
                    log.debug("Other exception. Tries left: {}. Sleeping: {}ms", tries, sleepInMillis);
                    if (listener != null) listener.sleeping("getQueryCount", tries, sleepInMillis);
                    try {
                        Thread.sleep(sleepInMillis);
                    } catch (InterruptedException intEx) {
                        log.debug("Interruped", intEx);
                    }
                    e = new DException(ex.getMessage());
                    tryNum++;
                }
            }
            throw e;
        } finally {
            log.debug("getQueryCount() end");
            if (listener != null) listener.afterCall("getQueryCount");
        }
    }

}
