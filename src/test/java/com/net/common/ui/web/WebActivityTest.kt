/*
 * Opens the web activity with intent extras and checks four things: the URL it loads, the stored
 * extend param, closing by dialog id and the modes of the feed ad container. The page's requests
 * are played through page.send. The ad checks poll with waitUntil because the ad arrives
 * asynchronously.
 */
package com.net.common.ui.web

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xy.common.base.XBaseConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ApiTest
import testsupport.openWeb
import testsupport.send
import testsupport.startAds
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class WebActivityTest : ApiTest() {

    @Test
    fun `the url gets extendParam and the common params, its dialogId closes it, the extend param goes on destroy`() {
        // The activity keeps the extend param in this preferences file under
        // extendParam_WebActivity. The value must be there while the page is open and gone after
        // destroy.
        val store = RuntimeEnvironment.getApplication().getSharedPreferences("xtheme_data_store", Context.MODE_PRIVATE)
        val web = openWeb("url" to "https://h5.example/vip?from=home", "extend_param" to """{"a":1}""", "dialogId" to "d1")
        // lastLoadedUrl from the WebView's shadow is the URL actually loaded. The original
        // from=home query survives, and the extra parameters are appended beside it.
        val url = Uri.parse(shadowOf(web.get().getWebFragment()!!.view as WebView).lastLoadedUrl)
        assertEquals(listOf("home", """{"a":1}""", "android", XBaseConfig.appVersion, "com.zalrotia.lifeshow"),
            listOf("from", "extendParam", "platform", "appVersion", "appPackage").map { url.getQueryParameter(it) })
        assertEquals("""{"a":1}""", store.getString("extendParam_WebActivity", null))

        val close = LiveEventBus.get("closeWebActivity", String::class.java)
        // Only a posted id equal to the dialogId extra finishes the activity, so d2 leaves it
        // open.
        close.post("d2")
        assertFalse(web.get().isFinishing)
        close.post("d1")
        assertTrue(web.get().isFinishing)
        // The rest of the lifecycle is driven here because the check below expects the value to be
        // gone only after destroy.
        web.pause().stop().destroy()
        assertNull(store.getString("extendParam_WebActivity", null))
    }

    @Test
    fun `the feed ad shows at the bottom or floating as the page asks and adHide hides it`() {
        startAds()
        // The showBottomFeedAd=1 extra asks for the ad as soon as the page opens, and startAds()
        // runs before it.
        val web = openWeb("url" to "https://h5.example/page", "showBottomFeedAd" to "1").get()
        val page = web.getWebFragment()!!
        val ad = web.binding.adContainer
        fun shown() = waitUntil("ad shown") { ad.childCount > 0 && ad.visibility == View.VISIBLE }
        fun hide(adHide: String) {
            page.send("showBottomFeedAd", """{"adHide":$adHide}""")
            // Hiding sets the container to GONE and removes its ad view, so the test checks both
            // the visibility and the child count.
            assertEquals(listOf(View.GONE, 0), listOf(ad.visibility, ad.childCount))
        }
        shown()
        assertTrue(ad.background is ColorDrawable)
        hide("1")

        // With adGravityRate and a feedAdName the ad floats. Its background becomes a
        // GradientDrawable and its width is narrower than the page, where the bottom mode used a
        // ColorDrawable.
        page.send("showBottomFeedAd", """{"adGravityRate":0.5,"feedAdName":"float"}""")
        shown()
        assertTrue(ad.background is GradientDrawable)
        assertTrue(ad.layoutParams.width in 1 until web.binding.root.width)
        // adHide is accepted both as the number 1 and as the string "1".
        hide("\"1\"")

        // adGravity bottom brings back the full-width layout.
        page.send("showBottomFeedAd", """{"adGravity":"bottom"}""")
        shown()
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.layoutParams.width)
    }
}
