/*
 * Checks how RecordExpressionBuilder turns a form's record-name definition and a field map into
 * text: plain templates (type 1), BeanShell scripts (type 2), the default name used when no
 * definition is set, and tree levels. Every case builds a fresh form through recordName over the
 * same fields map.
 */
package com.dv.edm.api.bean.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class RecordExpressionBuilderTest {

	/**
	 * Calendar months are zero-based, hence Calendar.MARCH; the result is midnight in the JVM's
	 * default time zone.
	 */
	private static final Date MARCH_5_2024 = new GregorianCalendar(2024, Calendar.MARCH, 5).getTime();

	/**
	 * Insertion order matters: the default name reads fields in this order, skips recordID and
	 * stops after five, so "extra" never appears.
	 */
	private static Map<String, Object> fields() {
		Map<String, Object> fields = new LinkedHashMap<String, Object>();
		fields.put("recordID", 99);
		fields.put("customer", "Acme Corp");
		fields.put("created", MARCH_5_2024);
		fields.put("note", null);
		fields.put("qty", 1234567);
		fields.put("city", "Oslo");
		fields.put("extra", "never");
		return fields;
	}

	private static String recordName(int type, String definition) throws Exception {
		DFormDefinition form = new DFormDefinition(1);
		form.setRecordNameDefType(type);
		form.setRecordNameDef(definition);
		return new RecordExpressionBuilder(form, fields()).buildRecordName();
	}

	@Test
	public void simpleTemplateReplacesFieldsAndModifiers() throws Exception {
		// {created} prints as MM/dd/yyyy, {month:created} keeps its leading zero, a null field
		// gives an empty string, and qty prints without grouping.
		assertEquals("Acme Corp 03/05/2024 2024-03 Acm [] 1234567",
				recordName(1, "{customer} {created} {year:created}-{month:created} {left 3:customer} [{note}] {qty}"));
		assertEquals("", recordName(1, "{year:note}"));
		// An unclosed brace, and a brace opened again before the first one closes, both fail with
		// the same message.
		for (String broken : new String[] { "{customer", "{cust{omer}" }) {
			try {
				recordName(1, broken);
				fail(broken);
			} catch (Exception ex) {
				assertEquals("Missing closing bracket '}'", ex.getMessage());
			}
		}
	}

	@Test
	public void beanShellRecordNameMustGiveText() throws Exception {
		assertEquals("ACME CORP/1234567",
				recordName(2, "result = fields.get(\"customer\").toUpperCase() + \"/\" + fields.get(\"qty\");"));
		try {
			// The script's result variable must hold a String; an Integer is refused, and its
			// class name appears in the message.
			recordName(2, "result = 5;");
			fail();
		} catch (Exception ex) {
			assertEquals("Result must be of type String, not java.lang.Integer", ex.getMessage());
		}
	}

	@Test
	public void defaultNameJoinsFirstFiveFieldsSkippingRecordId() throws Exception {
		// In the expected text, customer and qty are cut to five characters ("Acme ", "12345"),
		// the date keeps its full form, and the null note leaves an empty part between two dashes.
		assertEquals("Acme -03/05/2024--12345-Oslo", recordName(0, null));
		assertEquals("Acme -03/05/2024--12345-Oslo", recordName(1, null));
	}

	@Test
	public void treeLevelsRunBeanShellOrPassSql() throws Exception {
		RecordExpressionBuilder builder = new RecordExpressionBuilder(new DFormDefinition(1), fields());
		assertEquals("Oslo", builder.buildTreeLevel(new DTreeLevel("result = fields.get(\"city\");", 2)));
		// A type 1 level is not looked up against the fields; the builder returns "Pass".
		assertEquals("Pass", builder.buildTreeLevel(new DTreeLevel("city", 1)));
		try {
			builder.buildTreeLevel(new DTreeLevel("city", 3));
			fail();
		} catch (Exception ex) {
			assertEquals("Unknown type in treeLevel", ex.getMessage());
		}
	}
}
