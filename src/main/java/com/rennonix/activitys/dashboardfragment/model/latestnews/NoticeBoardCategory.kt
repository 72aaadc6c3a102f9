/*
 * Names a notice board category and lists its notice boards as plain strings.
 */
package com.rennonix.activitys.dashboardfragment.model.latestnews

data class NoticeBoardCategory(
    val id: Int,
    val name: String,
    val slug: String,
    val noticeBoards: List<String>
)
