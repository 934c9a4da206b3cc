package com.dv.edm.api.bean.form;

import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/** 
 * when a form def is parsed, this is the resolver used for parsing.
 * It loads the form def dtd from the classpath so it is found
 */
public class FormEntityResolver implements EntityResolver {

    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        if ((systemId != null && systemId.contains("form_definition.dtd"))
                || (publicId != null && publicId
                        .equals("-//DocuVantage//DTD FORM 1.0//EN"))) {
            InputStream in = getClass().getResourceAsStream(
                    "form_definition.dtd");
            return new InputSource(in);
        } else {
            return null;
        }
    }

}
