/*
 * One entry of OtherInstitueCountRequestResponseModel.items: numeric id, schemeId and status, a
 * nested StartupApplicationSchemesModel, and otherwise string fields, dates included.
 */
package com.rennonix.activitys.startupapplicationfragment.model.otherinstitute

import com.rennonix.activitys.startupapplicationfragment.model.StartupApplicationSchemesModel

/**
 * All properties are non-nullable, and every one of them feeds the generated equals, hashCode and
 * copy.
 */
data class OtherInstituteCountResponseItemModel(
    val id: Int,
    val schemeId: Int,
    val scheme: StartupApplicationSchemesModel,
    val status: Int,
    val appNo: String,
    val remarks: String,
    val slecMeetingNumber: String,
    val slecMeetingDate: String,
    val amountApprovedBySlec: String,
    val approvedBy: String,
    val approvedUser: String,
    val createdAt: String,
    val createdBy: String,
    val createdUser: String,
    val updatedAt: String,
    val updatedBy: String,
    val otherInstOrgAcceProg: String,
    val otherInstOrgAcceProgFinal: String,
    val recalls: String,
    val otherInstSchemeDocs: String
)
