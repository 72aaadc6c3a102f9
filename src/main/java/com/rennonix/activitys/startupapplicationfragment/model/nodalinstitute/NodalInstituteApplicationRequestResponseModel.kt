/*
 * Carries one page of items with its page number, page size and total row count.
 */
package com.rennonix.activitys.startupapplicationfragment.model.nodalinstitute

data class NodalInstituteApplicationRequestResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<NodalInstituteApplicationResponseItemModel>
)
