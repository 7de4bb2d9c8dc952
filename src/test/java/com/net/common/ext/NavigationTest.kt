package com.net.common.ext

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ApiTest
import testsupport.PostcardRecorder

@RunWith(RobolectricTestRunner::class)
class NavigationTest : ApiTest() {

    @Test
    fun `a path goes to ARouter with its query as extras, a web link to WebActivity`() {
        PostcardRecorder.postcards.clear()
        "/app/SecondSplashAdActivity?routerUrl=%2Fapp%2FWebActivity&type=2".navigation()
        "https://example.com/page?id=3".navigation()

        val (path, link) = PostcardRecorder.postcards
        assertEquals("/app/SecondSplashAdActivity", path.path)
        assertEquals("/app/WebActivity", path.extras.getString("routerUrl"))
        assertEquals("2", path.extras.getString("type"))
        assertEquals("/app/WebActivity", link.path)
        assertEquals("https://example.com/page?id=3", link.extras.getString("url"))
        assertEquals(1, link.extras.size())
    }
}
