/*
 * Holds one link from a mentor to a nodal institute, carrying the institute's full record and a
 * checked flag.
 */
package com.rennonix.activitys.mentorslistfragment.model

import com.rennonix.activitys.nodalinstitutefragment.model.NodelInstituteListResponseItemModel

data class MentorAssocInsts(
    val id: Int,
    val mentorId: String,
    val nodalId: String,
    val nodal: NodelInstituteListResponseItemModel,
    val checked: Boolean
)
