/*
 * Checks library-wide contracts by reflection. Each compiled class carrying ClassGuid or
 * InterfaceGuid must use a GUID that no other class uses, compared in lower case, and the number
 * of ClassGuid classes is pinned. Each static LOG_TYPE_ constant in AccountingConstants must also
 * hold a code that no other such constant uses.
 */
package com.dv.edm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.edm.api.constants.AccountingConstants;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

public class ContractsTest {

	@Test
	public void everyBeanHasItsOwnGuids() throws Exception {
		// Resolves the code-source location that ClassGuid was loaded from into a path; walking it
		// finds the .class files compiled alongside it.
		Path classes = new File(ClassGuid.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath();
		List<Path> files;
		try (Stream<Path> walk = Files.walk(classes)) {
			files = walk.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
		}
		Map<String, String> owners = new HashMap<String, String>();
		int beans = 0;
		for (Path file : files) {
			// Turns a relative path such as com/dv/Foo.class into the binary name com.dv.Foo;
			// nested classes keep their $ suffix, which Class.forName accepts.
			String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
			// Passing false loads each class without running its static initialisers.
			Class<?> type = Class.forName(name, false, getClass().getClassLoader());
			ClassGuid classGuid = type.getAnnotation(ClassGuid.class);
			InterfaceGuid interfaceGuid = type.getAnnotation(InterfaceGuid.class);
			if (classGuid != null) {
				beans++;
				// Map.put returns the previous owner, so null proves this GUID was unseen;
				// interface GUIDs go into the same map, so they must not clash with class GUIDs
				// either.
				assertNull(name, owners.put(classGuid.guid().toLowerCase(), name));
			}
			if (interfaceGuid != null) {
				assertNull(name, owners.put(interfaceGuid.guid().toLowerCase(), name));
			}
		}
		// Exactly 30 classes must carry ClassGuid, so adding or removing an annotated bean means
		// updating this count.
		assertEquals(30, beans);
	}

	@Test
	public void everyAccountingCodeIsOwnedByOneEvent() throws Exception {
		Map<Integer, String> owners = new HashMap<Integer, String>();
		for (Field field : AccountingConstants.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getName().startsWith("LOG_TYPE_")) {
				// getInt(null) reads the static value; a repeated code makes put return the
				// earlier field's name, and the assertion fails with the later field's name.
				assertNull(field.getName(), owners.put(field.getInt(null), field.getName()));
			}
		}
	}
}
