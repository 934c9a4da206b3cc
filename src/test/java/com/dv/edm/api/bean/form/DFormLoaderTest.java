/*
 * Tests the XML round trip of forms. DArchive.loadForm and DFormLoader.parseXmlFile must read
 * every item kind, the tree views, the record-name definition and the scripts. Invalid files fail
 * with ParseException messages that start with 'Exception: ', and saveAsXml output must reload to
 * the same description. Saving requires creatorApp, saveAsTapestry writes the expected inputs, and
 * validateLevels needs text from every level. The describe helper flattens a form into lines that
 * can be compared as lists.
 */
package com.dv.edm.api.bean.form;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dv.edm.api.bean.DArchive;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DFormLoaderTest {

	/**
	 * Gives each test a fresh directory, removed afterwards, for the files it writes.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loadsEveryItemKindTreeRecordNameAndScripts() throws Exception {
		// The archive id passed here shows up as the form's table name "7".
		DArchive archive = new DArchive(7);
		archive.loadForm(Forms.path("full-form.xml"));
		DFormDefinition form = archive.getFormDefinition();

		assertEquals(2, form.creatorApp);
		assertEquals("7", form.formTable);
		assertEquals("600", form.getFormWidth());
		List<String> fields = new ArrayList<String>();
		for (DDBItem item : form.getDbItems()) {
			// Flattens each db item to field:type:size, so order, types and sizes are checked in
			// one comparison.
			fields.add(item.getDataField() + ":" + item.getDataFieldType() + ":" + item.getDataFieldSize());
		}
		assertEquals(Arrays.asList("customer:1:40", "amount:5:10", "qty:2:0", "created:3:255", "stamp:4:255",
				"section:7:62", "paid:6:0", "price:8:12", "country:1:255", "state:1:255", "priority:1:255",
				"active:6:0"), fields);
		// Scale is kept apart from size: amount has size 10 and scale 2.
		assertEquals(2, form.getItem("amount").getDataFieldScale());

		// Panel items keep their XML order, so the indexes below pick out specific item kinds.
		DItem[] main = form.getPanels()[0].getItems();
		assertEquals(DItem.ITEM_TYPE_LABEL, main[0].getType());
		assertEquals("#eeeeee", main[0].bgColor);
		assertEquals(10, main[0].x);
		DTextField customer = (DTextField) main[1];
		assertEquals("ACME", customer.defaultText);
		assertTrue(customer.isForceUpperCase());

		DItem[] details = form.getPanels()[1].getItems();
		DCombo country = (DCombo) details[0];
		// List names and values are parallel arrays, and the default is stored both as a name and
		// as a value.
		assertArrayEquals(new String[] { "USA", "Canada" }, country.getListNames());
		assertArrayEquals(new String[] { "us", "ca" }, country.getListValues());
		assertEquals("USA", country.defaultName);
		assertEquals("us", country.defaultValue);
		DCombo state = (DCombo) details[1];
		assertEquals("country", state.getCascadeParentField());
		// A cascading combo records its parent field and, for each list entry, the parent value
		// that entry belongs to.
		assertArrayEquals(new String[] { "us", "ca" }, state.getListCascadeParentValues());
		DRadio priority = (DRadio) details[2];
		assertArrayEquals(new String[] { "h", "l" }, priority.getListValues());
		assertEquals("Low", priority.getDefaultName());
		assertTrue(((DCheckBox) details[3]).defaultState);
		DLine line = (DLine) details[4];
		// Colours are read back as 'r,g,b' text through parseColorToString.
		assertEquals("1,2,3", line.parseColorToString(line.lineColor));
		assertEquals(2, line.lineThickness);
		DRect rect = (DRect) details[5];
		assertEquals("10,20,30", rect.parseColorToString(rect.fillColor));
		assertEquals("40,50,60", rect.parseColorToString(rect.frameColor));
		assertFalse(rect.isSolid);
		assertEquals("logo.png", ((DImage) details[6]).imagePath);

		assertEquals(2, form.treeViews.length);
		DTreeLevel[] levels = form.treeViews[0].levels;
		assertEquals("By year", form.treeViews[0].getName());
		assertEquals("Year", levels[0].getName());
		assertEquals(2, levels[0].getType());
		assertEquals("customer", levels[1].getExpression());
		assertEquals(1, levels[1].getType());
		assertEquals(1, form.treeViews[1].levels[0].getViewIndex());
		assertEquals(1, form.getRecordNameDefType());
		// The record-name definition keeps its braces, including the year: modifier on the date
		// field created.
		assertEquals("{customer}-{year:created}", form.getRecordNameDef());
		assertEquals("var shown = true;", form.getScript());
		assertEquals("log(\"saved\");", form.getServerScript());
		assertEquals("Basic", form.getSearchGroups()[0].getSearchGroupName());
	}

	@Test
	public void rejectsInvalidFormsWithExceptionPrefix() throws Exception {
		// Each pair is a bad file and the message text expected after the 'Exception: ' prefix.
		String[][] cases = {
				{ "bad-element.xml", "Invalid footer item" },
				{ "bad-creator-app.xml", "Invalid form creatorApp attribute: paintbrush" },
				{ "bad-field-type.xml", "Invalid dataFieldType value: money" },
				{ "reserved-word.xml", "Reserved word used as a data field name: select" },
				{ "bad-record-name.xml", "year modifier only allowed on Date field" } };
		for (String[] c : cases) {
			try {
				Forms.load(c[0]);
				fail(c[0] + " loaded");
			} catch (ParseException ex) {
				assertTrue(ex.getMessage(), ex.getMessage().startsWith("Exception: " + c[1]));
			}
		}
	}

	@Test
	public void savedXmlLoadsAgainUnchanged() throws Exception {
		DFormDefinition form = Forms.load("full-form.xml");
		File saved = tmp.newFile("saved.xml");
		form.saveAsXml(saved.getPath());
		DFormDefinition reloaded = DFormLoader.parseXmlFile(saved.getPath(), 7);

		// Comparing the describe output checks panels, items, their attributes, tree views and
		// search groups at once; the next assertion guards against both sides losing the same
		// data.
		assertEquals(describe(form), describe(reloaded));
		assertTrue(describe(reloaded).contains("Customer textfield customer:1:40 bg=#ffffcc default=ACME upper=true"));
		assertEquals(form.getRecordNameDef(), reloaded.getRecordNameDef());
		assertEquals(1, reloaded.getRecordNameDefType());
		assertEquals(2, reloaded.creatorApp);
		assertEquals(form.getScript(), reloaded.getScript());
	}

	@Test
	public void formWithoutOptionalPartsSavesAndLoadsAgain() throws Exception {
		DFormDefinition form = Forms.load("plain-form.xml");
		assertEquals(0, form.getItem("total").getDataFieldSize());
		assertTrue(form.getItem("total").isDisplayLabel());
		DCombo tier = new DCombo();
		tier.setDataField("tier");
		// Built in code with only a list source, names and values: no cascade values, default,
		// parent or query.
		tier.listSource = DCombo.COMBO_SOURCE_LIST;
		tier.setListNames(new String[] { "Gold" });
		tier.setListValues(new String[] { "g" });
		DPanel main = form.getPanels()[0];
		// copyOf grows the item array to five slots, and the new combo goes into the last one.
		main.setItems(Arrays.copyOf(main.getItems(), 5));
		main.getItems()[4] = tier;
		File saved = tmp.newFile("plain.xml");
		form.saveAsXml(saved.getPath());
		DFormDefinition reloaded = DFormLoader.parseXmlFile(saved.getPath(), 7);

		List<String> described = describe(reloaded);
		// The first six lines, which are the server script, the panel and its four original items,
		// must survive unchanged.
		assertEquals(describe(form).subList(0, 6), described.subList(0, 6));
		// The kind combo has an empty background, and its None entry has a null value; neither
		// entry has a cascade parent value, and the label, default, parent and query are all null.
		assertEquals("null combo kind:1:255 bg=[A, None][a, null][null, null]nullnullnull", described.get(2));
		// A combo fed by an SQL query keeps its query text and has empty lists rather than null
		// ones.
		assertEquals("Code combo code:1:255 bg=[][][]nullnullselect code from codes", described.get(3));
		// The combo built in code reloads with size 0 and gains a cascade array holding one null
		// per list entry.
		assertEquals("null combo tier:1:0 bg=[Gold][g][null]nullnullnull", described.get(6));
		assertTrue(reloaded.getItem("total").isDisplayLabel());
	}

	@Test
	public void saveRefusesFormWithoutCreatorApp() throws Exception {
		DFormDefinition form = Forms.load("full-form.xml");
		// With creatorApp cleared, saveAsXml throws before writing anything, so no file appears.
		form.creatorApp = 0;
		File target = new File(tmp.getRoot(), "never.xml");
		try {
			form.saveAsXml(target.getPath());
			fail();
		} catch (Exception ex) {
			assertEquals("form creatorApp attribute is not populated", ex.getMessage());
		}
		assertFalse(target.exists());
	}

	@Test
	public void tapestryTemplateHasOneInputPerItem() throws Exception {
		DFormDefinition form = Forms.load("full-form.xml");
		File file = tmp.newFile("form.html");
		form.saveAsTapestry(file.getPath());

		// The template is parsed as XML, so it must be well-formed.
		Element root = new SAXBuilder().build(file).getRootElement();
		List<?> inputs = root.getChild("body").getChild("form").getChildren("input");
		// The count and positions pin the template layout: the first input binds the customer
		// label and the twelfth binds the Priority value.
		assertEquals(16, inputs.size());
		assertEquals("Customer data@label", ((Element) inputs.get(0)).getAttributeValue("jwcid"));
		assertEquals("ognl:Priority", ((Element) inputs.get(11)).getAttributeValue("value"));
	}

	@Test
	public void validateLevelsNeedsTextFromEveryLevel() throws Exception {
		DFormDefinition form = Forms.load("full-form.xml");
		// The loaded form's tree levels pass; a level whose script leaves an empty result makes
		// validation fail.
		DFormLoader.validateLevels(form);

		form.treeViews[1].levels = new DTreeLevel[] { new DTreeLevel("Empty", "result = \"\";", 2) };
		try {
			DFormLoader.validateLevels(form);
			fail();
		} catch (Exception ex) {
			assertEquals("Invalid field in tree definition: Result was blank", ex.getMessage());
		}
	}

	/**
	 * Produces one line per script, panel, item, tree view, level and search group, and only the
	 * attributes appended here take part in comparisons.
	 */
	private static List<String> describe(DFormDefinition form) throws Exception {
		List<String> out = new ArrayList<String>();
		out.add("serverScript " + form.getServerScript());
		for (DPanel panel : form.getPanels()) {
			out.add("panel " + panel.getName() + " " + panel.height);
			for (DItem item : panel.getItems()) {
				// Every item gives its label, type name and bgColor, and the branches below add
				// attributes for each subtype.
				String s = item.getLabel() + " " + item.getTypeAsString();
				if (item instanceof DDBItem) {
					DDBItem db = (DDBItem) item;
					s += " " + db.getDataField() + ":" + db.getDataFieldType() + ":" + db.getDataFieldSize();
				}
				s += " bg=" + item.bgColor;
				if (item instanceof DTextField) {
					s += " default=" + ((DTextField) item).defaultText + " upper=" + ((DTextField) item).isForceUpperCase();
				} else if (item instanceof DCombo) {
					DCombo c = (DCombo) item;
					s += Arrays.toString(c.getListNames()) + Arrays.toString(c.getListValues())
							+ Arrays.toString(c.getListCascadeParentValues()) + c.defaultName + c.getCascadeParentField() + c.sqlSourceQuery;
				} else if (item instanceof DRadio) {
					DRadio r = (DRadio) item;
					s += Arrays.toString(r.getListNames()) + Arrays.toString(r.getListValues()) + r.getDefaultName();
				} else if (item instanceof DCheckBox) {
					s += ((DCheckBox) item).defaultState;
				} else if (item instanceof DLine) {
					s += ((DLine) item).parseColorToString(((DLine) item).lineColor) + ((DLine) item).lineThickness;
				} else if (item instanceof DRect) {
					DRect r = (DRect) item;
					s += r.parseColorToString(r.fillColor) + r.parseColorToString(r.frameColor) + r.frameThickness + r.isSolid;
				} else if (item instanceof DImage) {
					s += ((DImage) item).imagePath;
				}
				out.add(s);
			}
		}
		for (DTreeView view : form.treeViews) {
			out.add("view " + view.getName() + " " + view.getDisplayRuleExpression());
			for (DTreeLevel level : view.levels) {
				out.add("level " + level.getName() + " " + level.getType() + " " + level.getExpression());
			}
		}
		for (DSearchGroup group : form.getSearchGroups()) {
			out.add("searchgroup " + group.getSearchGroupName());
		}
		return out;
	}
}
