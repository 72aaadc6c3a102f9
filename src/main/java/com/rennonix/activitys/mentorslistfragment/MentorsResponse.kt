/*
 * Defines the callbacks MentorsListWorker uses to hand the mentors-list success JSON or error JSON
 * back to its caller.
 */
package com.rennonix.activitys.mentorslistfragment

import org.json.JSONObject

interface MentorsResponse {
    fun onMentorsListRequestResponseSuccess(response: JSONObject)
    fun onMentorsListResponseFailed(response: JSONObject)
}
