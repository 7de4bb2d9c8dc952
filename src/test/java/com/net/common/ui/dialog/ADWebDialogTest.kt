/*
 * Opens ADWebDialog through its route over a drama page and checks that it keeps its arguments and
 * loads routerUrl in its web fragment. Its bottom feed ad must show or hide only for events from
 * its own page.
 */
package com.net.common.ui.dialog

import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.get
import com.net.common.ext.navigation
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.xy.xframework.bean.WebEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ApiTest
import testsupport.send
import testsupport.startAds
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class ADWebDialogTest : ApiTest() {

    @Test
    fun `its route shows it on the current activity with its arguments, its feed ad answers its own page only`() {
        startAds()
        val host = Robolectric.buildActivity(DramaDetailActivity::class.java).setup().get()
        "/app/ADWebDialog?routerUrl=https%3A%2F%2Fh5.example%2Fdialog&dialogId=d9".navigation()
        // The dialog is added through the fragment manager, so the main looper is run before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.fragments.single { it is ADWebDialog } as ADWebDialog
        assertEquals("d9", dialog.requireArguments().getString("dialogId"))
        val page = dialog.webFragment!!
        assertEquals("https://h5.example/dialog", shadowOf(page.view as WebView).lastLoadedUrl)

        val ad = dialog.binding.adContainer
        // An event from another page's uuid, posted on the shared bus, leaves the ad hidden.
        val show = """{"adGravity":"bottom"}"""
        get(LiveEventBusKey.H5_SHOW_FEED_AD).post(WebEvent("showBottomFeedAd", show, "another-page", host, null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, ad.visibility)
        page.send("showBottomFeedAd", show)
        waitUntil("ad shown") { ad.childCount > 0 && ad.visibility == View.VISIBLE }
        // adHide 1 hides the container and removes the ad view at once.
        page.send("showBottomFeedAd", """{"adHide":1}""")
        assertEquals(listOf(View.GONE, 0), listOf(ad.visibility, ad.childCount))
    }
}
