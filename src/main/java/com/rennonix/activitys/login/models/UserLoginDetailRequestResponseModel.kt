/*
 * Holds one user's account and profile record as a single value with read-only properties, pairing
 * numeric ids such as stateId or genderId with their display text and nesting a
 * UerProfileBasicDetails and a MediaFile.
 */
package com.rennonix.activitys.login.models

import com.rennonix.activitys.dashboardfragment.model.latestnews.MediaFile

/**
 * Every property is non-null, so any code that builds this must supply all of them; as a data
 * class, equals, hashCode and copy() cover every constructor property.
 */
data class UserLoginDetailRequestResponseModel(
    val userId: String,
    val user: UerProfileBasicDetails,
    val regTypeId: Int,
    val regType: String,
    val name: String,
    val alreadyRegistered: Boolean,
    val address: String,
    val stateId: Int,
    val state: String,
    val districtId: Int,
    val district: String,
    val talukaId: Int,
    val taluka: String,
    val city: String,
    val pincode: Int,
    val mobile: String,
    val email: String,
    val genderId: Int,
    val gender: String,
    val birthDate: String,
    val age: Int,
    val uidTypeId: Int,
    val uidType: String,
    val uidNumber: String,
    val mediaFileId: Int,
    val mediaFile: MediaFile,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val isProfileCompleted: Boolean,
    val isVerified: Boolean,
    val seriesNo: Int,
    val refNo: String
)
