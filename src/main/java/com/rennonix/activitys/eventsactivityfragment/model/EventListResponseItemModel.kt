/*
 * A single event held as immutable values, with its participants nested as a list.
 */
package com.rennonix.activitys.eventsactivityfragment.model

/**
 * Dates and timestamps stay as strings, and nothing in these models parses them.
 */
data class EventListResponseItemModel(
    val id: Int,
    val userId: String,
    val user: String ,
    val name : String,
    val content : String,
    val address : String,
    val startDate: String,
    val endDate: String,
    val mediaFileId: String,
    val mediaFile: String,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val eventParticipants: List<EventParticipants>
)
