/*
 * Immutable record for one named core team entry under a nodal id.
 */
package com.rennonix.activitys.profilefragment.model.nodelinstituteprofilemodel

import com.rennonix.activitys.dashboardfragment.model.latestnews.MediaFile
import com.rennonix.activitys.nodalinstitutefragment.model.Sector

/**
 * Holds the sector and media file ids alongside their full Sector and MediaFile objects.
 */
data class NodalCoreTeams(
    val id: Int,
    val nodalId: String,
    val name: String,
    val sectorId: Int,
    val sector: Sector,
    val mediaFileId: Int,
    val mediaFile: MediaFile
)
