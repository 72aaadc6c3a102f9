/*
 * Callback for participants-menu taps, identified by row position.
 */
package com.rennonix.adapters

interface EventActivityChildResponse {
    fun onParticipateListActionClick(itemposition: Int)
}
