/*
 * Describes a media attachment; description is typed Any, so it accepts any non-null value.
 */
package com.rennonix.activitys.dashboardfragment.model.latestnews

data class MediaFile(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val size: String,
    val title: String
)
