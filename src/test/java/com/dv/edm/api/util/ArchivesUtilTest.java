/*
 * Checks the archive filters. The documents filter keeps only archives with allowObjects set, in
 * input order, and the workflow filter returns every archive.
 */
package com.dv.edm.api.util;

import static org.junit.Assert.assertArrayEquals;

import com.dv.edm.api.bean.DArchive;

import org.junit.Test;

public class ArchivesUtilTest {

	private static DArchive archive(long id, boolean allowObjects) {
		DArchive archive = new DArchive(id);
		archive.setAllowObjects(allowObjects);
		return archive;
	}

	@Test
	public void documentsKeepsArchivesThatAllowObjectsInOrder() {
		DArchive a = archive(1, true), b = archive(2, false), c = archive(3, true);
		assertArrayEquals(new DArchive[] { a, c },
				ArchivesUtil.filterArchivesThatSupportDocuments(new DArchive[] { a, b, c }));
		// An empty input gives an empty array, not null.
		assertArrayEquals(new DArchive[0], ArchivesUtil.filterArchivesThatSupportDocuments(new DArchive[0]));
	}

	@Test
	public void workflowKeepsEveryArchive() {
		DArchive[] all = { archive(1, false), archive(2, true) };
		assertArrayEquals(all, ArchivesUtil.filterArchivesThatSupportWorkflow(all));
	}
}
