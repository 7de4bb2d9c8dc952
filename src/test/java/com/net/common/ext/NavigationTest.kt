/*
 * Checks the String navigation extension both through PostcardRecorder and through the started
 * intents. A path becomes a route with its decoded query parameters as extras. A web link goes to
 * WebActivity with the whole link as its only extra, url.
 */
package com.net.common.ext

import com.net.common.ad.SecondSplashAdActivity
import com.net.common.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ApiTest
import testsupport.PostcardRecorder

@RunWith(RobolectricTestRunner::class)
class NavigationTest : ApiTest() {

    @Test
    fun `a path starts its page with its query as extras, a web link starts WebActivity`() {
        PostcardRecorder.postcards.clear()
        "/app/SecondSplashAdActivity?routerUrl=%2Fapp%2FWebActivity&type=2".navigation()
        "https://example.com/page?id=3".navigation()

        val (path, link) = PostcardRecorder.postcards
        assertEquals("/app/SecondSplashAdActivity", path.path)
        assertEquals("/app/WebActivity", path.extras.getString("routerUrl"))
        assertEquals("2", path.extras.getString("type"))
        assertEquals("/app/WebActivity", link.path)
        assertEquals("https://example.com/page?id=3", link.extras.getString("url"))
        // The link is put only as url, so the extras hold one entry.
        assertEquals(1, link.extras.size())

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The link was navigated second, so the first pop is its intent and the second is the
        // splash page's.
        val (web, splash) = listOf(app.nextStartedActivity, app.nextStartedActivity) // the latest first
        assertEquals(SecondSplashAdActivity::class.java.name to "/app/WebActivity", splash.component!!.className to splash.getStringExtra("routerUrl"))
        assertEquals(WebActivity::class.java.name to "https://example.com/page?id=3", web.component!!.className to web.getStringExtra("url"))
    }
}
