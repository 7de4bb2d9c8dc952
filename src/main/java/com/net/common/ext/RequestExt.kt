/*
 * Provides two ways to run a call that returns BaseResponse. One awaits the call inside a
 * ViewModel's coroutine scope; the other hands the call to the network library's request with
 * false as its first argument.
 */
package com.net.common.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.xy.network.ApiException
import com.xy.network.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.awaitResponse
import com.xy.network.ext.request as send

/**
 * 在 ViewModel 的作用域内请求 (ViewModel 清除后不再回调): code 200 时 success(data), 否则 callback
 */
fun <T> request(
    call: Call<BaseResponse<T>>,
    owner: ViewModel,
    callback: ((ApiException) -> Unit)? = null,
    success: (T?) -> Unit,
) {
    owner.viewModelScope.launch {
        val body = try {
            call.awaitResponse().body()
        } catch (e: CancellationException) {
            // Rethrown so that clearing the ViewModel cancels the coroutine without calling either
            // callback.
            throw e
        } catch (e: Exception) {
            // Network or parse failures become a null body, which gives code -1 below.
            null
        }
        // Example: an HTTP 500 gives a null body and so ApiException(-1, null), while an HTTP 200
        // carrying code 401 gives ApiException(401, msg).
        if (body?.code == 200) success(body.data) else callback?.invoke(ApiException(body?.code ?: -1, body?.msg))
    }
}

/** 请求: code 200 时 success(data), 否则 errorBlock; 不弹错误提示 */
fun <T> Call<BaseResponse<T>>.request(success: (T?) -> Unit, errorBlock: ((ApiException) -> Unit)? = null) =
    send(false, errorBlock, success)
