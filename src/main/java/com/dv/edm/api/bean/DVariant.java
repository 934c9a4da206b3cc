package com.dv.edm.api.bean;

import com.dv.store.util.SortUtil;

import java.io.Serializable;

/**
 * Provides for containment of any variable.
 */
public class DVariant implements Serializable 
{
    static final long serialVersionUID = 636453711927030028L;

	private Object object;

    /**
     * Instantiates a new instance, using the parameter to set the object value
     *
     * @param obj Object
     */
    public DVariant(Object obj)
    {
        this.setObject(obj);
    }

    /**
     * Compares two Variants objects.
     *
     * @param ob1
     * @param ob2
     * @return 0 if ob1 equals ob2, > 0 if ob1 is greater than ob2, < 0 if ob1 is less than ob2
     * @throws Exception
     */
    public int compare(Object ob1, Object ob2) throws Exception
    {
        // Writes a line to standard output on every call, so sorting many variants prints one line
        // per comparison.
        System.out.println("Variant.compare()");
        // Both arguments must be DVariant instances; anything else throws ClassCastException. The
        // receiver itself plays no part in the result.
        Object obj1 = ((DVariant)ob1).getObject();
        Object obj2 = ((DVariant)ob2).getObject();


        // The ordering is whatever SortUtil.compareObjects gives for the wrapped values.
        return SortUtil.compareObjects(obj1, obj2);
    }

    /**
     * Formats and returns the DVariant content as a String
     *
     * @return String
     */
    public String toString()
    {
        return this.getObject().toString();
    }

    /**
     * Gets the object
     *
     * @return Object object
     */
    public Object getObject()
    {
        return object;
    }

    /**
     * Sets the Variant object
     *
     * @param object Object
     */
    public void setObject(Object object)
    {
        if (object == null)
        {
            // Null is swapped for an empty string. As a result, getObject never returns null and
            // toString cannot throw on the content.
            object = "";
        }
        this.object = object;
  	}
}
