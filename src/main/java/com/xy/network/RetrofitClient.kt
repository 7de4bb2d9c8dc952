/*
 * Builds one Retrofit per base URL, lazily on the first createService, from an OkHttp builder that
 * collects interceptors until then; callbacks are posted to the main looper.
 */
package com.xy.network

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** Retrofit over OkHttp with fastjson; callbacks run on the main thread. */
class RetrofitClient(private val baseUrl: String) {

    private val okHttpBuilder = OkHttpClient.Builder()

    /**
     * Built once; okHttpBuilder.build() runs here only, so the client is fixed from then on.
     */
    private val retrofit: Retrofit by lazy {
        val main = Handler(Looper.getMainLooper())
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpBuilder.build())
            .addConverterFactory(Retrofit2ConverterFactory.create())
            .callbackExecutor { main.post(it) }
            .build()
    }

    /** Must come before the first createService. */
    fun addInterceptor(interceptor: Interceptor) {
        okHttpBuilder.addInterceptor(interceptor)
    }

    fun <T> createService(service: Class<T>): T = retrofit.create(service)
}
