/*
 * Declares web-session operations: setting a session up from a DSessionID, reading its id, running
 * a query with field and master-detail values, and reading back query parameters and selected
 * records. Only getWebSessionId and setupWebSession are marked @ApiMethod.
 */
package com.dv.edm.api.intrface;

import com.dv.edm.api.anno.ApiMethod;
import com.dv.edm.api.anno.ApiMethodParam;
import com.dv.edm.api.bean.DSessionID;
import com.dv.edm.api.bean.DStringKeyValue;
import com.dv.edm.api.bean.web.QueryParameters;
import com.dv.edm.api.exception.DException;
import com.dv.store.bean.remote.DRecord;

public interface WebApi {

	public QueryParameters getLastQueryParameters() throws DException;

	@ApiMethod
	public String getWebSessionId() throws DException;

	/**
	 * Unlike the getters here, doQuery declares no DException.
	 */
	public void doQuery(long archiveId, String query, DStringKeyValue[] fieldsAndValues, DStringKeyValue[] masterDetailValues);
	
	@ApiMethod
	public void setupWebSession(@ApiMethodParam(name="sessionId") DSessionID sessionId, @ApiMethodParam(name="embedded") boolean embedded);
	
	/**
	 * Gets the selected records in the current search results grid.
	 */
	public DRecord[] searchResultsGetSelectedRecords() throws DException;
	
}
