/*
 * Pairs a nodal id with a sector, by id and object, plus a checked flag.
 */
package com.rennonix.activitys.nodalinstitutefragment.model

data class NodalFieldAreas(
    val id: Int,
    val nodalId: String,
    val sectorId: Int,
    val sector: Sector,
    val checked: Boolean
)
