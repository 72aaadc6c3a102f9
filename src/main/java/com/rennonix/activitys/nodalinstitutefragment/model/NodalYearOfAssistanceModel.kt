/*
 * Records, for one nodal id, a year and its number of assists.
 */
package com.rennonix.activitys.nodalinstitutefragment.model

data class NodalYearOfAssistanceModel(
    val id: Int,
    val nodalId: String,
    val year: Int,
    val noOfAssist: Int
)
