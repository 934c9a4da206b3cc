/*
 * Describes a named tree view made of ordered levels. It writes itself as a view element whose
 * level children follow the order of the levels array.
 */
package com.dv.edm.api.bean.form;

import java.io.Serializable;

import org.jdom.Element;

/**
 * a tree view.
 */
public class DTreeView implements Serializable {
    static final long serialVersionUID = 1L;

    public DTreeLevel[] levels = new DTreeLevel[0];

    private String name;

    /**
     * Starts as an empty string, so the displayRuleExpression attribute has a value even when no
     * rule was set.
     */
    private String displayRuleExpression = "";

    /**
     * index assigned to this view
     */
    private int index;

    public DTreeView() {
    }

    public DTreeView(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void appendToXml(final Element tree) {

        Element view = new Element("view");
        view.setAttribute("name", getName());
        view.setAttribute("displayRuleExpression", getDisplayRuleExpression());

        // Levels are appended in array order; the view's index is not written.
        for (int i = 0; i < levels.length; i++) {
            DTreeLevel level = levels[i];
            level.appendToXml(view);
        }

        tree.getChildren().add(view);
    }

    public String getDisplayRuleExpression() {
        return displayRuleExpression;
    }

    public void setDisplayRuleExpression(String displayRuleExpression) {
        this.displayRuleExpression = displayRuleExpression;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
