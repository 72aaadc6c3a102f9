/*
 * Callback contract for three server requests (event list, nodal institute event list and event
 * participation), each reporting either a success or a failure JSON object.
 */
package com.rennonix.activitys.eventsactivityfragment

import org.json.JSONObject

interface EventActivityResponse {

    fun onEventListRequestResponseSuccess(response: JSONObject)

    fun onEventListRequestResponseFailed(response: JSONObject)

    fun onNodalInstituteEventListRequestResponseSuccess(response: JSONObject)

    fun onNodalInstituteEventListRequestResponseFailed(response: JSONObject)

    fun onEventParticipateRequestResponseSuccess(response: JSONObject)

    fun onEventParticipateRequestResponseFailed(response: JSONObject)

}
