/*
 * Checks RecordUtil, which moves values between field-name maps or lists and record value arrays
 * laid out in the field order of full-form.xml, a form with twelve fields loaded once for the
 * class. UTC is passed to the string-parsing calls so that dates map to a fixed instant. Some
 * paths match field names case-insensitively and others exactly; the tests pin down each one.
 */
package com.dv.edm.api.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dv.edm.api.bean.DRecord;
import com.dv.edm.api.bean.form.DFormDefinition;
import com.dv.edm.api.bean.form.Forms;

import java.time.Instant;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class RecordUtilTest {

	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
	/**
	 * Loaded once in loadForm and shared read-only by every test.
	 */
	private static DFormDefinition form;

	@BeforeClass
	public static void loadForm() throws Exception {
		form = Forms.load("full-form.xml");
	}

	private static void assertFails(String message, ThrowingRunnable call) {
		// Compares only the message text, whatever the exception type.
		assertEquals(message, assertThrows(Exception.class, call).getMessage());
	}

	@Test
	public void buildsRecordValuesFromTypedStrings() throws Exception {
		Map<String, String> typed = new LinkedHashMap<String, String>();
		// The key is capitalised unlike the form's field, yet the value still lands at position 0
		// and is upper-cased to "ACME".
		typed.put("Customer", "acme");
		typed.put("qty", "7");
		typed.put("paid", "yes");
		typed.put("created", "03/05/2024");
		// An unparseable time gives a null value instead of an exception.
		typed.put("stamp", "not a time");
		Object[] values = RecordUtil.makeObjectArrayForRecordFromStrings(form, typed, UTC);

		// With UTC, "03/05/2024" is read as month/day and becomes midnight UTC on March 5; "7"
		// becomes the Integer 7.
		assertArrayEquals(new Object[] { "ACME", null, 7, Date.from(Instant.parse("2024-03-05T00:00:00Z")), null, null,
				Boolean.TRUE, null, null, null, null, null }, values);
		assertEquals(7, form.getRecordFieldValue(values, "qty"));
	}

	@Test
	public void buildsRecordValuesFromObjects() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("qty", 5);
		// Objects are stored as given, so "us" is not upper-cased, unlike strings parsed by the
		// string-based call.
		map.put("country", "us");
		Object[] values = RecordUtil.makeObjectArrayForRecordFromObjects(form, map);
		assertEquals(5, values[2]);
		assertEquals("us", values[8]);
		assertEquals(12, values.length);

		Map<String, Object> wrongCase = new HashMap<String, Object>();
		wrongCase.put("QTY", 5);
		// Map keys must match field names exactly here, unlike the string-based calls.
		assertFails("Could not find field: QTY", () -> RecordUtil.makeObjectArrayForRecordFromObjects(form, wrongCase));
	}

	@Test
	public void setsRecordValuesByFieldName() throws Exception {
		DRecord record = new DRecord();
		RecordUtil.setRecordFieldValues(form, record, new String[] { "customer", "qty" }, new String[] { "bob", "3" }, UTC);
		// The string overload accepts "QTY" and overwrites qty with 4, while customer keeps "BOB".
		RecordUtil.setRecordFieldValues(form, record, new String[] { "QTY" }, new String[] { "4" }, UTC);
		assertEquals("BOB", record.getValues()[0]);
		assertEquals(4, record.getValues()[2]);

		// After the Object overload, customer reads null again, so that call does not keep values
		// set earlier.
		RecordUtil.setRecordFieldValues(form, record, new String[] { "qty" }, new Object[] { 9 });
		assertEquals(null, record.getValues()[0]);
		assertEquals(9, record.getValues()[2]);

		assertFails("Could not find field: nope",
				() -> RecordUtil.setRecordFieldValues(form, record, new String[] { "nope" }, new String[] { "1" }, UTC));
		assertFails("Must supply the same number of fields and values",
				() -> RecordUtil.setRecordFieldValues(form, record, new String[] { "qty" }, new String[0], UTC));
		assertFails("Must supply the same number of fields and values",
				() -> RecordUtil.setRecordFieldValues(form, record, new String[] { "qty" }, new Object[0]));
		assertFails("Incorrect size in array for objects",
				() -> RecordUtil.setRecordFieldValues(form, new Object[2], new String[] { "qty" }, new Object[] { 1 }));
	}

	@Test
	public void mapsValuesToFieldNames() throws Exception {
		Object[] values = new Object[12];
		values[1] = "12.5";
		Map<String, Object> map = RecordUtil.objectValuesToMap(form, values);
		// Every field gets an entry, even a null one; the value at position 1 appears under
		// "amount" unconverted.
		assertEquals(12, map.size());
		assertEquals("12.5", map.get("amount"));
		assertFails("Internal error:  There are more fields in this form than the object value map",
				() -> RecordUtil.objectValuesToMap(form, new Object[11]));
	}

	@Test
	public void comparesValuesTreatingNullAndEmptyAlike() {
		// Returns false when the arrays match and true when any position differs; null and ""
		// count as equal.
		assertFalse(RecordUtil.compareRecordValues(new Object[] { null, "a", 1 }, new Object[] { "", "a", 1 }));
		assertTrue(RecordUtil.compareRecordValues(new Object[] { null }, new Object[] { "x" }));
		assertTrue(RecordUtil.compareRecordValues(new Object[] { "x" }, new Object[] { "" }));
		assertTrue(RecordUtil.compareRecordValues(new Object[] { "a", 1 }, new Object[] { "a", 2 }));
	}
}
