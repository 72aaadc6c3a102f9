/*
 * Sends the nodal institute list request as an authenticated GET with the AndroidNetworking
 * library and reports back through a NodalInstituteResponse. The caller passes the full URL with
 * its query string and a Context used to build the bearer token header. The JSON reply goes to the
 * success callback. On an error, the body is converted to a JSONObject and passed to the failure
 * callback.
 */
package com.rennonix.activitys.nodalinstitutefragment

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.rennonix.commonfunction.CommonFunction

import org.json.JSONObject

class NodalInstituteWorker (val clickListener: NodalInstituteResponse) {

    fun getNodalInstituteList (urlConstants : String, context: Context) {

        println(urlConstants)

        // The URL doubles as the request tag, and low priority lets more urgent queued requests go
        // first.
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders(
                "Authorization",
                CommonFunction().getBearerTokenToPostToServer(context)
            )
            .setPriority(Priority.LOW).build().getAsJSONObject(object :
                JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // A null reply reaches neither callback.
                    if (response != null) {
                        clickListener.onNodalListRequestResponseSuccess(response)
                    }
                }
                override fun onError(error: ANError) {
                    println(error.errorBody.toString())
                    clickListener.onNodalListResponseFailed(CommonFunction().errorBodyToJson(error.errorBody))
                }
            })
    }
}
