/*
 * Starts payments and logins. WeChat app pay reports through the payCallback LiveData, WeChat
 * login through WXEntryActivity calling wxAuthEnd, and Alipay login through a blocking SDK call on
 * an IO coroutine. At most one WeChat pay observer and one WeChat auth callback are pending at a
 * time; a newer request replaces the older one, whose listener is then not called. Every auth
 * result goes through authEnd.
 */
package com.zalrotia.pay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alipay.sdk.app.AuthTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.MyApplication
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.xy.common.ext.toJsonObjectOrNull
import com.xy.xframework.bean.AuthResult
import com.xy.xframework.bean.AuthState
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.pay.ext.isWechatInstalled
import com.zalrotia.pay.h5pay.H5Pay
import com.zalrotia.pay.wx.WeChatPay
import com.net.common.util.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支付、授权入口
 */
object PayManager {

    /** 等待微信支付回调的监听，新的支付开始时移除上一个 */
    private var payObserver: Observer<WeChatResp>? = null

    /** 等待微信授权结果 (WXEntryActivity 收到的 SendAuth.Resp) 的回调 */
    private var wxAuthCb: ((AuthResult) -> Unit)? = null

    fun startSimplePay(params: PayParams, listener: IPayListener) {
        val prePayResult = PrePayResult(params.outTradeNo, params.prePayStr, params.httpReferer)
        // Only payType 1 with h5Pay false uses the WeChat app. Every other combination opens the
        // H5 pay page, where payType 1 is WeChat and any other value, 0 included, is Alipay.
        if (params.payType == 1 && !params.h5Pay) {
            startWxAppPay(prePayResult, listener)
            return
        }
        // The as? cast also yields null when the top activity is not a FragmentActivity, which is
        // reported as 1003.
        val activity = ActivityManager.getCurrentActivity() as? FragmentActivity
        if (activity == null) {
            listener.payFail(null, params.outTradeNo, ErrorCode.CODE_1003.CODE, ErrorCode.CODE_1003.MSG)
        } else if (params.payType == 1) {
            H5Pay.startPayH5Wechat(activity, null, prePayResult, listener)
        } else {
            H5Pay.startPayH5Ali(activity, null, prePayResult, listener)
        }
    }

    /** 微信App支付，prePayStr 为下单返回的支付参数 */
    private fun startWxAppPay(prePayResult: PrePayResult, listener: IPayListener) {
        // Uses the application context, so app pay needs no activity.
        val context = MyApplication.instance
        val outTradeNo = prePayResult.outTradeNo
        if (!context.isWechatInstalled()) {
            ToastUtil.show("未安装微信或者微信版本过低！")
            listener.payFail(null, outTradeNo, ErrorCode.CODE_1009.CODE, ErrorCode.CODE_1009.MSG)
            return
        }
        // A null prePayStr or a null parse result ends with 1001 before WeChat is contacted.
        val json = prePayResult.prePayStr?.let { toJsonObjectOrNull(it) }
        if (json == null) {
            listener.payFail(null, outTradeNo, ErrorCode.CODE_1001.CODE, ErrorCode.CODE_1001.MSG)
            return
        }
        val req = PayReq().apply {
            appId = json.getString("appid")
            partnerId = json.getString("partnerid")
            prepayId = json.getString("prepayid")
            packageValue = json.getString("package")
            nonceStr = json.getString("noncestr")
            timeStamp = json.getString("timestamp")
            sign = json.getString("sign")
        }
        // Drops the observer of any earlier pay first, so that payment's listener gets nothing
        // more and cannot receive this payment's result.
        payObserver?.let { WeChatPay.payCallback.removeObserver(it) }
        payObserver = null
        // registerApp replaces the stored API that WXEntryActivity uses. If sendReq returns false,
        // no observer is added and the listener gets 1004.
        if (!WeChatPay.registerApp(context, req.appId).sendReq(req)) {
            listener.payFail(null, outTradeNo, ErrorCode.CODE_1004.CODE, ErrorCode.CODE_1004.MSG)
            return
        }
        // 注册时会先收到上一次的结果，跳过
        val last = WeChatPay.payCallback.value
        // observeForever must run on the main thread, like all LiveData observation, so this
        // method must run there too.
        val observer = object : Observer<WeChatResp> {
            override fun onChanged(value: WeChatResp) {
                // Identity check against the value held before registering, so any object posted
                // afterwards counts as this payment's result.
                if (value === last) return
                // The observer removes itself on its first fresh result, so one pay gives exactly
                // one listener call.
                WeChatPay.payCallback.removeObserver(this)
                payObserver = null
                // ERR_OK ends as payFinish; cancel and all other codes end as payFail with the
                // SDK's message or a default text.
                when (value.errorCode) {
                    BaseResp.ErrCode.ERR_OK -> listener.payFinish(null, outTradeNo)
                    BaseResp.ErrCode.ERR_USER_CANCEL -> listener.payFail(null, outTradeNo, value.errorCode, value.message ?: "取消支付")
                    else -> listener.payFail(null, outTradeNo, value.errorCode, value.message ?: "支付失败")
                }
            }
        }
        payObserver = observer
        WeChatPay.payCallback.observeForever(observer)
    }

    /** 微信授权，结果由微信回到 SendAuth.Resp */
    fun startWxSimpleAuth(appId: String, bindType: String?, cb: (AuthResult) -> Unit) {
        val context = MyApplication.instance
        if (!context.isWechatInstalled()) {
            authEnd(AuthResult(AuthState.AUTH_FAIL, bindType, "未安装微信"), cb)
            return
        }
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // bindType travels as the request state and comes back in resp.state, which wxAuthEnd
            // passes in the place where bindType is passed here.
            state = bindType
        }
        // Stored before sendReq so the response arriving through WXEntryActivity finds it; it is
        // cleared again when sending fails, so no pending callback is left.
        wxAuthCb = cb
        if (!WeChatPay.registerApp(context, appId).sendReq(req)) {
            wxAuthCb = null
            authEnd(AuthResult(AuthState.AUTH_FAIL, bindType, "调起微信授权失败"), cb)
        }
    }

    /** 微信授权结果：用户取消为 AUTH_CANCEL，成功带回 code，拒绝或失败为 AUTH_FAIL */
    internal fun wxAuthEnd(resp: SendAuth.Resp) {
        // With no pending callback, as after a failed send or an already handled response, the
        // response is ignored.
        val cb = wxAuthCb ?: return
        // Cleared before calling back, so each request gives at most one result.
        wxAuthCb = null
        val result = when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> AuthResult(AuthState.AUTH_SUCCESS, resp.state, resp.code)
            BaseResp.ErrCode.ERR_USER_CANCEL -> AuthResult(AuthState.AUTH_CANCEL, resp.state, resp.errStr)
            else -> AuthResult(AuthState.AUTH_FAIL, resp.state, resp.errStr)
        }
        authEnd(result, cb)
    }

    /** 支付宝授权：支付宝SDK的 AuthTask 在子线程授权，6001 为取消，9000 成功带回 result，其余失败带回 memo */
    fun startAliSimpleAuth(authInfo: String?, bindType: String?, cb: (AuthResult) -> Unit) {
        // Without a current activity the caller gets AUTH_FAIL with the 1003 message, and no SDK
        // call is made.
        val activity = ActivityManager.getCurrentActivity()
            ?: return authEnd(AuthResult(AuthState.AUTH_FAIL, bindType, ErrorCode.CODE_1003.MSG), cb)
        // authV2 blocks, so it runs on an IO coroutine. An exception there is only printed by
        // launchCatch, and cb is then never called.
        CoroutineScope(Dispatchers.IO).launchCatch {
            val answer = AuthTask(activity).authV2(authInfo, true)
            val result = when (answer["resultStatus"]) {
                "6001" -> AuthResult(AuthState.AUTH_CANCEL, bindType, answer["memo"])
                "9000" -> AuthResult(AuthState.AUTH_SUCCESS, bindType, answer["result"])
                else -> AuthResult(AuthState.AUTH_FAIL, bindType, answer["memo"])
            }
            // The callback and the event bus post happen on the main thread.
            withContext(Dispatchers.Main) { authEnd(result, cb) }
        }
    }

    /**
     * Gives every auth result, failures included, to cb first, then posts it under the
     * PayAuthLiveData key for other observers.
     */
    private fun authEnd(result: AuthResult, cb: (AuthResult) -> Unit) {
        cb(result)
        LiveEventBus.get("PayAuthLiveData", AuthResult::class.java).post(result)
    }
}
