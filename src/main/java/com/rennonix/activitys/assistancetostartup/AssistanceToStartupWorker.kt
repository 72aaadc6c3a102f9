package com.rennonix.activitys.assistancetostartup

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.rennonix.commonfunction.CommonFunction

import org.json.JSONObject

class AssistanceToStartupWorker(val clickListener: AssistanceToStartupResponse) {

  fun getAssistanceToStartupList(urlConstants: String,context: Context) {

    println(urlConstants)

    AndroidNetworking.get(urlConstants)
      .setTag(urlConstants)
      .addHeaders("Content-Type","application/json; charset=utf-8")
      .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
      .setPriority(Priority.LOW)
      .build()
      .getAsJSONObject(object : JSONObjectRequestListener {
        override fun onResponse(response: JSONObject?) {
          if (response != null) {
            // do anything with response
            clickListener.onAssistanceToStartupListRequestResponseSuccess(response)
          }
        }
        override fun onError(error: ANError) {
          // handle error
          println(error.errorBody.toString())
          val jsonError = CommonFunction().errorBodyToJson(error.errorBody)
          clickListener.onAssistanceToStartupListResponseFailed(jsonError)

        }
      })
  }

}
