/*
 * Immutable policy category record; its policies list holds plain strings, not nested policy item
 * models.
 */
package com.rennonix.activitys.dashboardfragment.model.policiesrequestresponsemodel

data class PolicyCategoryModel(
    val id: Int,
    val name: String,
    val slug: String,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val policies: List<String>
)
