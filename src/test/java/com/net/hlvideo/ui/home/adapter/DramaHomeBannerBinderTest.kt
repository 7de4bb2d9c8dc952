package com.net.hlvideo.ui.home.adapter

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseBinderAdapter
import com.net.hlvideo.bean.DramaHomeBannerBean
import com.net.hlvideo.bean.DramaHomeModuleBannerBean
import com.zalrotia.lifeshow.R
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.AdHostActivity
import testsupport.ApiTest
import testsupport.PostcardRecorder
import testsupport.startAds
import testsupport.tracked
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class DramaHomeBannerBinderTest : ApiTest() {

    @Test
    fun `the banner pages and loops, shows its ad page, tracks each image once and a click navigates and tracks`() {
        startAds()
        val activity = Robolectric.buildActivity(AdHostActivity::class.java).setup().get()
        val owner = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "owner").commitNow() }
        val id = "r${System.nanoTime()}"
        val bean = DramaHomeModuleBannerBean().apply {
            bannerList = listOf("$id-1", null, "$id-2").map {
                DramaHomeBannerBean().apply { resourceId = it; linkUrl = "/navtest/page?id=$it"; if (it == null) showFeedAdFlag = 1 }
            }
        }
        activity.binding.splashContainer.addView(RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = BaseBinderAdapter().addItemBinder(DramaHomeModuleBannerBean::class.java, DramaHomeBannerBinder(owner))
                .apply { setList(listOf(bean)) }
        })
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val pager = activity.findViewById<BannerViewPager<*>>(R.id.banner).getChildAt(0) as ViewPager2
        val pages = pager.getChildAt(0) as RecyclerView
        waitUntil("ad page") { pages.getChildAt(1)?.findViewById<FrameLayout>(R.id.BannerFeedAdContainer)?.childCount == 1 }
        assertEquals(View.GONE, pages.getChildAt(1).findViewById<View>(R.id.clBannerCover).visibility)

        // looping starts after delayTime (3 s, a coroutine delay on the real clock); then a page
        // every changeTime (5 s), back to the first after the last
        Thread.sleep(3500)
        looper.idle()
        val seen = mutableListOf(pager.currentItem)
        repeat(3) { looper.idleFor(Duration.ofSeconds(5)); seen += pager.currentItem }
        assertEquals(listOf(0, 1, 2, 0), seen)

        PostcardRecorder.postcards.clear()
        pages.getChildAt(0).performClick()
        assertEquals("$id-1", PostcardRecorder.postcards.single().extras.getString("id"))
        waitUntil("tracking") { tracked("$id-1").size == 2 && tracked("$id-2").size == 1 }
        assertEquals(listOf("item_show", "item_click"), tracked("$id-1").map { it.getString("event") })
    }
}
