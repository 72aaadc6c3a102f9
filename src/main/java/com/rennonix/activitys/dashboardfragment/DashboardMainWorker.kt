/*
 * Fetches dashboard data over HTTP GET with the AndroidNetworking library and hands each outcome
 * to the DashboardMainFragmentResponse given at construction. Each public method takes a full URL,
 * logs it, and issues one low-priority request tagged with that URL. Each reply is then routed to
 * that method's own success or failure callback on the listener. Four of the six methods add a
 * bearer Authorization header obtained through CommonFunction from the given Context, while the
 * plain count and latest news calls send none. The methods share no state beyond the listener, so
 * they can be called in any order.
 */
package com.rennonix.activitys.dashboardfragment

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONArrayRequestListener
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.rennonix.commonfunction.CommonFunction

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every callback goes to this listener, and each method call starts a separate asynchronous
 * request.
 */
class DashboardMainWorker (
    val clickListener:DashboardMainFragmentResponse
        ){

    fun getDashboardCount(urlConstants:String, context: Context){
        println(urlConstants)
        // The URL doubles as the request tag, so pending requests can be cancelled by URL through
        // AndroidNetworking; no Authorization header is sent here.
        AndroidNetworking.get(urlConstants).setTag(urlConstants).addHeaders("Content-Type","application/json; charset=utf-8").setPriority(Priority.LOW).build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {

                    // A null body produces no callback at all, so the listener hears neither
                    // success nor failure for that request.
                    if (response!=null){
                        clickListener.onDashboardCountRequestResponseSuccess(response)
                    }
                }
                override fun onError(error: ANError) {
                    println(error.errorBody.toString())
                    val errorBody = error.errorBody
                    // The error body is converted to a JSONObject so that failure callbacks
                    // receive the same type for every request.
                    val jsonError = CommonFunction().errorBodyToJson(errorBody)
                    clickListener.onDashboardCountResponseFailed(jsonError)
                }
            })
    }

    fun getDashboardCountForUsers(urlConstants:String, context: Context){
        println(urlConstants)
        // The Authorization value comes from CommonFunction for this Context and is read once,
        // when the request is built.
        AndroidNetworking.get(urlConstants).setTag(urlConstants).addHeaders("Content-Type","application/json; charset=utf-8").addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context)).setPriority(Priority.LOW).build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {

                    if (response!=null){
                        clickListener.onDashboardCountForUserRequestResponseSuccess(response)
                    }
                }
                override fun onError(error: ANError) {
                    println(error.errorBody.toString())
                    val errorBody = error.errorBody
                    val jsonError = CommonFunction().errorBodyToJson(errorBody)
                    clickListener.onDashboardCountForUserResponseFailed(jsonError)
                }
            })
    }


    fun getDashboardCountForMentors(urlConstants:String, context: Context){
        println(urlConstants)
        AndroidNetworking.get(urlConstants).setTag(urlConstants).addHeaders("Content-Type","application/json; charset=utf-8").addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context)).setPriority(Priority.LOW).build()
            .getAsJSONArray(object : JSONArrayRequestListener {
                override fun onResponse(response: JSONArray?) {

                    if (response!=null){
                        clickListener.onDashboardMentorsCountRequestResponseSuccess(response)
                    }
                }
                override fun onError(error: ANError) {
                    println(error.errorBody.toString())
                    val errorBody = error.errorBody
                    val jsonError = CommonFunction().errorBodyToJson(errorBody)
                    clickListener.onDashboardMentorsCountResponseFailed(jsonError)
                }
            })
    }

    fun getDashboardCountForNodalInstitute(urlConstants:String, context: Context){
        println(urlConstants)
        // This uses the same authenticated pattern as the user counts; only the callback pair
        // differs.
        AndroidNetworking.get(urlConstants).setTag(urlConstants).addHeaders("Content-Type","application/json; charset=utf-8").addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context)).setPriority(Priority.LOW).build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {

                    if (response!=null){
                        clickListener.onDashboardNodalInstituteCountRequestResponseSuccess(response)
                    }
                }
                override fun onError(error: ANError) {
                    println(error.errorBody.toString())
                    val errorBody = error.errorBody
                    val jsonError = CommonFunction().errorBodyToJson(errorBody)
                    clickListener.onDashboardNodalInstituteCountResponseFailed(jsonError)
                }
            })
    }

    fun getDashboardLatestNews(urlConstants:String, context: Context){
        println(urlConstants)
        // Like getDashboardCount, this request is sent without an Authorization header.
        AndroidNetworking.get(urlConstants).setTag(urlConstants).addHeaders("Content-Type","application/json; charset=utf-8").setPriority(Priority.LOW).build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {

                    if (response!=null){
                        clickListener.onDashboardTopNewsRequestResponseSuccess(response)
                    }
                }
                override fun onError(error: ANError) {
                    println(error.errorBody.toString())
                    val errorBody = error.errorBody
                    val jsonError = CommonFunction().errorBodyToJson(errorBody)
                    clickListener.onDashboardTopNewsRequestResponseFailed(jsonError)
                }
            })
    }


    /**
     * This is authenticated like the user, mentor and nodal institute requests, and its results go
     * to the policies callback pair.
     */
    fun getAllPoliciesList(urlConstants:String, context: Context){
        println(urlConstants)
        AndroidNetworking.get(urlConstants).setTag(urlConstants).addHeaders("Content-Type","application/json; charset=utf-8").addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context)).setPriority(Priority.LOW).build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {

                    if (response!=null){
                        clickListener.onDashboardGetPoliciesListRequestResponseSuccess(response)
                    }
                }
                // The raw error body is printed before conversion, and the converted JSONObject
                // then goes to the policies failure callback.
                override fun onError(error: ANError) {
                    println(error.errorBody.toString())
                    val errorBody = error.errorBody
                    val jsonError = CommonFunction().errorBodyToJson(errorBody)
                    clickListener.onDashboardGetPoliciesListRequestResponseFailed(jsonError)
                }
            })
    }
}
