/*
 * Checks H5Pay's web pay flow on a plain AppCompatActivity. A pay first checks that the wallet
 * package is installed, then adds a one-pixel frame holding a WebView that loads the prepay URL,
 * adding a Referer header when one is given. The WebView client hands wallet-scheme links to an
 * activity, and the activity's return from the wallet ends the pay with a finish. Each failure
 * reaches RecordingPayListener with its own code: 1009 with no wallet, 1001 for an empty prepay
 * and 1003 once the activity is destroyed.
 */
package com.zalrotia.pay.h5pay

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.pay.PrePayResult
import com.zalrotia.pay.R
import com.zalrotia.pay.RecordingPayListener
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
import testsupport.ApiTest

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class H5PayTest : ApiTest() {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = controller.get()
    private val listener = RecordingPayListener()

    /**
     * A bare package with this name is enough for the wallet check.
     */
    private fun install(packageName: String) =
        shadowOf(activity.packageManager).installPackage(PackageInfo().also { it.packageName = packageName })

    /** Starts a WeChat H5 pay and returns the 1x1 page's WebView. */
    private fun openPayPage(prePay: PrePayResult): WebView {
        install("com.tencent.mm")
        H5Pay.startPayH5Wechat(activity, "u", prePay, listener)
        shadowOf(Looper.getMainLooper()).idle()
        val frame = activity.findViewById<FrameLayout>(R.id.pay_frame_layout)
        assertEquals(1, frame.layoutParams.width)
        assertEquals(1, frame.layoutParams.height)
        return frame.getChildAt(0) as WebView
    }

    @Test
    fun missingWalletAppGivesItsCode() {
        // With no wallet, the pay fails before the pay frame is added.
        H5Pay.startPayH5Wechat(activity, "u", PrePayResult("T2", "https://pay.example/wx"), listener)
        assertEquals(listOf("fail u T2 1009"), listener.events)
        assertNull(activity.findViewById(R.id.pay_frame_layout))
    }

    @Test
    fun emptyPrePayAndDestroyedActivityFail() {
        // The wallet is installed, so only the empty prepay URL can fail the first call.
        install("com.eg.android.AlipayGphone")
        H5Pay.startPayH5Ali(activity, "u", PrePayResult("T1", ""), listener)
        controller.pause().stop().destroy()
        H5Pay.startPayH5Ali(activity, "u", PrePayResult("T2", "https://pay.example/ali"), listener)
        // The failure on the destroyed activity carries no trade number.
        assertEquals(listOf("fail u T1 1001", "fail u null 1003"), listener.events)
    }

    @Test
    fun payPageLoadsWithRefererAndReportsOnReturnFromWallet() {
        val prePay = PrePayResult("T3", "https://pay.example/mweb?id=3", "https://shop.example")
        val webView = openPayPage(prePay)
        val page = shadowOf(webView)
        assertEquals(prePay.prePayStr, page.lastLoadedUrl)
        assertEquals(mapOf("Referer" to "https://shop.example"), page.lastAdditionalHttpHeaders)

        // no wallet yet: a return to the page claims nothing
        assertFalse(page.webViewClient.shouldOverrideUrlLoading(webView, "https://pay.example/next"))
        // Returning to the page before any wallet was opened ends nothing.
        controller.pause().resume()
        assertEquals(emptyList<String>(), listener.events)

        val wallet = ComponentName("com.tencent.mm", "com.tencent.mm.PayActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(wallet)
        shadowOf(activity.packageManager).addIntentFilterForActivity(wallet, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("weixin")
        })
        // With this set, starting an activity that no component resolves throws, so only the
        // registered weixin scheme opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(webView, "weixin://wap/pay?id=3"))
        assertEquals("weixin://wap/pay?id=3", shadowOf(activity).nextStartedActivity.dataString)
        // A full leave-and-return cycle after the wallet opened finishes the pay, and the extra
        // pause and resume that follow add no second result.
        controller.pause().stop().restart().start().resume()
        controller.pause().resume()
        assertEquals(listOf("finish u T3"), listener.events)
    }

    @Test
    fun unopenableWalletOrBrokenPageFails() {
        val webView = openPayPage(PrePayResult("T4", "https://pay.example/mweb?id=4"))
        val client = shadowOf(webView).webViewClient
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // The alipays link is still claimed even though no activity can open it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startApp"))
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://pay.example/mweb?id=4")
        controller.pause().stop().restart().start().resume()
        // One failure for the link that could not open and one for the load error; the return to
        // the page then adds nothing.
        assertEquals(listOf("fail u T4 1004", "fail u T4 1002"), listener.events)
    }
}
