/*
 * Sends H5 bridge events into the web fragment of a WebActivity, which each test instance opens
 * anew, and checks the app's answer. The answer is either send's return value or the last
 * JavaScript call, which posted parses by stripping fn(' and ') and fails if no call has run yet.
 * The tests cover device info before and after consent, payment and authorization failures, the
 * rewarded ad, routing and page control, notification checks, sharing and forwarding of unknown
 * events. Answers that follow asynchronous work are awaited with waitUntil, not asserted at once.
 */
package com.net.common.manager

import android.Manifest
import android.app.Notification
import android.app.NotificationManager as SystemNotifications
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.webkit.WebView
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.bytedance.sdk.openadsdk.TTAd
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.ad.SecondSplashAdActivity
import com.net.common.ui.main.MainActivity
import com.net.common.ui.web.WebActivity
import com.xy.xframework.bean.WebEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.ApiTest
import testsupport.lastJs
import testsupport.openWeb
import testsupport.send
import testsupport.startAds
import testsupport.tracked
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class WebEventManagerTest : ApiTest() {

    private val web = openWeb("url" to "https://h5.example/page")
    private val page = web.get().getWebFragment()!!

    /** The JSON the app passed to the page's function [fn]. */
    private fun posted(fn: String) = JSON.parseObject(page.lastJs!!.removeSurrounding("$fn('", "')"))

    @Test
    fun `appInfo names the page and gives device fields only after consent`() {
        val refused = "\u672a\u901a\u8fc7\u9690\u79c1\u653f\u7b56"
        DataStoreManager.isAgreeFirstRule = false
        // Before consent, model holds the fixed refusal text and uaToken is null, while webId is
        // the page's uuid and the page is named WebActivity.
        val before = JSON.parseObject(page.send("appInfo", null))
        assertEquals(listOf(page.uuid, "WebActivity", "official", refused, null),
            listOf("webId", "clientCurrentPage", "channel", "model", "uaToken").map { before.getString(it) })

        DataStoreManager.isAgreeFirstRule = true
        val after = JSON.parseObject(page.send("appInfo", null))
        // After consent the real Build fields come back, and uaToken becomes anonymous.
        assertEquals(listOf(Build.MODEL, Build.BRAND, "anonymous"), listOf("model", "brand", "uaToken").map { after.getString(it) })
    }

    @Test
    fun `pay and auth failures go back to the page, a failed auth is tracked`() {
        // payType 2 with no Alipay client installed is answered through payResult with code 1010
        // and the same trade number.
        page.send("pay", """{"payType":2,"outTradeNo":"T9","prePayStr":"https://pay.example/ali"}""")
        assertEquals(mapOf("outTradeNo" to "T9", "code" to 1010, "msg" to "未安装支付宝客户端"), posted("payResult"))

        // A unique bindType lets the failure be found in tracking as exactly one auth_fail event.
        val bindType = "bind-${System.nanoTime()}"
        page.send("authWx", """{"bindType":"$bindType"}""")
        assertEquals(mapOf("authState" to "AUTH_FAIL", "bindType" to bindType, "msg" to "未安装微信"), posted("authResult"))
        waitUntil("auth failure tracked") { tracked(bindType).map { it.getString("event") } == listOf("auth_fail") }
        // Alipay's SDK, with no Alipay app and (in the tests) no way out to its servers
        page.send("authAli", """{"bindType":"ali","authInfo":"app_id=1"}""")
        // Alipay's answer comes later, so the wait matches both the function name and bindType
        // ali, not just any authResult.
        waitUntil("Alipay's answer") { page.lastJs?.startsWith("authResult(") == true && posted("authResult")["bindType"] == "ali" }
        assertEquals(mapOf("authState" to "AUTH_FAIL", "bindType" to "ali", "msg" to "系统繁忙，请稍后再试"), posted("authResult"))
    }

    @Test
    fun `a rewarded ad shows the loading view until the ad, its result goes to adVerifyResult after reward and close, no data gives the error at once`() {
        startAds()
        val before = TTAd.current
        page.send("playRewardAd", """{"bizParams":"biz","bizAdType":"unlock","loadingType":"1","adName":"web"}""")
        waitUntil("ad shown") { TTAd.current !== before }
        // The loading dialog was shown and is hidden again once the ad appears.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(ShadowDialog.getShownDialogs().contains(loading) && !loading.isShowing)
        TTAd.current!!.watchToEnd()
        TTAd.current!!.close() // the server's reward has not arrived yet
        // Right after close the page has not been told; the result is posted only after both the
        // server's reward and the close.
        assertFalse(shadowOf(page.view as WebView).lastEvaluatedJavascript.orEmpty().startsWith("adVerifyResult("))
        waitUntil("result") { page.lastJs?.startsWith("adVerifyResult(") == true }
        // The posted result carries the server's reward, here a rewardAmount of 1.
        assertEquals(1, posted("adVerifyResult").getJSONObject("result").getIntValue("rewardAmount"))

        // An empty payload gets only the error message in adVerifyResult, straight away.
        page.send("playRewardAd", "")
        assertEquals(mapOf("msg" to "获取广告异常，请稍后再试"), posted("adVerifyResult"))
    }

    @Test
    fun `routerPath navigates, closeActivity closes the top page but never MainActivity, isShowMainTab hides its tabs`() {
        // The route starts SecondSplashAdActivity from the web activity, with routerUrl already
        // decoded.
        page.send("routerPath", "/app/SecondSplashAdActivity?routerUrl=%2Fapp%2FWebActivity")
        val started = shadowOf(web.get()).nextStartedActivity
        assertEquals(SecondSplashAdActivity::class.java.name, started.component!!.className)
        assertEquals("/app/WebActivity", started.getStringExtra("routerUrl"))

        page.send("closeActivity", null)
        assertTrue(web.get().isFinishing)
        // The first close finished the web page; with MainActivity now on top, the second close
        // leaves it running.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        page.send("closeActivity", null)
        assertFalse(main.isFinishing)
        page.send("isShowMainTab", "{}") // no value: the tabs stay
        assertTrue(main.binding.mainTab.isVisible)
        // isShow 0 hides MainActivity's tabs from the web page.
        page.send("isShowMainTab", """{"isShow":0}""")
        assertFalse(main.binding.mainTab.isVisible)
    }

    @Test
    fun `checkNotification reports the state, asks before and after pay, the answer comes after focus returns`() {
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as SystemNotifications)
        fun check(position: String) = page.send("checkNotification", """{"checkNotifyPosition":"$position"}""")
        check("other")
        // Notifications start enabled, so a check at any other position reports both flags true.
        assertEquals(mapOf("notifyEnableFlag" to true, "requestPermission" to true), posted("checkNoticeResult"))

        notifications.setNotificationsEnabled(false)
        // If the app has asked before, beforePay reports both flags false without requesting
        // again.
        DataStoreManager.requestNotifyBefore = true
        check("beforePay")
        assertEquals(mapOf("notifyEnableFlag" to false, "requestPermission" to false), posted("checkNoticeResult"))

        DataStoreManager.requestNotifyBefore = false
        check("beforePay")
        // If it has not asked before, beforePay requests the notification permission with the
        // activity's request code.
        assertEquals(WebActivity.NOTIFY_PERMISSION_CODE, shadowOf(web.get()).lastRequestedPermission.requestCode)
        notifications.setNotificationsEnabled(true) // the user allows them
        web.get().onRequestPermissionsResult(WebActivity.NOTIFY_PERMISSION_CODE, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(0))
        // The answer waits for focus to return; losing focus posts nothing new, so the last answer
        // is still the earlier one with both flags false.
        web.get().onWindowFocusChanged(false)
        assertEquals(mapOf("notifyEnableFlag" to false, "requestPermission" to false), posted("checkNoticeResult"))
        web.get().onWindowFocusChanged(true)
        assertEquals(mapOf("notifyEnableFlag" to true, "requestPermission" to true), posted("checkNoticeResult"))
        web.pause().stop().destroy() // its permission observer goes with it

        // A fresh page checks afterPay the same way; once permission and focus return, the pay
        // reminder notification is expected.
        val after = openWeb("url" to "https://h5.example/paid")
        notifications.setNotificationsEnabled(false)
        after.get().getWebFragment()!!.send("checkNotification", """{"checkNotifyPosition":"afterPay"}""")
        notifications.setNotificationsEnabled(true)
        after.get().onRequestPermissionsResult(WebActivity.NOTIFY_PERMISSION_CODE, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(0))
        after.get().onWindowFocusChanged(false)
        after.get().onWindowFocusChanged(true)
        waitUntil("pay reminder shown") { notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "订单提醒" } }
    }

    @Test
    fun `a share succeeds only with WeChat installed, and the user is told`() {
        val share = """{"platformType":"1","shareType":"2","webUrl":"https://h5.example/s","title":"t"}"""
        // The first share fails with a toast naming WEIXIN_CIRCLE; once the WeChat package is
        // installed, the same share succeeds.
        page.send("share", share)
        assertEquals("分享失败：WEIXIN_CIRCLE is not installed", ShadowToast.getTextOfLatestToast())
        shadowOf(web.get().packageManager).installPackage(PackageInfo().also { it.packageName = "com.tencent.mm" })
        page.send("share", share)
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `an unknown event is forwarded under its id`() {
        val id = "openVip${System.nanoTime()}"
        val got = mutableListOf<WebEvent>()
        LiveEventBus.get(id, WebEvent::class.java).observeForever { got += it }
        // An id the manager does not handle returns null and is posted on the bus under that id,
        // with the page's uuid and the raw data.
        assertNull(page.send(id, """{"from":"h5"}"""))
        assertEquals(listOf(page.uuid to """{"from":"h5"}"""), got.map { it.webViewUuid to it.mData })
    }
}
