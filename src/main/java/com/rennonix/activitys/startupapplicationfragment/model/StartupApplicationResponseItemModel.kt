/*
 * Describes one startup application as listed in a StartupApplicationRequestResponseModel page,
 * with status as an Int and dates, meeting and support fields as Strings.
 */
package com.rennonix.activitys.startupapplicationfragment.model

/**
 * Department and scheme each appear twice, as an Int ID and as a nested object; nothing here
 * checks that the two agree.
 */
data class StartupApplicationResponseItemModel(
    val id: Int,
    val userId: String,
    val user: String,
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
