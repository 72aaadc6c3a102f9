/*
 * Carries one user account as an immutable value: profile and enabled flags, an integer otp, the
 * nested Registration, and both raw and normalized forms of the user name and email.
 */
package com.rennonix.activitys.startupmeetingfragment.model

import com.rennonix.activitys.nodalinstitutefragment.model.Registration

/**
 * Unlike the meeting item's Int id, this id is a String, and all timestamps stay unparsed strings.
 */
data class User(
    val name: String,
    val isProfileComplete: Boolean,
    val isChangePassword: Boolean,
    val isEnabled: Boolean,
    val otp: Int,
    val createdAt: String,
    val updatedAt: String,
    val hubConnections: String,
    val registration: Registration,
    val id: String,
    val userName: String,
    val normalizedUserName: String,
    val email: String,
    val normalizedEmail: String,
    val phoneNumber: String,
)
