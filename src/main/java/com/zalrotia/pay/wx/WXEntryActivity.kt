/*
 * Activity that WeChat starts with its response. The intent goes to the API from the last
 * registerApp call, only SendAuth responses reach PayManager, and the activity finishes at once.
 */
package com.zalrotia.pay.wx

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zalrotia.pay.PayManager

/** 微信授权回调页 (清单中的别名 <包名>.wxapi.WXEntryActivity): SendAuth.Resp 交给 PayManager */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Before any registerApp call the API is null and the intent is not handled.
        WeChatPay.getWXApi()?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) PayManager.wxAuthEnd(resp)
    }
}
