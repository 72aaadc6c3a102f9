/*
 * Immutable data holder for one assistance record: ids, the nested application form, a numeric
 * status, approval and recommendation fields, and audit timestamps kept as strings.
 */
package com.rennonix.activitys.assistancetostartup.model

data class AssistanceToStartupResponseItemModel(
    val id: Int,
    val appFormId: Int,
    val appForm: AssistanceToStartAppFormModel,
    val status: Int,
    val remarks: String,
    val approvedBy: String,
    val approvedUser: String,
    val amountRecommended: String,
    val createdAt: String,
    val createdBy: String,
    val updatedAt: String,
    val updatedBy: String,
    val nodalRecommendation: String,
    val nodalDocs: String
)
