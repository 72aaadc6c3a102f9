/*
 * Combines a startup's registration, incorporation, branding, location, address and status details
 * with its user, team list and company info in one immutable value.
 */
package com.rennonix.activitys.profilefragment.model.startupProfileModel

/**
 * District and taluka appear both as numeric ids and as names, and every property is non-null, so
 * each must be supplied at construction.
 */
data class StartupProfileRequestResponseModel(
    val userId: String,
    val user: StartupProfileUserResponseModel,
    val regCompany: String,
    val isIncorporation: Boolean,
    val regDate: String,
    val incorporationId: String,
    val incorporation: String,
    val brand: String,
    val website: String,
    val districtId: Int,
    val district: String,
    val talukaId: Int,
    val taluka: String,
    val companyAddress: String,
    val registeredAddress: String,
    val pincode: Int,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val institude: String,
    val isCompanyCompleted: Boolean,
    val companyTeams: List<CompanyTeams>,
    val companyInfos: CompanyInfos

)
