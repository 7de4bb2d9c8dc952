package com.xy.network

import com.xy.common.ext.debugLog

object NetworkManager {

    /** A new client for the base URL; name labels it in the log. */
    fun buildWithBaseUrl(baseUrl: String, name: String): RetrofitClient {
        debugLog("$name -> $baseUrl", "XNet")
        // Each call builds a separate client; nothing is cached by URL.
        return RetrofitClient(baseUrl)
    }
}
