/*
 * One page of meeting list items, with its page number, page size and total row count.
 */
package com.rennonix.activitys.startupmeetingfragment.model

data class StartupMeetingListRequestResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<StartupMeetingListResponseItemModel>
)
