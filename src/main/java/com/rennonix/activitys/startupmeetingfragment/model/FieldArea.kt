/*
 * An immutable named field area with an active flag and timestamps kept as strings.
 */
package com.rennonix.activitys.startupmeetingfragment.model

data class FieldArea(
    val id: Int,
    val name: String,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String
)
