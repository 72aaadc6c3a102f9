/*
 * Describes one notification entry, pairing its text and active/new flags with its media file and
 * notice board category.
 */
package com.rennonix.activitys.notificationfragment.model

import com.rennonix.activitys.dashboardfragment.model.latestnews.MediaFile

/**
 * The media file and category each appear twice: once as an id field and once as a nested object.
 */
data class NotificationListResponseItemModel(
    val id: Int,
    val content: String,
    val isActive: Boolean,
    val isNew: Boolean,
    val mediaFileId: String,
    val mediaFile: MediaFile,
    val noticeBoardCategoryId: Int,
    val noticeBoardCategory: NoticeBoardCategory,
    val createdAt: String,
    val updatedAt: String
)
