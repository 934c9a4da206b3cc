/*
 * Pins bean behaviour through public methods only. Query parameters stay paired in the order they
 * were added, and rule strings split into field and value pairs. The tests also cover variant
 * comparison, session-id equality and hashing, storage of the alert date, full-name formatting,
 * and the order in which a record picks its display name. The API record and the store remote
 * record are both covered.
 */
package com.dv.edm.api.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class BeanRulesTest {

	@Test
	public void queryKeepsFieldNamesAndValuesPaired() {
		DQuery query = new DQuery();
		query.addFieldParameter("customer", "acme");
		query.addFieldParameter("qty", "7");
		// Names and values come back as parallel arrays, in the order they were added.
		assertArrayEquals(new String[] { "customer", "qty" }, query.getFields());
		assertArrayEquals(new String[] { "acme", "7" }, query.getValues());
	}

	@Test
	public void categoryAndGroupRulesSplitIntoFieldValuePairs() {
		DArchiveRecordCategoryRule category = new DArchiveRecordCategoryRule();
		// Commas separate rules and '=' separates field from value, so "type=a,year=b" gives two
		// Rule objects.
		category.setRule("type=a,year=b");
		DArchiveRecordCategoryRule.Rule[] rules = category.splitRules();
		assertEquals(2, rules.length);
		assertEquals("type", rules[0].getField());
		assertEquals("a", rules[0].getValue());
		assertEquals("year", rules[1].getField());
		assertEquals("b", rules[1].getValue());

		DArchiveRecordGroupRule group = new DArchiveRecordGroupRule();
		group.setRule("type=a,year=b");
		DArchiveRecordGroupRule.Rule[] groupRules = group.splitRules();
		assertEquals(2, groupRules.length);
		assertEquals("year", groupRules[1].getField());
		assertEquals("b", groupRules[1].getValue());
	}

	@Test
	public void variantsCompareNumbersByValueAndOthersAsText() throws Exception {
		// This instance only serves to call compare on the two argument variants.
		DVariant any = new DVariant(null);
		// Numbers compare by value, so 9 sorts before 10, while as text "10" would sort first.
		assertTrue(any.compare(new DVariant(9), new DVariant(10)) < 0);
		assertTrue(any.compare(new DVariant("b"), new DVariant("a")) > 0);
		// A null value and the empty string count as equal.
		assertEquals(0, any.compare(new DVariant(null), new DVariant("")));
		// Mixed types fall back to text: "10" sorts before "9" because '1' < '9'.
		assertTrue(any.compare(new DVariant(10), new DVariant("9")) < 0);
	}

	@Test
	public void sessionIdsCompareIdsOnlyWhenBothAreSet() {
		byte[] key = { 1, 2 };
		// Byte arrays with the same contents match, even when they are separate array objects.
		assertTrue(new DSessionID(5, key).equals(new DSessionID(5, new byte[] { 1, 2 })));
		assertFalse(new DSessionID(5, key).equals(new DSessionID(6, key)));
		// An id of 0 counts as unset, so only the key bytes are compared.
		assertTrue(new DSessionID(5, key).equals(new DSessionID(0, key)));
		assertFalse(new DSessionID(5, key).equals(new DSessionID(5, new byte[] { 3 })));

		// hashCode must agree with equals: the two equal ids collapse into one entry, and a lookup
		// with id 0 still finds it, so the test relies on the hash not depending on the id.
		Set<DSessionID> ids = new HashSet<DSessionID>(Arrays.asList(new DSessionID(5, key), new DSessionID(5, new byte[] { 1, 2 })));
		assertEquals(1, ids.size());
		assertTrue(ids.contains(new DSessionID(0, new byte[] { 1, 2 })));
	}

	@Test
	public void alertDateFieldCanBeSetFromADate() {
		DArchiveAlert alert = new DArchiveAlert();
		Date date = new Date(0);
		alert.setDateField(date);
		// The Date is kept as its toString text, which uses the default time zone, so getDateField
		// returns a String.
		assertEquals(date.toString(), alert.getDateField());
	}

	@Test
	public void fullNameIsLastCommaFirst() {
		DUser user = new DUser();
		// The full name is empty with no names and the first name alone when only it is set. Both
		// names give "Last, First", and a blank first name is dropped along with the comma.
		assertEquals("", user.getFullName());
		user.setFirstName("Sam");
		assertEquals("Sam", user.getFullName());
		user.setLastName("Lee");
		assertEquals("Lee, Sam", user.getFullName());
		user.setFirstName(" ");
		assertEquals("Lee", user.getFullName());
	}

	@Test
	public void humanNameIsRecordNameThenObjectNameThenId() {
		DRecord record = new DRecord(42);
		// With no record name and no object, the name falls back to "Record " plus the id.
		assertEquals("Record 42", record.getHumanName());
		DObject object = new DObject();
		DObjectRev rev = new DObjectRev();
		rev.setName("scan.pdf");
		object.setCurRevisionObject(rev);
		record.setObject(object);
		// When the record name is unset, the name of the object's current revision is used.
		assertEquals("scan.pdf", record.getHumanName());
		record.setRecordName("");
		// An empty record name is treated the same as an unset one.
		assertEquals("scan.pdf", record.getHumanName());
		record.setRecordName("Invoice 7");
		assertEquals("Invoice 7", record.getHumanName());

		// The store remote subclasses must follow the same fallback order.
		com.dv.store.bean.remote.DRecord remote = new com.dv.store.bean.remote.DRecord(43);
		assertEquals("Record 43", remote.getHumanName());
		com.dv.store.bean.remote.DObject remoteObject = new com.dv.store.bean.remote.DObject();
		remoteObject.setCurRevisionObject(rev);
		remote.setObject(remoteObject);
		assertEquals("scan.pdf", remote.getHumanName());
		remote.setRecordName("Invoice 8");
		assertEquals("Invoice 8", remote.getHumanName());
	}
}
