/*
 * Describes one meeting entry of a list response: the full company and mentor objects are nested
 * beside their string ids, along with a list of field areas, and the date, time and rating are
 * kept as plain strings.
 */
package com.rennonix.activitys.startupmeetingfragment.model

import com.rennonix.activitys.mentorslistfragment.model.MentorListResponseItemModel

/**
 * Data class equality and hashCode compare all sixteen properties, including the nested company,
 * mentor and field-area list.
 */
data class StartupMeetingListResponseItemModel(
    val id: Int,
    val companyId: String,
    val company: Company,
    val mentorId: String,
    val mentor: MentorListResponseItemModel,
    val subject: String,
    val location: String,
    val meetingFieldAreas: List<MeetingFieldAreas>,
    val meetingDate: String,
    val meetingTime: String,
    val remarks: String,
    val status: Boolean,
    val rating: String,
    val feedback: String,
    val createdAt: String,
    val updatedAt: String
)
