/*
 * Holds one page of latest news items together with its paging counts.
 */
package com.rennonix.activitys.dashboardfragment.model.latestnews

data class LatestNewsRequestResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<LatestNewsResponseItemModel>
)
