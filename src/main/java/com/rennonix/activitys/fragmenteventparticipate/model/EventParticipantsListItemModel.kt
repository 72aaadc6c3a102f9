/*
 * Holds one participant entry from the list response, pairing the event and user records; status
 * may be null.
 */
package com.rennonix.activitys.fragmenteventparticipate.model

import com.rennonix.activitys.startupmeetingfragment.model.User

data class EventParticipantsListItemModel(
        val id: Int,
        val eventId: Int,
        val event: Events,
        val userId: String,
        val user: User,
        val status: Boolean?,
        val createdAt: String,
        val updatedAt: String
)
