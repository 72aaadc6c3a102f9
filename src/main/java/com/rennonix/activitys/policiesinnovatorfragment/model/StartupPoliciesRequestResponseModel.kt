/*
 * One startup policy with its nested list of schemes, each a PoliciesResponseSchemesModel.
 */
package com.rennonix.activitys.policiesinnovatorfragment.model

data class StartupPoliciesRequestResponseModel(
    val id: Int,
    val name: String,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val schemes: List<PoliciesResponseSchemesModel>
)
