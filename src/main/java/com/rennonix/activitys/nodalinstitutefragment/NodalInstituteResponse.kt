/*
 * Receives NodalInstituteWorker's result: the response JSON on success, or the error body as JSON.
 */
package com.rennonix.activitys.nodalinstitutefragment

import org.json.JSONObject

interface NodalInstituteResponse {
    fun onNodalListRequestResponseSuccess(response : JSONObject)
    fun onNodalListResponseFailed (response : JSONObject)
}
