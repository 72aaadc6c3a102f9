/*
 * One nodal-institute policy record; unlike the scheme model, its departmentId is a String and it
 * also carries a department name.
 */
package com.rennonix.activitys.policiesinnovatorfragment

data class NodalInstitutePolicyRequestResponseModel(
    val id: Int,
    val name: String,
    val condition: String,
    val schorder: Int,
    val departmentId: String,
    val department: String,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val userType: Int
)
