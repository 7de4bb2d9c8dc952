/*
 * Runs the whole app from MainActivity and checks the home banner on the second tab. It starts the
 * ad SDK, opens the home, switches tabs and reaches into BannerViewPager for its ViewPager2 and
 * the RecyclerView that holds the pages. Paging runs on the main looper's fake clock through
 * idleFor, while the wrap-around delay runs on the real clock through Thread.sleep. A click is
 * caught by PostcardRecorder, and tracking events are read from the API server through tracked.
 */
package com.net.hlvideo.ui.home.adapter

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalrotia.lifeshow.R
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.ApiTest
import testsupport.openHome
import testsupport.PostcardRecorder
import testsupport.startAds
import testsupport.tracked
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class DramaHomeBannerBinderTest : ApiTest() {

    @Test
    fun `the home banner shows its ad page, wraps only after the config's delay, tracks each image once and a click navigates`() {
        startAds()
        // Events already recorded for b1 and b2, because earlier tests in the same process add to
        // the same lists.
        val before = tracked("b1").size to tracked("b2").size
        val (page, home) = openHome()
        val activity = page.get()
        val looper = shadowOf(Looper.getMainLooper())
        waitUntil("first page") { home.adapter.data.size > 2 }
        home.binding.tabLayout.getChildAt(1).performClick() // 精选
        waitUntil("banner") { activity.findViewById<View>(R.id.banner) != null }
        // BannerViewPager's first child is its ViewPager2, and that view's first child is the
        // RecyclerView of pages.
        val pager = activity.findViewById<BannerViewPager<*>>(R.id.banner).getChildAt(0) as ViewPager2
        val pages = pager.getChildAt(0) as RecyclerView
        // The page at position 1 is the ad page, ready once its container holds one ad view.
        waitUntil("ad page") { pages.getChildAt(1)?.findViewById<FrameLayout>(R.id.BannerFeedAdContainer)?.childCount == 1 }
        assertEquals(View.GONE, pages.getChildAt(1).findViewById<View>(R.id.clBannerCover).visibility)

        // a page every changeTime (5 s); before delayTime (3 s, a coroutine delay on the real
        // clock) the last page stays, after it the banner wraps to the first
        repeat(4) { looper.idleFor(Duration.ofSeconds(5)) }
        // The pages are b1, ad, b2 and ad, so 3 is the last one, reached by three moves while the
        // fourth is held back.
        assertEquals(3, pager.currentItem)
        // 3.5 s of real time passes the 3 s delay before the next tick.
        Thread.sleep(3500)
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(0, pager.currentItem)

        // Cleared so that single() sees only this click's postcard.
        PostcardRecorder.postcards.clear()
        pages.getChildAt(0).performClick()
        assertEquals("https://example.com/new.html", PostcardRecorder.postcards.single().extras.getString("url"))
        // (an earlier test's home may still track its own banner)
        waitUntil("tracking") {
            // Only events newer than the counts taken at the start are checked.
            tracked("b1").drop(before.first).map { it.getString("event") }.containsAll(listOf("item_show", "item_click")) &&
                tracked("b2").size > before.second
        }
        // a second pass shows each image again and tracks none
        val shows = tracked("b2").size
        repeat(4) { looper.idleFor(Duration.ofSeconds(5)) }
        Thread.sleep(500)
        assertEquals(shows, tracked("b2").size)
    }
}
