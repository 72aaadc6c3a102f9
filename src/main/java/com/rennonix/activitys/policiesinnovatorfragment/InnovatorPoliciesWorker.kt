/*
 * Fetches two policy lists over HTTP GET and reports each result to the InnovatorPolicies listener
 * given at construction. Both methods build the same request with a bearer token from
 * CommonFunction. They differ only in which pair of callbacks they call. Each call returns at
 * once, and the result reaches the listener later through the networking library's asynchronous
 * callback.
 */
package com.rennonix.activitys.policiesinnovatorfragment

import android.content.Context
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONArrayRequestListener
import com.rennonix.commonfunction.CommonFunction
import org.json.JSONArray

class InnovatorPoliciesWorker(val clickListener: InnovatorPolicies){

    fun getPoliciesListForStartUp(urlConstants: String, context: Context) {
        println(urlConstants)
        // The URL also serves as the request tag, so two calls with the same URL share one tag.
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants).addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW).build().getAsJSONArray(object : JSONArrayRequestListener {
                override fun onResponse(response: JSONArray?) {
                    // A null body triggers no callback at all, so the listener hears neither
                    // success nor failure.
                    if (response != null) {
                        clickListener.onPoliciesListRequestResponseSuccess(response)
                    }
                }
                override fun onError(error: ANError) {
                    println(error.errorBody?.toString())
                    // Failure hands the listener a fresh empty JSONArray; the error body is only
                    // printed to standard output.
                    clickListener.onPoliciesListRequestResponseFailed(JSONArray())
                }
            })
    }


    fun getPoliciesListForNodalInstitute(urlConstants: String, context: Context) {
        println(urlConstants)
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants).addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW).build().getAsJSONArray(object : JSONArrayRequestListener {
                override fun onResponse(response: JSONArray?) {
                    if (response != null) {
                        clickListener.onNodalInstitutePoliciesListRequestResponseSuccess(response)
                    }
                }
                override fun onError(error: ANError) {
                    println(error.errorBody?.toString())
                    clickListener.onNodalInstitutePoliciesListRequestResponseFailed(JSONArray())
                }
            })
    }

}
