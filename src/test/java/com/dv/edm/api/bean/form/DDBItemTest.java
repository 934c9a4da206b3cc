/*
 * Tests how form data items turn typed text into stored values. Fields are loaded once from
 * full-form.xml, and text is parsed in UTC unless a test says otherwise. Covered are per-type
 * parsing, boolean and date rules, outline numbers with X placeholders, formatting back to text
 * and validation of final values.
 */
package com.dv.edm.api.bean.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dv.edm.api.bean.value.DOutlineNumber;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.exception.InvalidTypeException;
import com.dv.edm.api.exception.UserException;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

public class DDBItemTest {

	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
	/**
	 * Shared by all tests; loadForm fills it once before any test runs.
	 */
	private static DFormDefinition form;

	@BeforeClass
	public static void loadForm() throws Exception {
		form = Forms.load("full-form.xml");
	}

	/**
	 * Looks the item up by data field name and parses in UTC, so the expected dates below are UTC
	 * instants.
	 */
	private static Object parse(String field, String text) throws Exception {
		return form.getItem(field).parseString(text, UTC);
	}

	/**
	 * Catches java.text.ParseException, which also covers the form package's subclass; exceptions
	 * of any other type escape and fail the test.
	 */
	private static void assertParseFails(String field, String text, String message) throws Exception {
		try {
			parse(field, text);
			fail(text);
		} catch (java.text.ParseException ex) {
			assertEquals(message, ex.getMessage());
		}
	}

	@Test
	public void parsesTypedTextForEachFieldType() throws Exception {
		// The customer field forces upper case, so 'acme' is stored as 'ACME', while state keeps
		// the text as typed.
		assertEquals("ACME", parse("customer", "acme"));
		assertEquals("ny", parse("state", "ny"));
		// Integer fields yield an Integer, which assertEquals matches only against the int 42
		// boxed the same way.
		assertEquals(42, parse("qty", "42"));
		assertEquals(new BigDecimal("12.50"), parse("amount", "12.50"));
		// Thousands separators are dropped before the BigDecimal is built; the scale comes from
		// the text, and BigDecimal.equals compares scale, so 12.50 must stay 12.50.
		assertEquals(new BigDecimal("1234567.50"), parse("price", "1,234,567.50"));
		// The stamp field reads MM/dd/yyyy HH-mm-ss, giving 13:45:30 UTC on 5 March 2024.
		assertEquals(Date.from(Instant.parse("2024-03-05T13:45:30Z")), parse("stamp", "03/05/2024 13-45-30"));
		// Spaces are trimmed, each part is zero-padded to eight digits and x is upper-cased: '
		// 1.12.x ' becomes 00000001.00000012.X.
		assertEquals("00000001.00000012.X", ((DOutlineNumber) parse("section", " 1.12.x ")).realValue);
		// Empty or null text yields null rather than an error.
		assertNull(parse("qty", ""));
		assertNull(parse("qty", null));
	}

	@Test
	public void booleanIsTrueOnlyForYesTrueOrOne() throws Exception {
		// Only yes, true (also trimmed and in capitals) or 1 give TRUE; anything else, including
		// 'y' and '2', gives FALSE instead of failing.
		for (String text : new String[] { "yes", " TRUE ", "1" }) {
			assertEquals(text, Boolean.TRUE, parse("paid", text));
		}
		for (String text : new String[] { "no", "2", "y" }) {
			assertEquals(text, Boolean.FALSE, parse("paid", text));
		}
	}

	@Test
	public void datesParseInTheGivenTimeZone() throws Exception {
		Date march5 = Date.from(Instant.parse("2024-03-05T00:00:00Z"));
		// The month comes first, the year may have two or four digits, and / or - may separate the
		// parts, with or without leading zeros; all four forms give midnight UTC on 5 March 2024.
		for (String text : new String[] { "03/05/24", "3-5-24", "03/05/2024", "3-5-2024" }) {
			assertEquals(text, march5, parse("created", text));
		}
		// In New York the same date means local midnight, which is 05:00 UTC because early March
		// there is UTC-5.
		assertEquals(Date.from(Instant.parse("2024-03-05T05:00:00Z")),
				form.getItem("created").parseString("03/05/2024", TimeZone.getTimeZone("America/New_York")));
		// Month 13 is rejected rather than rolled over, and the message quotes both the text and
		// the field label.
		assertParseFails("created", "13/45/20", "Invalid date '13/45/20' for field 'Created'");
		// A timestamp without its time part fails with a message naming the expected pattern.
		assertParseFails("stamp", "03/05/2024", "Incorrect timestamp format. Use MM/dd/yy HH-mm-ss.");
	}

	@Test
	public void outlineNumbersAllowXOnlyLast() throws Exception {
		// X may appear only as the final part, and an empty part between dots is a format error.
		assertParseFails("section", "X.1", "Can only use X as last number: X.1");
		assertParseFails("section", "1..2", "Invalid format '1..2' for outline number");

		DDBItem section = form.getItem("section");
		// Formatting strips the zero padding, so 00000001.00000012 prints as 1.12, and null
		// formats to null.
		assertEquals("1.12", section.formatAsString(new DOutlineNumber("00000001.00000012")));
		assertNull(section.formatAsString(null));
		try {
			// Any value other than a DOutlineNumber throws InvalidTypeException, and integer items
			// do not support formatAsString at all.
			section.formatAsString("1.12");
			fail();
		} catch (InvalidTypeException expected) {
		}
		try {
			form.getItem("qty").formatAsString(1);
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void finalOutlineNumberMustNotHoldX() throws Exception {
		DDBItem section = form.getItem("section");
		// A final value may not keep an X placeholder; the rejection message shows the value
		// unpadded as 1.X.
		section.validateFinalValue(new DOutlineNumber("00000001.00000002"));
		try {
			section.validateFinalValue(new DOutlineNumber("00000001.X"));
			fail();
		} catch (UserException ex) {
			assertEquals("Value '1.X' is not valid for field 'section'", ex.getMessage());
		}
		try {
			// A plain string is a type error, reported through DException with a message about the
			// required class.
			section.validateFinalValue("1.2");
			fail();
		} catch (DException ex) {
			assertTrue(ex.getMessage().startsWith("Outline number value must be DOutlineNumber class"));
		}
	}

	@Test
	public void outlineNumbersPrintAndSortByStoredForm() {
		// Ordering follows the padded stored text, so 1.2 sorts before 1.10 because 00000002 <
		// 00000010.
		DOutlineNumber one2 = new DOutlineNumber("00000001.00000002");
		DOutlineNumber one10 = new DOutlineNumber("00000001.00000010");
		DOutlineNumber empty = new DOutlineNumber();
		assertEquals("1.2", one2.toString());
		assertEquals("", empty.toString());
		assertTrue(one2.compareTo(one10) < 0);
		assertTrue(one10.compareTo(one2) > 0);
		// An empty outline number prints as "" and sorts before any value, and it equals another
		// empty one.
		assertTrue(empty.compareTo(one2) < 0);
		assertTrue(one2.compareTo(empty) > 0);
		assertEquals(0, empty.compareTo(new DOutlineNumber()));
	}
}
