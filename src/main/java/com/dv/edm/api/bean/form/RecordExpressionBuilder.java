/*
 * Builds a display name for a record from its field values, and evaluates tree level expressions
 * against the same fields. buildRecordName follows the form's record name definition. That can be
 * a template with {field} and {modifier:field} placeholders, or BeanShell code; when neither
 * applies, it falls back to a default made from the first field values. BeanShell evaluation
 * exposes the field map as 'fields' and reads back a String variable named 'result'.
 */
package com.dv.edm.api.bean.form;

import bsh.EvalError;
import bsh.Interpreter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class RecordExpressionBuilder {
    private DFormDefinition formDef;

    // map of field names and field values
    private Map fields;

    public RecordExpressionBuilder(DFormDefinition formDef, Map fields) {
        this.formDef = formDef;
        this.fields = fields;
    }

    public String buildRecordName() throws Exception {
        // A null definition, or a definition whose type code is neither 1 nor 2, falls through to
        // the default name.
        if (formDef.getRecordNameDef() != null) {
            // type 1 is a simple template, type 2 is beanshell
            if (formDef.getRecordNameDefType() == 1) {
                return buildSimple();
            } else if (formDef.getRecordNameDefType() == 2) {
                // can use any beanshell code
                return buildBeanShell(formDef.getRecordNameDef());
            }

        }
        return buildDefault();
    }

    /**
     * evaluate the expression in the tree level and return result.
     * No replacement necessary since either it is sql or beanshell
     */
    public String buildTreeLevel(final DTreeLevel treeLevel) throws Exception {
        // Type 1 levels are not evaluated here and always yield the fixed text 'Pass'; any type
        // other than 1 or 2 throws.
        if (treeLevel.getType() == 2) {
            return buildBeanShell(treeLevel.getExpression());

        } else if (treeLevel.getType() == 1) {
            return "Pass";
        } else {
            throw new Exception("Unknown type in treeLevel");
        }
    }

    /**
     * date formatter used to format date fields
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * return default expression of multiple substrings
     * @return the first field values joined with hyphens
     */
    private String buildDefault() {
        // Entries are taken in whatever order the map's entry set returns them, so which fields
        // are chosen depends on the Map implementation.
        Object[] entries = fields.entrySet().toArray();

        // at most 5 items
        int numItemsToGet = Math.min(entries.length, 5);
        StringBuffer recordName = new StringBuffer();
        for (int i = 0; i < numItemsToGet; i++) {
            String part = "";
            Map.Entry entry = (Map.Entry) entries[i];
            Object fieldVal = entry.getValue();

            // The keys recordID, record and $type$ are skipped, and the limit grows by one to make
            // up for each, but never past the number of entries. Example: entries recordID=7,
            // name=Johnson, code=42 give a limit of 3; recordID is skipped, the limit cannot grow
            // past 3, and the result is 'Johns-42'.
            if (entry.getKey() != null
                    && (entry.getKey().equals("recordID")
                            || entry.getKey().equals("record") || entry.getKey()
                            .equals("$type$"))) {
                // ignore record item
                if (numItemsToGet < entries.length) {
                    numItemsToGet++;
                }
            } else {
                if (fieldVal == null) {
                    fieldVal = "";
                }
                // Dates use the MM/dd/yyyy formatter; every other value, with null already turned
                // into an empty string, is cut to its first five characters.
                if (fieldVal instanceof Date) {
                    part = sdf.format(fieldVal);
                } else {
                    // first n chars
                    String fieldValString = String.valueOf(fieldVal);
                    part = fieldValString.substring(0, Math.min(fieldValString
                            .length(), 5));
                }
                recordName.append(part + "-");
            }
        }

        // chomp off last hyphen
        if (recordName.length() > 0) {
            // Removes the trailing hyphen; with no usable fields the name is an empty string.
            recordName.setLength(recordName.length() - 1);
        }
        return recordName.toString();
    }

    private String buildSimple() throws Exception {
        StringBuffer result = new StringBuffer();
        String def = formDef.getRecordNameDef();

        // Copies the template character by character and replaces each {...} group. Example: with
        // name=Johnson and code=42, '{left 3:name}/{code}' becomes 'Joh/42'.
        for (int i = 0; i < def.length(); i++) {
            char c = def.charAt(i);
            if (c == '{') {
                StringBuffer curField = new StringBuffer();

                i++; // position to next char
                for (; i < def.length(); i++) {
                    c = def.charAt(i);
                    // A nested '{' is an error, while a stray '}' outside a group is copied as
                    // plain text.
                    if (c == '{') {
                        throw new Exception("Missing closing bracket '}'");
                    } else if (c == '}') {
                        break;
                    } else {
                        curField.append(c);
                    }
                }
                // Checked after the loop because the loop also ends when the template runs out
                // before a '}' is found.
                if (c != '}') {
                    throw new Exception("Missing closing bracket '}'");
                }

                String curResult = "";

                // first see if there is a colon
                if (curField.indexOf(":") > -1) {
                    // has colon so it is 'modifier:fieldname' structure
                    String[] fieldParts = curField.toString().split(":");
                    // Only the text before the first colon and the text between the first and
                    // second colons are used.
                    String modifier = fieldParts[0];
                    String realField = fieldParts[1];
                    Object value = fields.get(realField);
                    curResult = applyModifier(modifier, value);
                } else {
                    // a simple replacement is being done
                    Object value = fields.get(curField.toString());

                    // A missing field gives an empty string, and dates use the MM/dd/yyyy
                    // formatter.
                    if (value instanceof Date) {
                        curResult = sdf.format(value);
                    } else if (value == null) {
                        curResult = "";
                    } else {
                        curResult = String.valueOf(value);
                    }
                }

                // now the bracketed item has been determined, so write it
                result.append(curResult);
            } else {
                result.append(c);
            }
        }

        return result.toString();
    }

    private String applyModifier(final String modifier, final Object value)
            throws Exception {

        if (modifier == null) {
            throw new Exception(
                    "Blank modifier name not valid in record name definition");
        }

        // Checked before the modifier is matched, so an unknown modifier, or year or month on a
        // non-date, is not reported when the field value is null.
        if (value == null) {
            return "";
        }

        String result = "";

        // The checks are independent ifs, so an unrecognised modifier leaves the result empty.
        if (modifier.equalsIgnoreCase("year")) {
            if (!(value instanceof Date)) {
                throw new Exception(
                        "year modifier only allowed on Date field");
            }
            result = new SimpleDateFormat("yyyy").format((Date) value);
        }

        if (modifier.equalsIgnoreCase("month")) {
            if (!(value instanceof Date)) {
                throw new Exception(
                        "month modifier only allowed on Date field");
            }
            result = new SimpleDateFormat("MM").format((Date) value);
        }

        if (modifier.toLowerCase().startsWith("left ")) {
            // The count follows 'left ', so 'left 3' keeps at most three characters; a non-numeric
            // count throws NumberFormatException.
            int num = Integer.parseInt(modifier.substring(5));
            String valueString = String.valueOf(value);
            result = valueString.substring(0, Math.min(num, valueString
                    .length()));
        }

        return result;
    }

    private String buildBeanShell(String expression) throws Exception {
        String result = "";

        try {

            Interpreter bsh = new Interpreter();
            bsh.set("fields", fields);
            bsh.set("localResult", result);
            // The script variable result starts as an empty string, so an expression that never
            // assigns it yields an empty name.
            bsh.eval("result=\"\"");
            // Lets the expression use java.text classes such as SimpleDateFormat without
            // qualifying them.
            bsh.eval("import java.text.*");

            // now entire thing
            bsh.eval(expression);

            Object res = bsh.get("result");

            // A result of any other type, such as a number, is rejected instead of being
            // converted.
            if (!(res instanceof String)) {
                throw new Exception("Result must be of type String, not "
                        + res.getClass().getName());
            }

            result = (String) res;
            System.out.println("result=" + result + "  ");

        } catch (EvalError ex) {
            ex.printStackTrace();
            // Interpreter errors are printed and then rethrown wrapped in a plain Exception, with
            // the EvalError as the cause.
            throw new Exception(ex);
        }

        return result;
    }

}
