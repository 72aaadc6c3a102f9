/*
 * Holds one assistance-to-startup application record as an immutable data class, with the numeric
 * department and scheme ids next to the nested user, department and scheme objects. It also
 * carries the application number, status, timestamps, meeting number and date, and a set of
 * String-typed funding fields.
 */
package com.rennonix.activitys.assistancetostartup.model

import com.rennonix.activitys.nodalinstitutefragment.model.NodalInstituteListResponseUserModel
import com.rennonix.activitys.startupapplicationfragment.model.Department
import com.rennonix.activitys.startupapplicationfragment.model.StartupApplicationSchemesModel

/**
 * As a data class, its equals, hashCode and copy cover every constructor field, so two records are
 * equal only when all fields match, including the nested objects through their own equals.
 */
data class AssistanceToStartAppFormModel(
    val id: Int,
    val userId: String,
    val user: NodalInstituteListResponseUserModel,
    val departmentId: Int,
    val department: Department,
    val schemeId: Int,
    val scheme: StartupApplicationSchemesModel,
    val appNo: String,
    val isConfirm: String,
    val status: Int,
    val createdAt: String,
    val updatedAt: String,
    val slecMeetingNumber: String,
    val slecMeetingDate: String,
    val seedSupport: String,
    val sustenanceAllowance: String,
    val skillDevelopment: String,
    val accelerationProgram: String,
    val accelerationProgramFinal: String,
    val socialImpact: String,
    val organizingEvent: String,
    val organizingAccelerationProgram: String,
    val recalls: String
)
