/*
 * Holds one department record, nesting the schemes it offers as StartupApplicationSchemesModel
 * entries.
 */
package com.rennonix.activitys.startupapplicationfragment.model

data class Department(
    val id: Int,
    val name: String,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val schemes: List<StartupApplicationSchemesModel>
)
