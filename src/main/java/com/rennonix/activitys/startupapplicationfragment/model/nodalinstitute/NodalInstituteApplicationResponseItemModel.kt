/*
 * Describes one application item, nesting the full scheme record beside its schemeId. Apart from
 * the Int fields id, schemeId and status and the nested scheme, every field is a String, including
 * amountApprovedBySlec, createdAt and updatedAt.
 */
package com.rennonix.activitys.startupapplicationfragment.model.nodalinstitute

import com.rennonix.activitys.startupapplicationfragment.model.StartupApplicationSchemesModel

data class NodalInstituteApplicationResponseItemModel(
    val id: Int,
    val schemeId: Int ,
    val scheme: StartupApplicationSchemesModel,
    val status: Int ,
    val appNo: String,
    val remarks: String,
    val approvedBy: String,
    val approvedUser: String,
    val createdAt: String,
    val createdBy: String,
    val createdUser: String,
    val updatedAt: String,
    val updatedBy: String,
    val amountApprovedBySlec: String,
    val mentoringStartup: String,
    val organizingEvent: String,
    val organizingEventFinal: String,
    val nodalSchemeDocs: String,
    val recalls: String
)
