package com.dv.edm.api.util;

/**
 * Callbacks that receive each call by name: start, each attempt, each wait, any exception and the
 * end.
 */
public interface EngineProxyHelperListener {

	public void startingCall(String name);
	public void afterCall(String name);
	/**@param callName The name of the call, for logging
	 * @param callAttempt The attempt number
	 * */
	public void tryingCall(String callName, int callAttempt);
	/**
	 * Reports the attempt number and the wait in milliseconds before the next try of the named
	 * call.
	 */
	public void sleeping(String callName, int callAttempt, int retryIntervalMS);
	public void exceptionThrown(String callName, Throwable t);
}
