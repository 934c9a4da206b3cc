package com.dv.edm.api.bean.form;

import java.io.File;

/**
 * Finds and loads the test forms under src/test/resources/forms.
 */
public class Forms {

	public static String path(String name) throws Exception {
		return new File(Forms.class.getResource("/forms/" + name).toURI()).getPath();
	}

	public static DFormDefinition load(String name) throws Exception {
		return DFormLoader.parseXmlFile(path(name), 7);
	}
}
