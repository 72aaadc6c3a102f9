/*
 * Sends three authorized HTTP requests through AndroidNetworking and reports each outcome to the
 * EventActivityResponse passed in at construction. Two GET methods fetch event lists from a
 * caller-supplied URL at low priority, and one POST sends a JSON body for event participation.
 * Every request carries a JSON content type and a bearer token obtained from CommonFunction for
 * the given Context. Calls return at once, and results arrive later through the listener.
 */
package com.rennonix.activitys.eventsactivityfragment

import android.content.Context
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.rennonix.commonfunction.CommonFunction
import org.json.JSONObject

class EventActivityWorker(val clickListener: EventActivityResponse) {

    fun getEventListForStartUp(urlConstants: String, context: Context) {
        println(urlConstants)
        // The URL doubles as the request tag, so a pending request can be identified by the same
        // string it was sent to.
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders(
                "Authorization",
                CommonFunction().getBearerTokenToPostToServer(context)
            )
            .setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // A null body produces no callback, so in that case the listener hears neither
                    // success nor failure.
                    if (response != null) {
                        clickListener.onEventListRequestResponseSuccess(response)
                    }

                }
                override fun onError(anError: ANError) {
                    println(anError.errorBody.toString())
                    // The error body is converted to JSON so that failures reach the listener as a
                    // JSONObject, in the same form as successes.
                    clickListener.onEventListRequestResponseFailed(CommonFunction().errorBodyToJson(anError.errorBody))
                }
            })
    }

    /**
     * Same request shape as getEventListForStartUp, differing only in which callback pair receives
     * the result.
     */
    fun getNodalInstituteEventListForStartUp(urlConstants: String, context: Context) {
        println(urlConstants)
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders(
                "Authorization",
                CommonFunction().getBearerTokenToPostToServer(context)
            )
            .setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if (response != null) {
                        clickListener.onNodalInstituteEventListRequestResponseSuccess(response)
                    }
                }
                override fun onError(anError: ANError) {
                    println(anError.errorBody.toString())
                    clickListener.onNodalInstituteEventListRequestResponseFailed(CommonFunction().errorBodyToJson(anError.errorBody))
                }
            })
    }

    fun sendParticipateActionForEvent(api: String, context: Context,params:JSONObject) {
        // Unlike the two list fetches, this request never calls setPriority, so the library
        // default applies; it is sent under the fixed tag requestlogin.
        AndroidNetworking.post(api)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders(
                "Authorization",
                CommonFunction().getBearerTokenToPostToServer(context)
            )
            .addJSONObjectBody(params).setTag("requestlogin").build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if(response!=null){
                        clickListener.onEventParticipateRequestResponseSuccess(response)
                    }

                }

                override fun onError(anError: ANError) {
                    println(anError.errorBody.toString())
                    // Mirrors the list requests: the error body is converted to JSON for the
                    // participate failure callback.
                    clickListener.onEventParticipateRequestResponseFailed(CommonFunction().errorBodyToJson(anError.errorBody))

                }
            })
    }
}
