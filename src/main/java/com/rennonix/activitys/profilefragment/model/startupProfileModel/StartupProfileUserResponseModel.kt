/*
 * Holds one user record for the startup profile as an immutable value; all fifteen fields are
 * non-null constructor properties, so every value must be supplied to build one.
 */
package com.rennonix.activitys.profilefragment.model.startupProfileModel

import com.rennonix.activitys.nodalinstitutefragment.model.Registration

/**
 * Being a data class, it gets equals, hashCode, toString and copy over all fifteen properties, so
 * two instances match only when every value matches; createdAt, updatedAt and hubConnections stay
 * plain strings.
 */
data class StartupProfileUserResponseModel(val name: String,          //String
                                    val isProfileComplete: Boolean,         //Bool
                                    val isChangePassword: Boolean,          //Bool
                                    val isEnabled: Boolean,                 //Bool
                                    val otp: String,                        //String
                                    val createdAt: String,
                                    val updatedAt: String,
                                    val hubConnections: String,
                                    val registration: Registration,         //Class
                                    val id: String,
                                    val userName: String,                   //String
                                    val normalizedUserName: String,         //string
                                    val email: String,                      //string
                                    val normalizedEmail: String,            //string
                                    val phoneNumber: String)
