/*
 * Callbacks a meeting-list request uses to return its JSON result.
 */
package com.rennonix.activitys.startupmeetingfragment

import org.json.JSONObject

interface StartupMeetingResponse {
    fun onMeetingListRequestResponseSuccess(response: JSONObject)
    fun onMeetingListResponseFailed(response: JSONObject)
}
