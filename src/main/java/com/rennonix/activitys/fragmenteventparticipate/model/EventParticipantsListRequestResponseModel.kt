/*
 * One page of the participants response: paging counters and the participant items.
 */
package com.rennonix.activitys.fragmenteventparticipate.model

data class EventParticipantsListRequestResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<EventParticipantsListItemModel>
)
