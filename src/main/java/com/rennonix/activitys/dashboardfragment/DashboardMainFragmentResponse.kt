/*
 * Declares the callbacks DashboardMainWorker uses to report each dashboard request, with one
 * success and one failure method per request.
 */
package com.rennonix.activitys.dashboardfragment

import org.json.JSONArray
import org.json.JSONObject

interface DashboardMainFragmentResponse {
    fun onDashboardCountRequestResponseSuccess(response: JSONObject)
    fun onDashboardCountResponseFailed(response: JSONObject)
    fun onDashboardCountForUserRequestResponseSuccess(response: JSONObject)
    fun onDashboardCountForUserResponseFailed(response: JSONObject)
    /**
     * Mentor counts succeed with a JSONArray, while every failure, mentors included, arrives as a
     * JSONObject built from the error body.
     */
    fun onDashboardMentorsCountRequestResponseSuccess(response: JSONArray)
    fun onDashboardMentorsCountResponseFailed(response: JSONObject)
    fun onDashboardNodalInstituteCountRequestResponseSuccess(response: JSONObject)
    fun onDashboardNodalInstituteCountResponseFailed(response: JSONObject)
    fun onDashboardTopNewsRequestResponseSuccess(response: JSONObject)
    fun onDashboardTopNewsRequestResponseFailed(response: JSONObject)

    fun onDashboardGetPoliciesListRequestResponseSuccess(response: JSONObject)
    fun onDashboardGetPoliciesListRequestResponseFailed(response: JSONObject)
}
