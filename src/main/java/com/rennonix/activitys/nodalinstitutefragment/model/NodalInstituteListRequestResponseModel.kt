/*
 * Holds one page of institute items plus paging and total-row counts.
 */
package com.rennonix.activitys.nodalinstitutefragment.model

data class NodalInstituteListRequestResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<NodelInstituteListResponseItemModel>
)
