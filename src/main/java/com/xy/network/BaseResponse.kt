package com.xy.network

/** The server's answer envelope: code 200 means success, data is the answer. */
class BaseResponse<T> {
    /**
     * 0 until parsed. Only 200 counts as success in request().
     */
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}

/** A failed call: the server's code and message, or -1 when it was not reached. */
class ApiException(val code: Int, msg: String?) : Exception(msg)
