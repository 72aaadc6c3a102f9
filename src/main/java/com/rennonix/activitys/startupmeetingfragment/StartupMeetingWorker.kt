/*
 * Sends the meeting-list GET request with a JSON content type and a bearer token header, then
 * turns its outcome into a StartupMeetingResponse callback. Successful non-null JSON goes to the
 * success method, and every error is reduced to a JSONObject for the failure method.
 */
package com.rennonix.activitys.startupmeetingfragment

import android.content.Context
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.rennonix.commonfunction.CommonFunction
import org.json.JSONException
import org.json.JSONObject

class StartupMeetingWorker(val clickListener: StartupMeetingResponse) {
    fun getMeetingListForUsers(
        urlConstants: String,
        context: Context
    ) {
        println(urlConstants)
        // The URL doubles as the request tag, and the request runs at low priority.
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders(
                "Content-Type",
                "application/json; charset=utf-8"
            )
            .addHeaders(
                "Authorization",
                CommonFunction().getBearerTokenToPostToServer(context)
            )
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // A null response triggers no callback.
                    if (response != null) {
                        clickListener.onMeetingListRequestResponseSuccess(response)
                    }
                }

                override fun onError(error: ANError) {
                    val message = error.errorBody?.toString()
                    println(message)
                    // A missing body is parsed as "{}", and non-JSON text such as "Not Found"
                    // throws JSONException; both end as an empty object.
                    val responseBody = error.errorBody
                    // Errors without a JSON body still report a failure
                    val mainObject = try {
                        JSONObject(responseBody ?: "{}")
                    } catch (e: JSONException) {
                        JSONObject()
                    }
                    clickListener.onMeetingListResponseFailed(mainObject)


                }
            })
    }
}
