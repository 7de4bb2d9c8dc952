/*
 * Exercises AdManager's feed, interstitial and drama-unlock interstitial inside a WebActivity,
 * with the ad SDK started before each test. Shows, callbacks and tracking arrive asynchronously,
 * so the tests wait on TTAd.current changing, on list sizes or on tracked events. Within a test,
 * stopAdSdk comes after the success branch to force the failure branch, so the order of steps
 * matters. The unique nanoTime names keep each test's tracked(name) results apart.
 */
package com.net.common.ad

import android.view.View
import com.bytedance.sdk.openadsdk.TTAd
import com.net.common.manager.DataStoreManager
import com.net.common.ui.web.WebActivity
import com.net.common.util.TimeUtil
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.ApiTest
import testsupport.openWeb
import testsupport.startAds
import testsupport.stopAdSdk
import testsupport.tracked
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class AdManagerTest : ApiTest() {

    private lateinit var host: WebActivity

    @Before
    fun setUp() {
        startAds()
        host = openWeb("url" to "https://h5.example/page").get()
    }

    /**
     * Waits until the SDK's current ad is no longer the one seen before, compared by identity.
     */
    private fun newAd(before: TTAd?) = waitUntil("ad shown") { TTAd.current !== before }

    @Test
    fun `feed ad shows in its container and is tracked, a failed show hides it, a blank id loads nothing`() {
        val container = host.binding.adContainer
        // A blank id returns null at once, with no callback or tracking.
        assertNull(AdManager.insertFeedAd(host, container, " ", "feed", 300))
        val name = "feed-${System.nanoTime()}"
        val shows = mutableListOf<Boolean>()
        val clicks = mutableListOf<String?>()
        AdManager.insertFeedAd(host, container, DataStoreManager.adConfig.feedDialog, name, 300,
            onAdShow = { ok, _ -> shows += ok }, onAdClick = { clicks += it })
        waitUntil("show") { shows.isNotEmpty() }
        assertEquals(View.VISIBLE, container.visibility)
        container.getChildAt(0).performClick()
        // This test expects the configured feedDialog id to be 103000001, which the click callback
        // reports.
        assertEquals(listOf("103000001"), clicks)
        waitUntil("tracking") { tracked(name).size == 4 }
        // Request, return, show and click are all tracked under the name; they are sorted so
        // arrival order does not matter.
        assertEquals(listOf("ad_click", "ad_request", "ad_return", "ad_show"), tracked(name).map { it.getString("event") }.sorted())

        // With the SDK stopped, the next show fails: onAdShow gets false and the container is set
        // to GONE.
        stopAdSdk()
        AdManager.insertFeedAd(host, container, "103000001", name, 300, onAdShow = { ok, _ -> shows += ok })
        waitUntil("failed show") { shows.size == 2 }
        assertFalse(shows[1])
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun `interstitial calls back on close and on a failed show`() {
        val calls = mutableListOf<Boolean>()
        val before = TTAd.current
        // Close and failure both report false: the close gives [false], and the failed show later
        // adds a second false.
        AdManager.showInsertAd(host, "104000001", "insert") { calls += it }
        newAd(before)
        assertTrue(calls.isEmpty())
        TTAd.current!!.close()
        assertEquals(listOf(false), calls)

        stopAdSdk()
        AdManager.showInsertAd(host, "104000001", "insert") { calls += it }
        waitUntil("failed show") { calls.size == 2 }
        assertFalse(calls[1])
    }

    @Test
    fun `unlock interstitial follows id, rate, daily limit and day, counting shown ads only`() {
        val page = Robolectric.buildActivity(DramaDetailActivity::class.java).setup().get()
        val name = "drama-${System.nanoTime()}"
        // The title doubles as the tracking name, and the index and id become the expected part_no
        // 4 and skits_id d7.
        page.needUnLockIndex = 4
        page.mDramaBean = DramaBean().apply { id = "d7"; title = name }
        val closed = mutableListOf<Unit>()
        // Unlock id goes into the ad config, rate and daily limit into the global config; null,
        // negative or zero values reach the refusal branches below.
        fun config(id: String?, rate: Int?, limit: Int?) {
            DataStoreManager.adConfig = DataStoreManager.adConfig.apply { insertDramaUnlockDialog = id }
            DataStoreManager.globalConfig = DataStoreManager.globalConfig.apply {
                unlock_show_full_screen_ad_rate = rate
                unlock_show_full_screen_ad_limit = limit
            }
        }
        fun show() = AdManager.showInsertAdForUnlockDrama(page) { closed += Unit }

        config("104000001", 100, 2)
        // One day back, so the stored date is not today although the count already equals the
        // limit of 2.
        DataStoreManager.showInsertAdDateForUnlock = System.currentTimeMillis() - 86_400_000
        DataStoreManager.showInsertAdNumForUnlock = 2
        val before = TTAd.current
        assertTrue(show()) // a new day resets the count
        assertTrue(TimeUtil.isToday(DataStoreManager.showInsertAdDateForUnlock))
        newAd(before)
        // The count ends at 1, not 3: it was reset for the new day, then raised once the ad
        // showed.
        waitUntil("counted") { DataStoreManager.showInsertAdNumForUnlock == 1 }
        TTAd.current!!.close()
        assertEquals(1, closed.size)
        waitUntil("tracking") { tracked(name).isNotEmpty() }
        val shown = tracked(name).single().getJSONObject("properties")
        assertEquals(listOf("ad_show", "插屏广告", "4", "d7"),
            listOf(tracked(name).single().getString("event")) + listOf("position", "part_no", "skits_id").map { shown.getString(it) })

        DataStoreManager.showInsertAdNumForUnlock = 2
        assertFalse(show()) // daily limit reached
        config("104000001", 100, 0)
        assertFalse(show())

        config("104000001", 100, 2)
        DataStoreManager.showInsertAdNumForUnlock = 0
        stopAdSdk()
        // With the SDK stopped, show() still returns true; the failed show runs the close
        // callback, and the count stays 0.
        assertTrue(show())
        waitUntil("failed show") { closed.size == 2 }
        assertEquals(0, DataStoreManager.showInsertAdNumForUnlock)

        config("104000001", -1, 2)
        assertFalse(show()) // no draw is at or below the rate
        config(null, 100, 2)
        assertFalse(show())
    }
}
