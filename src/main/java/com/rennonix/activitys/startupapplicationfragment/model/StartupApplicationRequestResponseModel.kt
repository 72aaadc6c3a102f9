/*
 * Carries one page of startup application items alongside the paging counts.
 */
package com.rennonix.activitys.startupapplicationfragment.model

data class StartupApplicationRequestResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<StartupApplicationResponseItemModel>
)
