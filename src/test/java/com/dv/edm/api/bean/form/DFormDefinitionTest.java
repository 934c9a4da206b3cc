/*
 * Tests form-level logic. validateForm is checked on dropdown cascades: cycles, missing parents
 * and chain depth. The tests also cover lookup of record values by field name, lookup of items and
 * panels, the panel visibility map, the listing of tree levels and the reserved-word check.
 */
package com.dv.edm.api.bean.form;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dv.edm.api.bean.DRecord;
import com.dv.edm.api.exception.FieldNotFoundUserException;
import com.dv.edm.api.exception.UserException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DFormDefinitionTest {

	/**
	 * Labels are the field names in capitals, so messages that quote a label show 'A' while field
	 * names stay 'a'.
	 */
	private static DCombo combo(String field, String parentField) {
		DCombo combo = new DCombo();
		combo.setDataField(field);
		combo.setLabel(field.toUpperCase());
		combo.setCascadeParentField(parentField);
		return combo;
	}

	/**
	 * Puts the items in one panel of a new form with creatorApp 1 and expects validateForm to
	 * throw a UserException with exactly this message; any other exception becomes an
	 * AssertionError.
	 */
	private static void assertValidateFails(String expected, DItem... items) {
		DPanel panel = new DPanel();
		panel.setItems(items);
		DFormDefinition form = new DFormDefinition(1);
		form.creatorApp = 1;
		form.setPanels(new DPanel[] { panel });
		try {
			form.validateForm();
			fail(expected);
		} catch (UserException ex) {
			assertEquals(expected, ex.getMessage());
		} catch (Exception ex) {
			throw new AssertionError(ex);
		}
	}

	@Test
	public void validateRejectsBrokenDropdownDependencies() {
		// Here a depends on b and b depends on a, and the message lists the loop from its start
		// back to it: a, b, a.
		assertValidateFails("You cannot have a circular reference between dropdowns that depend on each other. "
				+ "Here follows the list of fields that form this circular reference: a, b, a",
				combo("a", "b"), combo("b", "a"));
		// The parent is looked up by data field name; the message shows the child's label 'A' and
		// the missing name.
		assertValidateFails("Field 'A' depends on a field named 'missing' but it could not be found",
				combo("a", "missing"));

		// Each combo depends on the next and the last has no parent, giving depth+1 combos joined
		// by depth dependency links, which is enough to be rejected.
		int depth = DCombo.VALIDATE_CIRCULAR_REFERENCE_MAX_SEARCH_DEPTH;
		DItem[] chain = new DItem[depth + 1];
		for (int i = 0; i < depth; i++) {
			chain[i] = combo("c" + i, "c" + (i + 1));
		}
		chain[depth] = combo("c" + depth, null);
		assertValidateFails("Dropdowns that depend on each other exceed maximum depth of " + depth, chain);
	}

	@Test
	public void recordFieldValueIsFoundByNameIgnoringCase() throws Exception {
		DFormDefinition form = Forms.load("full-form.xml");
		// Values are positional, one slot per db item in form order; qty is the third item, hence
		// index 2.
		Object[] values = new Object[form.getDbItems().length];
		values[2] = 42;
		DRecord record = new DRecord();
		record.setValues(values);
		// The name is matched ignoring case, and a DRecord is read through its values array.
		assertEquals(42, form.getRecordFieldValue(record, "QTY"));

		try {
			// An array whose length differs from the db item count is rejected before any lookup.
			form.getRecordFieldValue(new Object[3], "qty");
			fail();
		} catch (Exception ex) {
			assertEquals("Number of fields in form definition does not match number of values in record", ex.getMessage());
		}
		try {
			form.getRecordFieldValue(values, "nope");
			fail();
		} catch (Exception ex) {
			assertEquals("Field not found in form definition: nope", ex.getMessage());
		}
	}

	@Test
	public void itemsAndPanelsAreFoundByName() throws Exception {
		DFormDefinition form = Forms.load("full-form.xml");
		// getItem also ignores case, so 'COUNTRY' finds the country combo; an unknown name throws
		// FieldNotFoundUserException.
		assertTrue(form.getItem("COUNTRY") instanceof DCombo);
		try {
			form.getItem("nope");
			fail();
		} catch (FieldNotFoundUserException ex) {
			assertEquals("Field 'nope' was not found", ex.getMessage());
		}

		// Panel names match ignoring case, so 'details' finds the Details panel, which holds four
		// db items.
		assertSame(form.getPanels()[1], form.getPanelByName("details"));
		assertEquals(4, form.getDbItems("Details").length);
		try {
			form.getPanelByName("Extra");
			fail();
		} catch (Exception ex) {
			assertEquals("Panel \"Extra\" does not exist.", ex.getMessage());
		}
		assertArrayEquals(new String[] { "Main", "Details" }, form.listPanels());

		// The map holds one Boolean per panel, true only for names in the list after trimming and
		// ignoring case, plus a formHeight entry.
		Map<Object, Object> expected = new HashMap<Object, Object>();
		expected.put("Main", Boolean.FALSE);
		expected.put("Details", Boolean.TRUE);
		expected.put("formHeight", 150);
		assertEquals(expected, form.getPanelsShowMap(new String[] { " details " }));
	}

	@Test
	public void treeLevelsAreListedOnce() throws Exception {
		// Across both tree views the listing has two entries in first-seen order: the Year level,
		// then the customer expression.
		List<DTreeLevel> levels = Forms.load("full-form.xml").listUniqueTreeLevels();
		assertEquals(2, levels.size());
		assertEquals("Year", levels.get(0).getName());
		assertEquals("customer", levels.get(1).getExpression());
	}

	@Test
	public void reservedWordsMatchIgnoringCase() {
		// Case is ignored, so 'Status' matches as well as 'select'.
		assertTrue(DFormDefinition.isReservedWord("select"));
		assertTrue(DFormDefinition.isReservedWord("Status"));
		assertFalse(DFormDefinition.isReservedWord("customer"));
	}
}
