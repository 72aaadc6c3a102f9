/*
 * Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which no registry
 * serves: only the members the app calls. Requests go over HTTP through OkHttp, the reply is parsed to
 * org.json and the listener is called on the main thread; a non-2xx reply or a failure goes to onError
 * (a failed connection, such as a timeout, with no error body).
 */
package com.androidnetworking

import android.os.Handler
import android.os.Looper
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONArrayRequestListener
import com.androidnetworking.interfaces.JSONObjectRequestListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object AndroidNetworking {
    internal val client = OkHttpClient()

    fun get(url: String) = ANRequest.Builder("GET", url)

    fun post(url: String) = ANRequest.Builder("POST", url)
}

class ANRequest private constructor(private val request: Request) {

    class Builder(private val method: String, private val url: String) {
        private val headers = LinkedHashMap<String, String>()
        private var body: JSONObject? = null

        fun addHeaders(key: String, value: String) = apply { headers[key] = value }

        fun addJSONObjectBody(json: JSONObject) = apply { body = json }

        fun setTag(tag: Any) = this

        fun setPriority(priority: Priority) = this

        fun build(): ANRequest {
            val builder = Request.Builder().url(url)
            headers.forEach { (key, value) -> builder.header(key, value) }
            if (method == "POST") {
                builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (body ?: JSONObject()).toString()))
            }
            return ANRequest(builder.build())
        }
    }

    fun getAsJSONObject(listener: JSONObjectRequestListener) =
        execute({ listener.onResponse(JSONObject(it)) }, listener::onError)

    fun getAsJSONArray(listener: JSONArrayRequestListener) =
        execute({ listener.onResponse(JSONArray(it)) }, listener::onError)

    private fun execute(onBody: (String) -> Unit, onError: (ANError) -> Unit) {
        val mainThread = Handler(Looper.getMainLooper())
        AndroidNetworking.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainThread.post { onError(ANError(null, 0)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.body()?.string().orEmpty()
                val code = response.code()
                mainThread.post {
                    if (code !in 200..299) {
                        onError(ANError(text, code))
                    } else {
                        try {
                            onBody(text)
                        } catch (e: JSONException) {
                            onError(ANError(text, code))
                        }
                    }
                }
            }
        })
    }
}
