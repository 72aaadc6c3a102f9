/*
 * Holds one user's account data: status flags, an otp number, string timestamps and a nested
 * registration.
 */
package com.rennonix.activitys.nodalinstitutefragment.model

/**
 * User name and email each come in plain and normalized forms.
 */
data class NodalInstituteListResponseUserModel(
    val name: String,
    val isProfileComplete: Boolean,
    val isChangePassword: Boolean,
    val isEnabled: Boolean,
    val otp: Int,
    val createdAt: String,
    val updatedAt: String,
    val hubConnections: String,
    val company: String,
    val registration: Registration,
    val id: String,
    val userName: String,
    val normalizedUserName: String,
    val email: String,
    val normalizedEmail: String,
    val phoneNumber: String
)
