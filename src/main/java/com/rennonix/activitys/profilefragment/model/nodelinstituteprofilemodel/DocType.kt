/*
 * Immutable document type record with its scheme, user type, and mandatory and active flags.
 */
package com.rennonix.activitys.profilefragment.model.nodelinstituteprofilemodel

data class DocType(
    val id: Int,
    val name: String,
    val isMandatory: Boolean,
    val userType: Int,
    val schemeId: String,
    val scheme: String,
    val isActive: Boolean
)
