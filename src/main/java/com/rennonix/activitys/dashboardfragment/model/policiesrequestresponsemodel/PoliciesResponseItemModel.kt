/*
 * Immutable record for one policy; it carries document and category ids alongside nested document
 * and category objects, and every field is non-null.
 */
package com.rennonix.activitys.dashboardfragment.model.policiesrequestresponsemodel

data class PoliciesResponseItemModel(
    val id: Int,
    val title: String,
    val description: String,
    val content: String,
    val documentId: String,
    val document: PolicyDocument,
    val url: String,
    val policyCategoryId: Int,
    val policyCategory: PolicyCategoryModel,
    val order: Int,
    val createdAt: String,
    val updatedAt: String,
)
