package com.xy.common.ext

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.xy.common.base.XBaseConfig

/** Debug-build logcat line under the tag. */
fun debugLog(msg: String, tag: String = "XLog") {
    if (XBaseConfig.isDev) Log.d(tag, msg)
}

fun toJsonString(obj: Any?): String = JSON.toJSONString(obj)

/** The H5 JSON as an object, or null when it is not a JSON object. */
fun String.toJsonObject(): JSONObject? = toJsonObjectOrNull(this)

fun toJsonObjectOrNull(json: String): JSONObject? = try {
    // Malformed text yields null instead of throwing.
    JSON.parseObject(json)
} catch (e: Exception) {
    null
}
