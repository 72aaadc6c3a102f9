/*
 * Describes one mentor: profile and contact text, an embedded user and resume record, status and
 * approval flags, and lists of MentorFieldAreas and MentorAssocInsts links.
 */
package com.rennonix.activitys.mentorslistfragment.model

import com.rennonix.activitys.nodalinstitutefragment.model.NodalInstituteListResponseUserModel

/**
 * Timestamps and the project count are plain strings, so callers must parse them before comparing
 * or counting.
 */
data class MentorListResponseItemModel(
    val userId: String,
    val user: NodalInstituteListResponseUserModel,
    val name: String,
    val designation: String,
    val organisation: String,
    val mobile: String,
    val email: String,
    val website: String,
    val linkedinUrl: String,
    val noOfMentorProject: String,
    val briefMentorProject: String,
    val isSlecApproved: Boolean,
    val resumeId: Int,
    val resume: Resume,
    val status: Boolean,
    val remarks: String,
    val createdAt: String,
    val updatedAt: String,
    val isAssocInst: Boolean,
    val slecRemarks: String,
    val mentorFieldAreas: List<MentorFieldAreas>,
    val mentorAssocInsts: List<MentorAssocInsts>,
    val slecApprovedAt: String
)
