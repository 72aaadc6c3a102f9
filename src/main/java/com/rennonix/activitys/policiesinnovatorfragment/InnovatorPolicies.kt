/*
 * Declares the callbacks through which InnovatorPoliciesWorker reports the outcome of its two
 * policy-list requests, one success/failure pair per list.
 */
package com.rennonix.activitys.policiesinnovatorfragment

import org.json.JSONArray

interface InnovatorPolicies {
    fun onNodalInstitutePoliciesListRequestResponseSuccess(response: JSONArray)
    /**
     * The worker's failure callbacks receive a new empty JSONArray, never the server's error.
     */
    fun onNodalInstitutePoliciesListRequestResponseFailed(response: JSONArray)
    fun onPoliciesListRequestResponseSuccess(response: JSONArray)
    fun onPoliciesListRequestResponseFailed(response: JSONArray)
}
