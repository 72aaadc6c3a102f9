/*
 * Links a meeting to a field area by id, embedding the FieldArea itself and a checked flag.
 */
package com.rennonix.activitys.startupmeetingfragment.model

data class MeetingFieldAreas(
    val id: Int,
    val meetingId: Int,
    val fieldAreaId: Int,
    val fieldArea: FieldArea,
    val checked: Boolean
)
