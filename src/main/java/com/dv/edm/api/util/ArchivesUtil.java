package com.dv.edm.api.util;

import com.dv.store.bean.remote.DStore;

import java.util.ArrayList;
import java.util.List;

public class ArchivesUtil {
	/**
	 * Keeps only archives whose isAllowObjects() is true, in their original order; an empty input
	 * gives an empty array.
	 */
	public static DStore[] filterArchivesThatSupportDocuments(DStore[] allArchives){
		List<DStore> filteredArchives = new ArrayList<>();
		
		for(DStore s:allArchives){
			if(s.isAllowObjects()){
				filteredArchives.add(s);
			}
		}
		
		DStore[] filteredArchivesArray = filteredArchives.toArray(new DStore[filteredArchives.size()]);
		
		return filteredArchivesArray;
	}
	
	/**TODO:  Define Workflow/Pipelines capability in d.Store*/
	public static DStore[] filterArchivesThatSupportWorkflow(DStore[] allArchives){
		return allArchives;
	}

}
