/*
 * Narrows archive arrays by capability; the document filter copies, in input order, only archives
 * whose isAllowObjects returns true.
 */
package com.dv.edm.api.util;

import com.dv.edm.api.bean.DArchive;

import java.util.ArrayList;
import java.util.List;

public class ArchivesUtil {
	public static DArchive[] filterArchivesThatSupportDocuments(DArchive[] allArchives){
		List<DArchive> filteredArchives = new ArrayList<>();
		
		// An empty input gives an empty array; a null one throws.
		for(DArchive s:allArchives){
			if(s.isAllowObjects()){
				filteredArchives.add(s);
			}
		}
		
		return filteredArchives.toArray(new DArchive[filteredArchives.size()]);
	}
	
	/**TODO:  Define Workflow/Pipelines capability in d.Store*/
	public static DArchive[] filterArchivesThatSupportWorkflow(DArchive[] allArchives){
		return allArchives;
	}

}
