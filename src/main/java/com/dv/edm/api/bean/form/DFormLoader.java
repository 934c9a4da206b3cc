/*
 * Reads a form definition XML file into a DFormDefinition and checks it. parseXmlFile parses the
 * file with JDOM and copies the root attributes onto the form. It then dispatches each root child
 * by its element name. Panels and search groups are appended to growing arrays, while tree,
 * recordname, script and serverScript children fill single fields. After the loop, validateForm
 * builds the record name against a placeholder record from makeSampleRecord. validateLevels runs
 * the same kind of check over tree levels, but parseXmlFile does not call it.
 */
package com.dv.edm.api.bean.form;

import com.dv.store.util.ArrayUtil;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class DFormLoader
{		
	/**
	 * archiveId is passed to the constructor and also stored as a decimal string in formTable, so
	 * archive 42 gives formTable "42". Every exception inside the try is caught, printed and
	 * rewrapped, including the ParseExceptions thrown here. Callers therefore see a ParseException
	 * whose message starts with "Exception: ".
	 */
	public static DFormDefinition parseXmlFile(String filename,long archiveId) throws ParseException
	{
		try (FileInputStream fis = new FileInputStream(filename)) {
			// The File is used only to read the modification time; the stream opened above is what
			// gets parsed.
			File file = new File(filename);
			SAXBuilder builder = new SAXBuilder();
			// External entities are resolved through FormEntityResolver instead of the builder's
			// default lookup.
			builder.setEntityResolver(new FormEntityResolver());
			Document doc = builder.build(fis);
			DFormDefinition form = new DFormDefinition(archiveId);
			// set the form's last modified time from the file
			form.setLastModifiedTime(new Date(file.lastModified()));
	
			// find attributes from root element
			Element root = doc.getRootElement();
	
			// read attributes and load form defaults
			form.formTable = archiveId+"";
			form.formColor = root.getAttributeValue("formColor");
			// Width and height are passed on as raw strings, null when the attribute is absent.
			form.setFormWidth( root.getAttributeValue("formWidth"));
			form.setFormHeight( root.getAttributeValue("formHeight"));
	
			form.formBorder = root.getAttributeValue("formBorder");
			form.formBorderColor = root.getAttributeValue("formBorderColor");
			form.formBorderSize = root.getAttributeValue("formBorderSize");
			// When the attribute is absent, creatorApp keeps its default. Matching ignores case,
			// so "FormBuilder" gives 2 and "SIMPLEFORMBUILDER" gives 1. Any other value rejects
			// the whole file.
			String creatorAppStr = root.getAttributeValue("creatorApp");
			if( creatorAppStr!=null)
			{
				if( creatorAppStr.equalsIgnoreCase("formbuilder")) {
					form.creatorApp = 2;
				} else if (creatorAppStr.equalsIgnoreCase("simpleformbuilder")) {
					form.creatorApp = 1;
				} else {
					throw new ParseException("Invalid form creatorApp attribute: "+creatorAppStr);
				}
			}
			
			// getChildren returns only element children, so the cast below holds, and text or
			// comments between elements are skipped.
			List rootChildren = root.getChildren();
			
			for (int i = 0; i < rootChildren.size(); i++)
			{
				Element child = (Element) rootChildren.get(i);
				if( child.getName().equals("panel"))
				{
					// Appends by copying into an array one slot longer, which keeps panels in
					// document order. getPanels must already return a non-null array, possibly
					// empty, for its length to be read.
					form.setPanels((DPanel[])ArrayUtil.resizeObjectArray(form.getPanels(),form.getPanels().length+1));
					form.getPanels()[form.getPanels().length-1] = new DPanel(child, form);
				} else if( child.getName().equals("tree")) {
	                // A second tree element replaces the views from the first, because loadTree
	                // assigns a fresh array.
	                loadTree(form,child);
				} else if( child.getName().equals("recordname")) {
	                loadRecordName(form,child);
				} else if( child.getName().equals("script")) {
	                loadScript(form,child);
				} else if( child.getName().equals("serverScript")) {
	                form.setServerScript(child.getText());
				} else if( child.getName().equals("searchgroup")) {
					form.setSearchGroups((DSearchGroup[])ArrayUtil.resizeObjectArray(form.getSearchGroups(),form.getSearchGroups().length+1));
					form.getSearchGroups()[form.getSearchGroups().length-1] = new DSearchGroup(child, form);
				} else {
					// Any element name not handled above fails the parse.
					throw new ParseException("Invalid "+child.getName()+" item: non-panel items must be contained in panels.");
				}
			}
			// Runs only after every child is read, because the sample record needs all db items
			// and the record name definition.
			validateForm(form);
	
			return form;
		} catch (Exception ex)
		{
			ex.printStackTrace();
			throw new ParseException("Exception: "+ex.getMessage());
		}
	
	}
	
    private static void validateForm(DFormDefinition formDef) throws Exception {
        validateRecordNameDef(formDef);
    }

    /**
     * Any failure is printed and rethrown unchanged. Through parseXmlFile's catch, a record name
     * definition that cannot be built fails the load.
     */
    public static void validateRecordNameDef(DFormDefinition formDef) throws Exception {
        try
        {
	        Map fields = makeSampleRecord(formDef);
	        RecordExpressionBuilder reb = new RecordExpressionBuilder(formDef,fields);
	        reb.buildRecordName();
        }
        catch( Exception e ) {
            System.out.println("Exception "+e.getMessage());
            System.out.println("Exception cause "+e.getCause());
            throw e;
        }
    }
    /**
     * Maps each item's data field name to a placeholder value. Date and timestamp fields both get
     * the current time, and a type with no case maps to null. If two items share a data field name,
     * the later item's value wins.
     */
    public static Map makeSampleRecord(DFormDefinition formDef)
    {
        HashMap map = new HashMap();
        DDBItem[] items = formDef.getDbItems();
        for( int i = 0; i < items.length; i++ )
        {
            DDBItem item = items[i];
            String name = item.getDataField();
            Object value = null;
            if( item.getDataFieldType() == DDBItem.FIELD_TYPE_DATE )
            {
                value = new java.util.Date();
            }
            else if( item.getDataFieldType() == DDBItem.FIELD_TYPE_BOOLEAN )
            {
                value = Boolean.FALSE;
            }
            else if( item.getDataFieldType() == DDBItem.FIELD_TYPE_DECIMAL )
            {
                value = new java.math.BigDecimal(598743232.55);
            }
            else if( item.getDataFieldType() == DDBItem.FIELD_TYPE_INT )
            {
                value = Integer.valueOf(555873454);
            }
            else if( item.getDataFieldType() == DDBItem.FIELD_TYPE_TEXT )
            {
                value = "The quick brown fox jumps over the lazy dog.";
            }
            else if( item.getDataFieldType() == DDBItem.FIELD_TYPE_TIMESTAMP )
            {
                value = new java.util.Date();
            }
            // Items that share a data field name overwrite each other. For example, a text item
            // "title" and an int item "count" give {title="The quick brown fox jumps over the lazy
            // dog.", count=555873454}.
            map.put(name,value);
            
        }
        return map;
    }

    /**
     * A form with no tree views, or a view with no levels, passes. Every level must yield a
     * non-empty string from buildTreeLevel on the sample record. Any failure, including a blank
     * result, is rethrown as a new Exception prefixed "Invalid field in tree definition: " that
     * carries only the message.
     */
    public static void validateLevels(DFormDefinition formDef) throws Exception {
        try
        {
            System.out.println("formDef.treeViews "+formDef.treeViews);
	        if( formDef.treeViews != null && formDef.treeViews.length > 0 )
	        {
		        Map fields = makeSampleRecord(formDef);
		        RecordExpressionBuilder reb = new RecordExpressionBuilder(formDef,fields);
		        
		        for( DTreeView view : formDef.treeViews )
		        {
		            if( view.levels != null && view.levels.length > 0 )
		            {
		                for(DTreeLevel level : view.levels )
		                {
		                    String result = reb.buildTreeLevel(level);
		                    if( result != null && result.length() > 0 );// good! its valid
		                    else throw new Exception("Result was blank");
		                }
		            }
		        }
	        }
        } catch( Exception ex ) {
            throw new Exception("Invalid field in tree definition: "+ex.getMessage());
        }
    }

    /**
     * The type "simple" gives 1 and "beanshell" gives 2, ignoring case. A missing or other type
     * leaves the definition type unchanged, but the text is still stored.
     */
    private static void loadRecordName(DFormDefinition formDef, Element element) {
        String attr = element.getAttributeValue("type");
        if( attr != null )
        {
            if(attr.equalsIgnoreCase("simple"))
                formDef.setRecordNameDefType(1);
            else if(attr.equalsIgnoreCase("beanshell"))
                formDef.setRecordNameDefType(2);
        }
        formDef.setRecordNameDef(element.getText());

    }
    private static void loadTree(DFormDefinition formDef,
            Element rootElement)
    {
        // Only direct "view" children are read. Views are indexed in document order from 0, and
        // each index is copied onto the view and onto its levels.
        List<Element> views = rootElement.getChildren("view");
        formDef.treeViews = new DTreeView[views.size()];
        int i = 0;
        for( Element viewElement : views )
        {
            formDef.treeViews[i] = loadTreeView(viewElement,i);
            i++;
        }

    }
    private static DTreeView loadTreeView( Element elem, int viewIndex )
    {
        DTreeView treeView = new DTreeView();
        treeView.setIndex(viewIndex);
        if (elem.getAttribute("name") != null) {
            treeView.setName( elem.getAttribute("name").getValue() );
        }   
        if (elem.getAttribute("displayRuleExpression") != null) {
            treeView.setDisplayRuleExpression( elem.getAttribute("displayRuleExpression").getValue() );
        }
        List<Element> treeLevelElements = elem.getChildren("level");
        treeView.levels = new DTreeLevel[treeLevelElements.size()];
        int i = 0;
        for( Element levelElem : treeLevelElements ) {
            // The body is the value of the first content node only. An element with no content
            // makes getContent(0) throw, which fails the parse.
            String body = levelElem.getContent(0).getValue();
            // With the "" default, type is never null here, and any value other than "beanshell"
            // (ignoring case) gives type 1.
            String type = levelElem.getAttributeValue("type", "");
            String name = levelElem.getAttributeValue("name", "");
            int typeInt = 1;
            if( type != null && type.equalsIgnoreCase("beanshell"))
                typeInt = 2;
            DTreeLevel treeLevel = new DTreeLevel(
                    name,
                    body,
                    typeInt
                   );
            treeLevel.setViewIndex(viewIndex);
            treeView.levels[i++] = treeLevel;
        }
        return treeView;
    }	
    private static void loadScript(DFormDefinition form,
            Element elem)
    {
        form.setScript(elem.getText());
    }
	
}
