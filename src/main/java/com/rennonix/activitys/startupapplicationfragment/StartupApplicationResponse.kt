/*
 * Callbacks that StartupApplicationWorker calls once an application-list request succeeds or
 * fails.
 */
package com.rennonix.activitys.startupapplicationfragment

import org.json.JSONObject


interface StartupApplicationResponse {

    fun onApplicationListRequestResponseSuccess(response: JSONObject?)
    fun onApplicationListResponseFailed(response: JSONObject?)
}
