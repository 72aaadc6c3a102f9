/*
 * Links one mentor to one sector by sectorId, carrying the Sector record and a checked flag.
 */
package com.rennonix.activitys.mentorslistfragment.model

import com.rennonix.activitys.nodalinstitutefragment.model.Sector

data class MentorFieldAreas(
    val id: Int,
    val mentorId: String,
    val sectorId: Int,
    val sector: Sector,
    val checked: Boolean
)
