/*
 * Receives WeChat SDK callback intents and passes them to the API held by WeChatPay. Payment
 * responses and mini-program launch responses become WeChatResp objects, which are posted to
 * payCallback or launchCallback. The activity finishes after each response, or right away in
 * onCreate if WeChatPay has no API instance.
 */
package com.zalrotia.pay.wx

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zalrotia.pay.WeChatResp
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.xy.common.ext.debugLog

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wxApi = WeChatPay.getWXApi()
        if (wxApi != null) {
            wxApi.handleIntent(intent, this)
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that handleIntent and any later getIntent call see the new
        // callback data.
        this.intent = intent
        val wxApi = WeChatPay.getWXApi()
        if (wxApi != null) {
            // Unlike onCreate, a null API does not finish the activity here.
            wxApi.handleIntent(intent, this)
        }
    }

    override fun onReq(baseReq: BaseReq?) {
        debugLog("onReq : baseReq = $baseReq", "XPay")
    }


    override fun onResp(baseResp: BaseResp?) {
        if (baseResp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val bean = WeChatResp()
            bean.errorCode = baseResp.errCode
            bean.message = baseResp.errStr
            WeChatPay.payCallback.postValue(bean)
        } else if (baseResp?.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            val bean = WeChatResp()
            bean.errorCode = baseResp.errCode
            bean.message = baseResp.errStr
            // The cast is needed to read extMsg, which is passed on along with the error code and
            // error string.
            bean.extMsg = (baseResp as WXLaunchMiniProgram.Resp).extMsg
            WeChatPay.launchCallback.postValue(bean)
        }
        // The activity finishes for every response, including types that neither branch handles.
        finish()
    }

}
