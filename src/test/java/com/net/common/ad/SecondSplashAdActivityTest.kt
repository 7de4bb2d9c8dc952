/*
 * Tests the warm-start splash page opened through its route: with no splash id, for a VIP user,
 * after the ad closes and after a failed show, it must leave for routerUrl. Every exit is checked
 * the same way: the page is finishing, and PostcardRecorder's last postcard has the decoded target
 * path with its tab query value as an extra. The SDK is started and the recorder cleared before
 * each test.
 */
package com.net.common.ad

import android.net.Uri
import apistub.AppRoutes
import com.bytedance.sdk.openadsdk.TTAd
import com.net.common.MyApplication
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ApiTest
import testsupport.PostcardRecorder
import testsupport.startAds
import testsupport.stopAdSdk
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class SecondSplashAdActivityTest : ApiTest() {

    @Before
    fun setUp() {
        startAds()
        PostcardRecorder.postcards.clear()
    }

    /** Opens the splash page through its route, as a warm start does; routerUrl rides in the intent. */
    private fun open(): SecondSplashAdActivity {
        "/app/SecondSplashAdActivity?routerUrl=${Uri.encode("/app/target?tab=2")}".navigation()
        // Navigation only starts the activity; building it from that intent delivers routerUrl as
        // a real start would.
        val intent = shadowOf(MyApplication.instance).nextStartedActivity
        return Robolectric.buildActivity(SecondSplashAdActivity::class.java, intent).setup().get()
    }

    private fun assertLeftForTarget(page: SecondSplashAdActivity) {
        assertTrue(page.isFinishing)
        val target = PostcardRecorder.postcards.last()
        assertEquals("/app/target" to "2", target.path to target.extras.getString("tab"))
    }

    @Test
    fun `no splash id or a VIP user skips to routerUrl`() {
        // The original splashAgain is kept so it can be restored once the no-id case has been
        // checked.
        val splashAgain = DataStoreManager.adConfig.splashAgain
        DataStoreManager.adConfig = DataStoreManager.adConfig.apply { this.splashAgain = null }
        assertLeftForTarget(open())

        DataStoreManager.adConfig = DataStoreManager.adConfig.apply { this.splashAgain = splashAgain }
        try {
            // The VIP user is loaded while signed in, and the page opened afterwards is still
            // expected to skip without adding an ad view.
            AppRoutes.signIn("vip-1", vip = true)
            UserManager.requestUserInfo()
            waitUntil("user") { UserManager.isVipMember() }
        } finally {
            AppRoutes.signOut()
        }
        val page = open()
        assertLeftForTarget(page)
        assertEquals(0, page.binding.splashContainer.childCount)
    }

    @Test
    fun `the ad shows and every exit goes to routerUrl`() {
        val before = TTAd.current
        val page = open()
        waitUntil("splash ad") { TTAd.current !== before }
        assertEquals(1, page.binding.splashContainer.childCount)
        // Back is ignored while the ad shows; only closing the ad leaves.
        page.onBackPressed()
        assertFalse(page.isFinishing)
        TTAd.current!!.close()
        assertLeftForTarget(page)

        PostcardRecorder.postcards.clear()
        // With the SDK stopped, the failed show alone makes the page finish and go to the target.
        stopAdSdk()
        val failed = open()
        waitUntil("failed show") { failed.isFinishing }
        assertLeftForTarget(failed)
    }
}
