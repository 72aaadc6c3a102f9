/*
 * One news entry: content, flags and timestamp strings, with the media file and category nested as
 * objects beside their ids.
 */
package com.rennonix.activitys.dashboardfragment.model.latestnews

data class LatestNewsResponseItemModel(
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
