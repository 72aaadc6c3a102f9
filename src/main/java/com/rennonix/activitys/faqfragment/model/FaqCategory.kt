/*
 * Immutable FAQ category record whose faqs field holds plain strings.
 */
package com.rennonix.activitys.faqfragment.model

data class FaqCategory(
    val id: Int,
    val name: String,
    val slug: String,
    val isActive: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val faqs: List<String>
)
