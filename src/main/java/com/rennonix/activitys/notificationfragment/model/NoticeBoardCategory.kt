/*
 * Holds one notice board category: its id, name, slug and board names.
 */
package com.rennonix.activitys.notificationfragment.model

data class NoticeBoardCategory(
    val id: Int,
    val name: String,
    val slug: String,
    val noticeBoards: List<String>
)
