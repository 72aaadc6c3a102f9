/*
 * Fetches the application list with a GET through AndroidNetworking and reports the outcome to the
 * StartupApplicationResponse given at construction. Each request sends a JSON content type and a
 * bearer token from CommonFunction, runs at low priority, and is tagged with its own URL, which
 * lets it be cancelled by tag. Results arrive asynchronously through the listener.
 */
package com.rennonix.activitys.startupapplicationfragment

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.rennonix.commonfunction.CommonFunction

import org.json.JSONObject

class StartupApplicationWorker(val clickListener: StartupApplicationResponse) {

    fun getApplicationListForUsers(urlConstants: String, context: Context) {

        println(urlConstants)

        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // A null body calls neither callback, so the receiver hears nothing in that
                    // case.
                    if (response != null) {
                        clickListener.onApplicationListRequestResponseSuccess(response)
                    }
                }

                override fun onError(error: ANError) {
                    // handle error
                    println(error.errorBody.toString())
                    // The failure callback gets the error body converted by errorBodyToJson, not
                    // the raw ANError.
                    clickListener.onApplicationListResponseFailed(CommonFunction().errorBodyToJson(error.errorBody))

                }
            })
    }


}
