/*
 * Immutable description of a policy's attached file, keeping both size and mediaType as strings.
 */
package com.rennonix.activitys.dashboardfragment.model.policiesrequestresponsemodel

data class PolicyDocument(
    val id: Int,
    val title: String,
    val description: String,
    val mediaUrl: String,
    val mediaType: String,
    val size: String
)
