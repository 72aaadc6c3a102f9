/*
 * One scheme within a startup policy; here departmentId is an Int, and no department name is held.
 */
package com.rennonix.activitys.policiesinnovatorfragment.model

data class PoliciesResponseSchemesModel(
    val id: Int,
    val name: String,
    val condition: String,
    val schorder: Int,
    val departmentId: Int,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val userType: Int
)
