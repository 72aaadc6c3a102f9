/*
 * Position-based callbacks from EventActivityMainAdapter for listing participants and applying.
 */
package com.rennonix.adapters

interface EventActivityMainResponseClick     {
    fun onEventActivityMainParticipateListResponseAction(position: Int)
    fun onEventActivityMainParticipateResponseAction(position: Int)
}
