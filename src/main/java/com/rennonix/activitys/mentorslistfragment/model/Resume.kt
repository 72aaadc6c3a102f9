/*
 * Describes one resume attachment, with its media URL, type and size.
 */
package com.rennonix.activitys.mentorslistfragment.model

data class Resume (
    val id : Int,
    val title : String,
    val description : String,
    val mediaUrl : String,
    val mediaType : String,
    val size : String
)
