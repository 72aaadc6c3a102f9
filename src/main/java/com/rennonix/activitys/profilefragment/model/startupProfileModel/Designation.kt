/*
 * Immutable designation record made of an integer id, a name and an active flag.
 */
package com.rennonix.activitys.profilefragment.model.startupProfileModel

data class Designation(
    val id: Int,
    val isActive: Boolean,
    val name: String
)
