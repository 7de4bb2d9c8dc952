/*
 * Sends tracking events as JSON posts of {event, properties} to the track path under the
 * configured server URL, through one OkHttp client on a single process-wide instance. Calls are
 * asynchronous; failures are only logged and responses are closed unread.
 */
package com.xy.analytics.sdk

import com.xy.common.ext.debugLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * 埋点统计: 事件及其属性发往统计服务 ({serverUrl}track); init 之前的事件不发送
 */
class AnalysisManager private constructor() {

    private val client = OkHttpClient()
    private var serverUrl: String? = null

    fun init(serverUrl: String) {
        this.serverUrl = serverUrl
    }

    fun track(event: String, props: JSONObject) {
        val url = serverUrl ?: return
        // The URL is joined as is, so it needs a trailing slash: a base of host/api/ gives
        // host/api/track.
        val body = JSONObject().put("event", event).put("properties", props).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        client.newCall(Request.Builder().url("${url}track").post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                debugLog("track $event failed: ${e.message}", "Analysis")
            }

            override fun onResponse(call: Call, response: Response) {
                // Closing releases the connection without reading the body.
                response.close()
            }
        })
    }

    companion object {
        private val instance = AnalysisManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
