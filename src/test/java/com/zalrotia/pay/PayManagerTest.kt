/*
 * Checks PayManager's WeChat and Alipay pay and sign-in flows with no wallet installed and then
 * with a package the WeChat SDK accepts. RecordingPayListener turns each pay callback into a
 * string, so a whole flow can be compared as one list. The wallet's answer is fed back by building
 * WXPayEntryActivity or WXEntryActivity with an intent from weChatAnswer. Sign-in results are
 * checked both through the callback passed in and on the LiveEventBus channel.
 */
package com.zalrotia.pay

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.xy.xframework.bean.AuthResult
import com.xy.xframework.bean.AuthState
import com.zalrotia.pay.wx.WXEntryActivity
import com.zalrotia.pay.wx.WXPayEntryActivity
import com.zalrotia.pay.wx.WeChatPay
import com.zalrotia.pay.wx.weChatAnswer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ApiTest

/** Writes down every pay result. */
class RecordingPayListener : IPayListener {
    /**
     * Pay results in arrival order, such as "finish null T2" or "fail u T1 1001"; a null id is
     * written as "null".
     */
    val events = mutableListOf<String>()
    override fun payFinish(webViewUuid: String?, outTradeNo: String?) {
        events += "finish $webViewUuid $outTradeNo"
    }

    override fun payFail(webViewUuid: String?, outTradeNo: String?, code: Int, msg: String) {
        events += "fail $webViewUuid $outTradeNo $code"
    }
}

@RunWith(RobolectricTestRunner::class)
class PayManagerTest : ApiTest() {

    private val app = RuntimeEnvironment.getApplication()
    private val listener = RecordingPayListener()

    /**
     * WeChat pay parameters: payType 1 and a prepay JSON with the fields the SDK's pay request
     * reads.
     */
    private fun wxPay(outTradeNo: String) = PayParams().apply {
        payType = 1
        this.outTradeNo = outTradeNo
        prePayStr = """{"appid":"wx1","partnerid":"p1","prepayid":"pp1","package":"Sign=WXPay","noncestr":"n1","timestamp":"1700000000","sign":"s1"}"""
    }

    @Test
    fun withoutWalletPayFailsAndSignInEndsNotSignedIn() {
        // With no com.tencent.mm package, the pay fails at once with code 1009 and no web view id.
        PayManager.startSimplePay(wxPay("T1"), listener)
        assertEquals(listOf("fail null T1 1009"), listener.events)

        val answers = mutableListOf<AuthResult>()
        val posted = mutableListOf<AuthResult>()
        // Sign-in results are also posted on this bus key; the observer is added before the calls
        // and removed only after the looper has run.
        val bus = LiveEventBus.get("PayAuthLiveData", AuthResult::class.java)
        val observer = androidx.lifecycle.Observer<AuthResult> { posted += it }
        bus.observeForever(observer)
        PayManager.startWxSimpleAuth("wx1", "bind1", answers::add)
        PayManager.startAliSimpleAuth("authInfo", "bind2", answers::add)
        shadowOf(Looper.getMainLooper()).idle()
        bus.removeObserver(observer)
        // Without wallets, both sign-ins fail, and each result carries the bind type it was
        // started with.
        assertEquals(listOf(AuthState.AUTH_FAIL to "bind1", AuthState.AUTH_FAIL to "bind2"), answers.map { it.authState to it.bindType })
        // The bus got the same results in the same order as the callback.
        assertEquals(answers, posted)
    }

    @Test
    fun weChatPayAnswerReachesPayCallbackAndListener() {
        // WeChat as the SDK checks it: its signature and its pay entry
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        // The package signature is read from the SDK's own field so that its signature check
        // passes.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply {
                    // The SDK also needs this metadata before it will start a pay.
                    putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry")
                }
            }
        })
        PayManager.startSimplePay(wxPay("T2"), listener)
        // The pay hands over to the wallet and reports nothing until the wallet answers.
        assertEquals("com.tencent.mm", shadowOf(app).nextStartedActivity.component?.packageName)
        assertEquals(emptyList<String>(), listener.events)

        // The wallet's successful answer arrives.
        val screen = Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatAnswer(PayResp().apply { errCode = 0 }))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The success reaches both the payCallback LiveData and the listener, and the entry screen
        // closes.
        assertEquals(0, WeChatPay.payCallback.value?.errorCode)
        assertEquals(listOf("finish null T2"), listener.events)
        assertTrue(screen.isFinishing)

        val answers = mutableListOf<AuthResult>()
        PayManager.startWxSimpleAuth("wx1", "b3", answers::add)
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer(SendAuth.Resp().apply { code = "c1"; state = "b3" })).setup()
        // On success, the state field echoes the bind type and msg carries the returned code.
        assertEquals(listOf(Triple(AuthState.AUTH_SUCCESS, "b3", "c1")), answers.map { Triple(it.authState, it.bindType, it.msg) })
    }
}
