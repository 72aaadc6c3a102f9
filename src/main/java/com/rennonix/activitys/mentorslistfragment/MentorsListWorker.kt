/*
 * Sends the authorized GET request for a mentors-list URL and reports the outcome to the
 * MentorsResponse passed in. A non-null success body goes to onMentorsListRequestResponseSuccess,
 * and a null body triggers no callback at all. Errors are converted by
 * CommonFunction.errorBodyToJson and passed to onMentorsListResponseFailed.
 */
package com.rennonix.activitys.mentorslistfragment

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.rennonix.commonfunction.CommonFunction

import org.json.JSONObject

class MentorsListWorker(val clickListener: MentorsResponse){

    // get Mentors List
    fun getMentorsList(urlConstants: String, context: Context) {
        println(urlConstants)
        // The request is tagged with its own URL, so AndroidNetworking's cancel-by-tag can target
        // it by that URL. It is queued at low priority.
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
                    if (response != null) {
                        clickListener.onMentorsListRequestResponseSuccess(response)
                    }
                }

                override fun onError(error: ANError) {
                    // errorBody can be null when the connection fails, and Kotlin's toString then
                    // prints "null" rather than throwing.
                    val errorInfo = error.errorBody.toString()
                    println(errorInfo)

                    val errorJsonObject = CommonFunction().errorBodyToJson(error.errorBody)
                    clickListener.onMentorsListResponseFailed(errorJsonObject)
                }
            })
    }

}
