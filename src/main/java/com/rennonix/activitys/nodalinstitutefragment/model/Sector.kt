/*
 * Holds one sector entry as immutable values with data-class equality.
 */
package com.rennonix.activitys.nodalinstitutefragment.model

data class Sector(
    val id: Int,
    val name: String,
    val groupName: String,
    val isActive: Boolean
)
