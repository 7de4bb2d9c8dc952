/*
 * Delivers answers from WeChat to WXPayEntryActivity and checks where they go. weChatAnswer packs
 * a response into the intent the SDK reads: the response's fields written into a bundle, plus
 * message content, version, sending package and checksum. A mini-program answer goes to
 * WeChatPay.launchCallback; when no API is registered, the screen only closes.
 */
package com.zalrotia.pay.wx

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.tencent.mm.opensdk.channel.a.b
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ApiTest

/** The intent WeChat sends back to the app's entry activity with its answer. */
internal fun weChatAnswer(resp: BaseResp): Intent {
    val content = "weixin://sendresp?appid=wx1"
    // toBundle writes the response's fields, such as error code and type, into the extras.
    val bundle = Bundle().also { resp.toBundle(it) }
    return Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java).putExtras(bundle)
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", 1)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", b.a(content, 1, "com.tencent.mm"))
}

@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest : ApiTest() {

    @Test
    fun miniProgramAnswerReachesLaunchCallbackAndCloses() {
        // Registering first makes sure wxApi is set to handle the answer.
        WeChatPay.registerApp(RuntimeEnvironment.getApplication(), "wx1")
        val resp = WXLaunchMiniProgram.Resp().apply { errCode = 0; extMsg = "{\"from\":\"mini\"}" }
        val screen = Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatAnswer(resp)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The mini program's extMsg reaches launchCallback unchanged.
        assertEquals("{\"from\":\"mini\"}", WeChatPay.launchCallback.value?.extMsg)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutRegisteredApiItJustCloses() {
        // Clears the private wxApi field to act as if no app was ever registered.
        WeChatPay::class.java.getDeclaredField("wxApi").apply { isAccessible = true }.set(WeChatPay, null)
        val before = WeChatPay.payCallback.value
        val screen = Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatAnswer(PayResp())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // The pay callback still holds the same value, so nothing was posted.
        assertSame(before, WeChatPay.payCallback.value)
    }
}
