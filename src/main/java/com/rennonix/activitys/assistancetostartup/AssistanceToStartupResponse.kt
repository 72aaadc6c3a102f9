package com.rennonix.activitys.assistancetostartup

import org.json.JSONObject

interface AssistanceToStartupResponse {
  fun onAssistanceToStartupListRequestResponseSuccess(response: JSONObject)
  fun onAssistanceToStartupListResponseFailed(response: JSONObject)

}
