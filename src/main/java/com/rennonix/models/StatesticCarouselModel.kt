/*
 * Immutable carrier for one carousel entry: an Int id, name, value string and Int icon.
 */
package com.rennonix.models

class StatesticCarouselModel(
    val id: Int,
    val name: String,
    val statesticValue: String,
    val imgIcon: Int
)
