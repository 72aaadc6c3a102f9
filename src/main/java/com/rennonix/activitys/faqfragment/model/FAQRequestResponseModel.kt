/*
 * Top-level reply for one page of FAQ items, mapped by Gson.
 */
package com.rennonix.activitys.faqfragment.model

data class FAQRequestResponseModel(
        val pageNumber: Int,
        val totalRows: Int,
        val pageSize: Int,
        val items: List<FAQResponseItemModel>
)
