/*
 * Lets callers get the unwrapped data or one ApiException, with both failure kinds going through
 * the shared fail path.
 */
package com.xy.network.ext

import com.xy.network.ApiException
import com.xy.network.BaseResponse
import com.net.common.util.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the call; on the main thread, code 200 gives onSuccess(data), anything else onError
 * (with a toast of the message when showErrorToast).
 */
fun <T> Call<BaseResponse<T>>.request(
    showErrorToast: Boolean = true,
    onError: ((ApiException) -> Unit)? = null,
    onSuccess: (T?) -> Unit,
) {
    fun fail(e: ApiException) {
        if (showErrorToast) ToastUtil.show(e.message)
        onError?.invoke(e)
    }
    enqueue(object : Callback<BaseResponse<T>> {
        override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
            val body = response.body()
            // Success is judged by the envelope code, not the HTTP status, and data may still be
            // null.
            if (body?.code == 200) {
                onSuccess(body.data)
            } else {
                // With no body the HTTP status code and message are used, for example 404.
                fail(ApiException(body?.code ?: response.code(), body?.msg ?: response.message()))
            }
        }

        override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
            // Network or conversion failures carry code -1.
            fail(ApiException(-1, t.message))
        }
    })
}
