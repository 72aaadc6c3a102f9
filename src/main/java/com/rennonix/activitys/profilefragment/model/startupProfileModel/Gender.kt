/*
 * Immutable gender record; data class equality and hashing compare id, name and isActive together.
 */
package com.rennonix.activitys.profilefragment.model.startupProfileModel

data class Gender(
    val id: Int,
    val name: String,
    val isActive:Boolean
)
