/*
 * Immutable record linking a nodal id to a media file and its DocType.
 */
package com.rennonix.activitys.profilefragment.model.nodelinstituteprofilemodel

data class NodalProfileDocs(
    val id: Int,
    val nodalId: String,
    val mediaFileId: Int,
    val mediaFile: String,
    val docTypeId: Int,
    val docType: DocType
)
