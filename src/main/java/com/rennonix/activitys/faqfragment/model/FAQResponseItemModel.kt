/*
 * One FAQ entry as Gson maps it. The list screen reads only question and answer.
 */
package com.rennonix.activitys.faqfragment.model

data class FAQResponseItemModel(
        val id: Int,
        val question: String,
        val answer: String,
        val canCall: Boolean,
        val canSendEmail: Boolean,
        val canChat: Boolean,
        val faqCategoryId: Int,
        val faqCategory: FaqCategory,
        val isActive: Boolean,
        val createdAt: String,
        val updatedAt: String
)
