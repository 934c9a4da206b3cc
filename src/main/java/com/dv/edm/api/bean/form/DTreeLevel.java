/*
 * Holds one level of a tree view: a name, an expression and a type code that says how the
 * expression is evaluated. appendToXml writes the level as a level element, and equality and
 * hashing consider only the expression and the type.
 */
package com.dv.edm.api.bean.form;

import java.io.Serializable;

import org.jdom.Element;

/**
 * a level in a Tree
 */
public class DTreeLevel implements Serializable {

    static final long serialVersionUID = 1L;

    private String name;

    /**
     * expression or beanshell code 
     */
    private String expression;

    private int type;

    /**
     * index used to track this level
     */
    private int viewIndex;

    public DTreeLevel() {
    }

    /**
     * Leaves name unset, so it stays null until setName is called.
     */
    public DTreeLevel(String text, int type) {
        setExpression(text);
        this.type = type;
    }

    public DTreeLevel(String name, String text, int type) {
        setName(name);
        setExpression(text);
        setType(type);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String text) {
        this.expression = text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    @Override
    public String toString() {
        return getExpression() + " " + getType();
    }

    public void appendToXml(final Element view) {
        Element level = new Element("level");
        level.setAttribute("name", getName());

        // type 1 is an sql function, type 2 is beanshell
        if (getType() == 1) {
            level.setAttribute("type", "sqlfunc");
        } else if (getType() == 2) {
            level.setAttribute("type", "beanshell");
        } else {
            // Any other type code, including the default 0, is written with an empty type
            // attribute.
            level.setAttribute("type", "");
        }
        // The expression becomes the element's text content, not an attribute.
        level.addContent(getExpression());

        view.getChildren().add(level);
    }

    @Override
    public int hashCode() {
        // Hashing on type alone agrees with equals, since equal levels always share a type; levels
        // that differ only in expression share a bucket.
        return getType();
    }

    @Override
    public boolean equals(Object obj) {
        boolean same = false;

        if (obj instanceof DTreeLevel) {
            DTreeLevel level = (DTreeLevel) obj;

            // A level with a null expression equals nothing, not even itself; name and viewIndex
            // are ignored.
            if (getExpression() != null
                    && getExpression().equals(level.getExpression())
                    && getType() == level.getType()) {
                same = true;
            }
        }

        return same;
    }

}
