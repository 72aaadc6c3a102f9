/*
 * Immutable holder for one page of policy items plus its paging counts.
 */
package com.rennonix.activitys.dashboardfragment.model.policiesrequestresponsemodel

data class PoliciesRequestResponseModel(
	val pageNumber: Int,
	val totalRows: Int,
	val pageSize: Int,
	val items: List<PoliciesResponseItemModel>
)
