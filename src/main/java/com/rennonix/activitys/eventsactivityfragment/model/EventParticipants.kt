/*
 * Ties a user to an event through eventId and userId, with a nested user object and a status
 * string.
 */
package com.rennonix.activitys.eventsactivityfragment.model

import com.rennonix.activitys.login.models.UerProfileBasicDetails

data class EventParticipants(
    val id: Int,
    val eventId: Int,
    val userId: String,
    val user: UerProfileBasicDetails,
    val status: String,
    val createdAt: String,
    val updatedAt: String
)
