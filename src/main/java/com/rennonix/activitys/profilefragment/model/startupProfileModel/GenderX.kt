/*
 * Holds the same values as Gender, ordered id, isActive, name, so positional constructor calls
 * differ.
 */
package com.rennonix.activitys.profilefragment.model.startupProfileModel

data class GenderX(
    val id: Int,
    val isActive: Boolean,
    val name: String
)
