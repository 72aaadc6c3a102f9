/*
 * Immutable team-member record holding designation and gender both as nested objects and as
 * separate integer ids.
 */
package com.rennonix.activitys.profilefragment.model.startupProfileModel

data class CompanyTeams(
    val companyId: String,
    val contactNo: String,
    val designation: Designation,
    val designationId: Int,
    val email: String,
    val gender: GenderX,
    val genderId: Int,
    val id: Int,
    val name: String

)
