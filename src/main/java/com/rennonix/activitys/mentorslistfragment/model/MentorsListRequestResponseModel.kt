/*
 * Holds one page of mentor results with its paging counts.
 */
package com.rennonix.activitys.mentorslistfragment.model

data class MentorsListRequestResponseModel (
    val pageNumber : Int,
    val totalRows : Int,
    val pageSize : Int,
    val items : List<MentorListResponseItemModel>
)
