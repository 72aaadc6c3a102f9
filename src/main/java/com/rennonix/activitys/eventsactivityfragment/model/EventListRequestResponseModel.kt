/*
 * One page of event results: paging counters plus that page's items.
 */
package com.rennonix.activitys.eventsactivityfragment.model

data class EventListRequestResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<EventListResponseItemModel>
)
