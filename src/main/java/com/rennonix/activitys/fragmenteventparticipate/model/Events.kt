/*
 * Describes one event record as plain immutable fields, including a nested User and a list of
 * participant strings, with no behaviour beyond what a data class provides.
 */
package com.rennonix.activitys.fragmenteventparticipate.model

import com.rennonix.activitys.startupmeetingfragment.model.User

data class Events(
    val id: Int,
    val userId: String,
    val user: User,
    val name: String,
    val content: String,
    val address: String,
    val startDate: String,
    val endDate: String,
    val mediaFileId: String,
    val mediaFile: String,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val eventParticipants: List<String>
)
