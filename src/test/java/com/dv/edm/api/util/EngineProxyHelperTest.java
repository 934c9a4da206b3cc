/*
 * Checks EngineProxyHelper, which forwards each EngineInterface call to the engine from
 * getEngine(), retries failures with growing pauses and reports every step to a listener. The
 * engine here is a reflection Proxy whose handler first records the call in engineCalls; the
 * listener appends one string per event, so tests compare exact call and event sequences. The
 * broad tests walk every EngineInterface method by reflection and use sampleArgs to build
 * arguments. fileUpload and the record-create calls are expected to be sent only once.
 */
package com.dv.edm.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;

import com.dv.edm.api.exception.DException;
import com.dv.edm.api.intrface.EngineInterface;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class EngineProxyHelperTest {

	/** A caller's subclass: it hands in the engine, here a Proxy standing in for the engine server. */
	static class TestProxy extends EngineProxyHelper {
		EngineInterface engine;

		@Override
		protected EngineInterface getEngine() {
			return engine;
		}
	}

	/** Calls that store a new record: the engine may have stored it before the reply failed. */
	private static final List<String> RECORD_CREATES = Arrays.asList("createRecord", "createRecordAndMoveObject",
			"createRecordFromStrings", "recordCreate", "recordCreateFromStrings");

	private final TestProxy proxy = new TestProxy();
	private final List<String> events = new ArrayList<String>();
	private final List<Method> engineCalls = new ArrayList<Method>();

	@Before
	public void setUp() {
		// With three tries, a 1 ms first delay and a factor of 2, the expected pauses are 1, 2 and
		// 4 ms.
		proxy.setNumTries(3);
		proxy.setDelayAfterFirstTryInMilliseconds(1);
		proxy.setMultiplyDelayEachTimeAfterSecondTry(2f);
		proxy.setListener(new EngineProxyHelperListener() {
			public void startingCall(String name) {
				events.add("startingCall " + name);
			}
			public void afterCall(String name) {
				events.add("afterCall " + name);
			}
			public void tryingCall(String callName, int callAttempt) {
				events.add("tryingCall " + callName + " " + callAttempt);
			}
			public void sleeping(String callName, int callAttempt, int retryIntervalMS) {
				events.add("sleeping " + callName + " " + retryIntervalMS);
			}
			public void exceptionThrown(String callName, Throwable t) {
				events.add("exceptionThrown " + callName + " " + t.getMessage());
			}
		});
	}

	/** The engine answers each call with handler, and every call is counted. */
	private void engine(InvocationHandler handler) {
		// The call is recorded before the handler runs, so engineCalls.size() inside a handler
		// already counts the current call.
		proxy.engine = (EngineInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { EngineInterface.class }, (p, method, args) -> {
					engineCalls.add(method);
					return handler.invoke(p, method, args);
				});
	}

	@Test
	public void retriesAFailureAndReturnsTheAnswer() {
		engine((p, method, args) -> {
			// Only the first call fails, so the second try returns the answer and no second pause
			// is logged.
			if (engineCalls.size() == 1) {
				throw new IllegalStateException("connection reset");
			}
			return "server-1";
		});
		assertEquals("server-1", proxy.getServerId());
		assertEquals(2, engineCalls.size());
		assertEquals(Arrays.asList("startingCall getServerId", "tryingCall getServerId 1",
				"exceptionThrown getServerId connection reset", "sleeping getServerId 1", "tryingCall getServerId 2",
				"afterCall getServerId"), events);
	}

	@Test
	public void engineDExceptionIsThrownAtOnce() {
		engine((p, method, args) -> {
			throw new DException("no such archive");
		});
		try {
			proxy.getArchive(5);
			fail();
		} catch (DException ex) {
			assertEquals("no such archive", ex.getMessage());
		}
		// A DException from the engine is not retried: one call only, yet afterCall is still the
		// last event.
		assertEquals(1, engineCalls.size());
		assertEquals("afterCall getArchive", events.get(events.size() - 1));
	}

	@Test
	public void everyRetriedMethodTriesNumTimesWithGrowingPauses() throws Exception {
		engine((p, method, args) -> {
			// The message carries the call count, so the thrown message shows which try's failure
			// the helper reports.
			throw new RuntimeException("down " + engineCalls.size());
		});
		for (Method method : EngineInterface.class.getMethods()) {
			if (method.getName().equals("getSessionID") || method.getName().equals("fileUpload")
					|| RECORD_CREATES.contains(method.getName())) {
				continue;
			}
			engineCalls.clear();
			events.clear();
			try {
				// Reflection wraps whatever the helper throws in InvocationTargetException. The
				// cause must be a DException with the third failure's message, so other engine
				// exceptions come back converted.
				method.invoke(proxy, sampleArgs(method));
				fail(method.toString());
			} catch (InvocationTargetException ex) {
				assertEquals(method.toString(), DException.class, ex.getCause().getClass());
				assertEquals(method.toString(), "down 3", ex.getCause().getMessage());
			}
			assertEquals(method.toString(), Arrays.asList(method, method, method), engineCalls);
			String name = method.getName();
			// A pause is logged even after the last failed try: 1, then 2, then 4 ms.
			assertEquals(method.toString(), Arrays.asList("startingCall " + name, "tryingCall " + name + " 1",
					"exceptionThrown " + name + " down 1", "sleeping " + name + " 1", "tryingCall " + name + " 2",
					"exceptionThrown " + name + " down 2", "sleeping " + name + " 2", "tryingCall " + name + " 3",
					"exceptionThrown " + name + " down 3", "sleeping " + name + " 4", "afterCall " + name), events);
		}
	}

	@Test
	public void failedUploadIsNotSentAgain() {
		engine((p, method, args) -> {
			throw new IllegalStateException("stream closed");
		});
		try {
			// The engine throws IllegalStateException, but the caller gets a DException with the
			// same message after exactly one call.
			proxy.fileUpload(1, 2, 3, 0, 1, "a.pdf", "application/pdf", new ByteArrayInputStream(new byte[1]));
			fail();
		} catch (DException ex) {
			assertEquals("stream closed", ex.getMessage());
		}
		assertEquals(1, engineCalls.size());
		assertEquals("afterCall fileUpload", events.get(events.size() - 1));
	}

	@Test
	public void failedRecordCreateIsNotSentAgain() throws Exception {
		engine((p, method, args) -> {
			throw new IllegalStateException("reply lost");
		});
		int creates = 0;
		for (Method method : EngineInterface.class.getMethods()) {
			if (!RECORD_CREATES.contains(method.getName())) {
				continue;
			}
			creates++;
			engineCalls.clear();
			try {
				method.invoke(proxy, sampleArgs(method));
				fail(method.toString());
			} catch (InvocationTargetException ex) {
				assertEquals(method.toString(), DException.class, ex.getCause().getClass());
				assertEquals(method.toString(), "reply lost", ex.getCause().getMessage());
			}
			assertEquals(method.toString(), Arrays.asList(method), engineCalls);
		}
		assertEquals(8, creates);
	}

	@Test
	public void numTriesBelowOneIsRefused() {
		// A refused value leaves the earlier setting of 3 in place.
		assertThrows(IllegalArgumentException.class, () -> proxy.setNumTries(0));
		assertEquals(3, proxy.getNumTries());
	}

	@Test
	public void everyMethodForwardsItsArgumentsAndResult() throws Exception {
		List<Object[]> received = new ArrayList<Object[]>();
		List<Object> answers = new ArrayList<Object>();
		engine((p, method, args) -> {
			received.add(args);
			// answers is cleared for each method, so answers.get(0) is this call's value.
			// Returning that same instance lets assertEquals pass even for arrays and streams,
			// which compare by identity.
			answers.add(sample(method.getReturnType(), 99));
			return answers.get(0);
		});
		for (Method method : EngineInterface.class.getMethods()) {
			engineCalls.clear();
			received.clear();
			answers.clear();
			Object[] args = sampleArgs(method);
			Object result = method.invoke(proxy, args);

			assertEquals(method.toString(), Arrays.asList(method), engineCalls);
			// The Proxy hands null rather than an empty array to the handler for methods without
			// parameters.
			Object[] got = received.get(0) == null ? new Object[0] : received.get(0);
			assertEquals(method.toString(), args.length, got.length);
			for (int i = 0; i < args.length; i++) {
				assertEquals(method + " argument " + i, args[i], got[i]);
			}
			assertEquals(method.toString(), answers.get(0), result);
		}
	}

	private static Object[] sampleArgs(Method method) throws Exception {
		Class<?>[] types = method.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			// The seed is the position plus one, so swapped arguments are caught; for example a
			// long in third place becomes 1003.
			args[i] = sample(types[i], i + 1);
		}
		return args;
	}

	/** A value of type that differs with seed and from the type's default. */
	private static Object sample(Class<?> type, int seed) throws Exception {
		// void gives null, which matches the null result from invoke.
		if (type == void.class) return null;
		if (type == long.class || type == Long.class) return 1000L + seed;
		if (type == int.class || type == Integer.class) return 100 + seed;
		if (type == short.class) return (short) (10 + seed);
		if (type == byte.class) return (byte) seed;
		if (type == char.class) return (char) ('a' + seed);
		// Boolean has only one non-default value, so every boolean argument is TRUE.
		if (type == boolean.class) return Boolean.TRUE;
		if (type == String.class || type == Object.class) return "value " + seed;
		if (type == Date.class) return new Date(seed);
		if (type == InputStream.class) return new ByteArrayInputStream(new byte[] { (byte) seed });
		if (type.isArray()) return Array.newInstance(type.getComponentType(), 1);
		// Any other type needs a public no-argument constructor, or getConstructor throws
		// NoSuchMethodException.
		return type.getConstructor().newInstance();
	}
}
