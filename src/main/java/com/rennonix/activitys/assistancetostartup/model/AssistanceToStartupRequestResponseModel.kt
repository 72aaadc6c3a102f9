/*
 * Holds one page of results with its paging counters and that page's items.
 */
package com.rennonix.activitys.assistancetostartup.model

data class AssistanceToStartupRequestResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<AssistanceToStartupResponseItemModel>
)
