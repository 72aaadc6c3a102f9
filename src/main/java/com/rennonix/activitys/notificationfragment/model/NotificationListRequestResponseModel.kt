/*
 * Carries one page of notification items with the paging counts from the list request.
 */
package com.rennonix.activitys.notificationfragment.model

data class NotificationListRequestResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<NotificationListResponseItemModel>
)
