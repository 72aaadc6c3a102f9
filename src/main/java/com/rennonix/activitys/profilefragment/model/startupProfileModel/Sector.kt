/*
 * Immutable sector record pairing an id and name with its group name and active flag.
 */
package com.rennonix.activitys.profilefragment.model.startupProfileModel

data class Sector(
    val id: Int,
    val name: String,
    val groupName: String,
    val isActive: Boolean
)
