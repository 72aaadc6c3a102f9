/*
 * Groups three integer paging values with a list of OtherInstituteCountResponseItemModel entries
 * in one data class.
 */
package com.rennonix.activitys.startupapplicationfragment.model.otherinstitute

data class OtherInstitueCountRequestResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<OtherInstituteCountResponseItemModel>
)
