/*
 * Holds a user's basic profile as immutable values; Kotlin generates value-based equals, hashCode,
 * toString and copy.
 */
package com.rennonix.activitys.login.models

/**
 * All fifteen fields are non-nullable and have no defaults, so every construction must supply each
 * value.
 */
data class UerProfileBasicDetails(
    val name: String,
    val isProfileComplete: Boolean,
    val isChangePassword: Boolean,
    val isEnabled: Boolean,
    val otp: String,
    val createdAt: String,
    val updatedAt: String,
    val hubConnections: String,
    val company: String,
    val id: String,
    val userName: String,
    val normalizedUserName: String,
    val email: String,
    val normalizedEmail: String,
    val phoneNumber: String
)
