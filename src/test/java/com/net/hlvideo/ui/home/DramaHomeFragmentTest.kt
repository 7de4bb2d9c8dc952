/*
 * Opens the home screen through MainActivity after consent and checks the drama feed fragment
 * against ApiServer's responses. The first test covers the first page's rows, opening a drama,
 * paging to the last page, two-cell rows staying on one line after recycling, and pull-to-refresh.
 * The second covers the recently watched row and hint, each tab's rows, a late page from a
 * previous tab, the banner's ad pages and reloading from a web event. Loading is asynchronous, so
 * row counts are polled with waitUntil, and the main looper is idled where animations or posted
 * work must finish.
 */
package com.net.hlvideo.ui.home

import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import apistub.ApiServer
import com.alibaba.fastjson.JSON
import com.net.common.bean.FeedAdBean
import com.net.common.manager.WebEventManager
import com.net.hlvideo.bean.DramaHomeBannerBean
import com.net.hlvideo.bean.DramaListDoubleBean
import com.net.hlvideo.bean.HistoryTodayBean
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.xy.xframework.bean.WebEvent
import com.zalrotia.lifeshow.R
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.ApiTest
import testsupport.openHome
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class DramaHomeFragmentTest : ApiTest() {

    @Test
    fun `after consent MainActivity shows the first tab's feed, pages at the end and reloads on pull`() {
        val (page, home) = openHome()
        val adapter = home.adapter
        // The first page has 12 rows: one recently watched row, ten rows of two dramas and one ad
        // row.
        waitUntil("first page") { adapter.data.size == 12 }

        // recently watched, 20 dramas in rows of two, an ad row at 4+1 ("4@8")
        assertEquals(5, adapter.data.indexOfFirst { it is FeedAdBean })
        assertEquals(List(10) { 2 }, adapter.data.filterIsInstance<DramaListDoubleBean>().map { it.listDouble.size })

        // Row 1 is the first row of two dramas, itself a RecyclerView that holds the two cells.
        val cells = home.binding.recyclerView.getChildAt(1) as RecyclerView
        assertEquals(2, cells.childCount)
        assertEquals("逆袭人生", cells.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text)
        // Clicking a cell starts the detail page with the drama as JSON in the dramaBean extra.
        // The second cell holds d02.
        cells.getChildAt(1).performClick()
        val started = shadowOf(page.get()).nextStartedActivity
        assertEquals(DramaDetailActivity::class.java.name, started.component?.className)
        assertEquals("d02", JSON.parseObject(started.getStringExtra("dramaBean")).getString("id"))

        // the end of the list loads page 2 (one drama), the last page
        home.binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        // Page 2 adds one row for the single remaining drama and sets noMoreData.
        waitUntil("page 2") { adapter.data.size == 13 }
        assertEquals(true, home.listModel.noMoreData)

        // scrolling back up, every row of two keeps its two cells on one line, though its views were recycled
        val list = home.binding.recyclerView
        while (list.canScrollVertically(-1)) {
            list.scrollBy(0, -200)
            // After each 200 px step, every visible row of two is checked, because rows are
            // rebound on the way up.
            list.children.filter { adapter.getItem(list.getChildAdapterPosition(it)) is DramaListDoubleBean }
                .forEach { assertEquals(listOf(0, 0), (it as RecyclerView).children.map { cell -> cell.top }.toList()) }
        }

        // a pull at the top reloads the first page
        home.binding.refreshLayout.autoRefresh()
        // autoRefresh animates the header first, and two seconds of looper time let it start the
        // load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil("reload") { adapter.data.size == 12 }
        // The reload brings back the 12 first-page rows and resets listPage to 1.
        assertEquals(1, home.listModel.listPage)
    }

    @Test
    fun `the hint, recently watched first, each tab's rows, refreshData reloads`() {
        val (page, home) = openHome()
        val adapter = home.adapter
        // The recently watched row arrives at position 0, and the hint shows its first title.
        waitUntil("recently") { adapter.data.firstOrNull() is HistoryTodayBean }
        assertEquals("都市神医", home.binding.tvHint.text)
        assertEquals(listOf("都市神医" to 2, "凤鸣九天" to 2), (adapter.data[0] as HistoryTodayBean).todayBean.map { it.title to it.index })
        // Remembers row 1, runs the action, waits until that row object is replaced and returns
        // the row class names in order.
        fun reload(action: () -> Unit) = adapter.data[1].let { row ->
            action()
            waitUntil("reload") { adapter.data[1] !== row }
            adapter.data.map { it.javaClass.simpleName }
        }
        fun pick(tab: Int) = reload { home.binding.tabLayout.getChildAt(tab).performClick() }
        // The expected rows for the third tab: the recently watched row, then single-drama rows,
        // with the ad row at position 5.
        val city = List(14) { if (it == 0) "HistoryTodayBean" else if (it == 5) "FeedAdBean" else "DramaListSingleBean" }

        // 推荐's page 2 still on its way when 都市 is chosen: only 都市's own rows show, its ad row at 5
        val served = ApiServer.calls.size
        // The scroll to the end and the click on the third tab both happen while holding the lock
        // on ApiServer. So page 2 of the first tab is still loading when the tab changes, as
        // isLoading confirms.
        synchronized(ApiServer) {
            home.binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(adapter.loadMoreModule.isLoading)
            home.binding.tabLayout.getChildAt(2).performClick()
        }
        // Waits for two drama/list calls after that point, page 2 and the new tab's first page,
        // and for the 14 rows.
        waitUntil("both pages") { synchronized(ApiServer) { ApiServer.calls.drop(served).count { it.path == "drama/list" } == 2 } && adapter.data.size == 14 }
        // The sleep and idle let a late page-2 result be delivered, so the check below would see
        // it if it were mixed in.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(city, adapter.data.map { it.javaClass.simpleName })
        // the chosen tab is told apart
        assertEquals(listOf(false, false, true, false, false), home.binding.tabLayout.children.map { (it as TextView).currentTextColor == 0xFFFF4D4F.toInt() }.toList())

        // Tab 1 shows module rows after the recently watched row: a banner, a showcase and the two
        // parts of a multiple list.
        assertEquals(listOf("HistoryTodayBean", "DramaHomeModuleBannerBean", "XThemeShowcaseBean", "DramaListMultipleFirstBean",
            "DramaListMultipleSecondBean"), pick(1))
        // the banner: each image then its ad page (bannerAdSwitch 1)
        shadowOf(Looper.getMainLooper()).idle()
        val banner = home.binding.recyclerView.findViewById<BannerViewPager<DramaHomeBannerBean>>(R.id.banner)
        // showFeedAdFlag alternates 0 and 1, so each image page is followed by an ad page.
        assertEquals(listOf(0, 1, 0, 1), banner.data.map { it.showFeedAdFlag })
        // Going back to the third tab gives the same rows as before.
        assertEquals(city, pick(2))
        // A refreshData web event reloads the current tab with the same rows.
        assertEquals(city, reload { WebEventManager.receiveWebData(WebEvent("refreshData", null, null, null, null)) })
        page.pause().stop().destroy() // its banner stops with it
    }
}
