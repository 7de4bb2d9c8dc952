/*
 * Keeps the WeChat API created by the latest registerApp call, plus two LiveData fields for
 * results.
 */
package com.zalrotia.pay.wx

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zalrotia.pay.WeChatResp

/** 微信API */
object WeChatPay {

    /** 微信支付回调 */
    val payCallback = MutableLiveData<WeChatResp>()

    /** 拉起小程序回调 */
    val launchCallback = MutableLiveData<WeChatResp>()

    private var wxApi: IWXAPI? = null

    fun getWXApi(): IWXAPI? = wxApi

    /** 用appId注册到微信 */
    fun registerApp(context: Context, appId: String?): IWXAPI {
        // Each call builds and registers a new API with the application context and replaces the
        // stored one; getWXApi returns null until the first call.
        val api = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)
        api.registerApp(appId)
        wxApi = api
        return api
    }
}
