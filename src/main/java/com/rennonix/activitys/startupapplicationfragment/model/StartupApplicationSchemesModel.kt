/*
 * Holds one scheme record, carrying its department both as the bare departmentId and as a nested
 * Department object.
 */
package com.rennonix.activitys.startupapplicationfragment.model

data class StartupApplicationSchemesModel(
    val id: Int,
    val name: String,
    val condition: String,
    val schorder: Int,
    val departmentId:Int,
    val department: com.rennonix.activitys.startupapplicationfragment.model.Department,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val userType: Int
)
