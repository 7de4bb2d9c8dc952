/*
 * Handles events sent by H5 pages and answers them by calling JavaScript through the page's
 * postH5. The payment, reward ad and auth listeners serialise their result to JSON and wrap it in
 * a call string inside single quotes. The other handlers refresh the user, toggle the main tab,
 * close the member page or forward the event by id on LiveEventBus. Each handler works on the
 * WebEvent it was built with and sends nothing to the page once its fragment is gone.
 */
package com.net.common.manager

import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.bean.AdResult
import com.net.common.ui.main.MainActivity
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonObjectOrNull
import com.xy.common.ext.toJsonString
import com.xy.xframework.bean.AuthResult
import com.xy.xframework.bean.WebEvent
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.pay.IPayListener

// WebEventManager 的事件处理, 结果经网页的 postH5 回给 H5

/** 支付结果: payResult('{"outTradeNo":..,"code":0 或错误码,"msg":..}') */
internal fun payListener(webEvent: WebEvent) = object : IPayListener {
    // Success is reported as code 0 with an empty message.
    override fun payFinish(webViewUuid: String?, outTradeNo: String?) = post(outTradeNo, 0, "")

    override fun payFail(webViewUuid: String?, outTradeNo: String?, code: Int, msg: String) = post(outTradeNo, code, msg)

    private fun post(outTradeNo: String?, code: Int, msg: String) {
        val result = JSONObject().fluentPut("outTradeNo", outTradeNo).fluentPut("code", code).fluentPut("msg", msg)
        webEvent.webFragment?.postH5("payResult('${toJsonString(result)}')")
    }
}

/** 激励视频结果: adVerifyResult('<AdResult>') */
internal fun playRewardAdListener(webEvent: WebEvent): (AdResult) -> Unit = { adResult ->
    val params = toJsonString(adResult)
    debugLog("通知H5广告结果，$params", "adLoad")
    webEvent.webFragment?.postH5("adVerifyResult('$params')")
}

/** 授权结果: authResult('{"authState":..,"bindType":..,"msg":..}') */
internal fun authListener(webEvent: WebEvent): (AuthResult) -> Unit = {
    webEvent.webFragment?.postH5("authResult('${toJsonString(it)}')")
}

/** 主页底部 Tab 栏显示或隐藏: {"isShow":1 或 0} */
internal fun showMainTab(webEvent: WebEvent) {
    // getBoolean turns the numeric isShow into true or false. Null data, unparsable JSON or a
    // missing key returns without any change.
    val show = webEvent.mData?.let { toJsonObjectOrNull(it) }?.getBoolean("isShow") ?: return
    // Acts only while MainActivity is tracked by ActivityManager.
    ActivityManager.getActivity(MainActivity::class.java)?.showMainTab(show)
}

/** H5 支付成功: 刷新用户信息 (会员状态) */
internal fun paySuccessByWeb() {
    // Only refreshes the user; the H5 page gets no reply.
    UserManager.requestUserInfo()
}

/** 从会员页返回: 保存页面带回的数据, 关闭会员页 */
internal fun memberBack(webEvent: WebEvent) {
    // Stored even when mData is null, which overwrites any earlier data.
    WebEventManager.memberBackData = webEvent.mData
    // A member page hosted in MainActivity leaves it open; any other hosting activity is finished.
    webEvent.webActivity?.takeIf { it !is MainActivity }?.finish()
}

/** 其他事件: 以事件 id 转发到 LiveEventBus, 由关心它的页面处理 */
internal fun unknownEvent(webEvent: WebEvent) {
    val eventId = webEvent.mEventId
    // An event without an id cannot be routed, so it is only logged.
    if (eventId.isNullOrEmpty()) {
        debugLog("H5 event without id: ${webEvent.mData}")
    } else {
        // The channel key is the event id, so receivers must observe that same id with type
        // WebEvent.
        LiveEventBus.get(eventId, WebEvent::class.java).post(webEvent)
    }
}
