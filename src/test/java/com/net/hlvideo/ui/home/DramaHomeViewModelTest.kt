/*
 * Runs DramaHomeViewModel against the API server that ApiTest starts, and checks how it shapes
 * drama pages, inserts feed-ad rows, retries and pages, and places banner ads. setUp waits for the
 * start config, builds the view model on the Robolectric application and records every list posted
 * to mDramaMultipleListData. load asks for one page and returns the next list posted, so tests
 * load one page at a time. config changes the shared global config in place and assigns it back,
 * so a change holds for the rest of the test.
 */
package com.net.hlvideo.ui.home

import apistub.ApiServer
import com.net.common.bean.FeedAdBean
import com.net.common.bean.GlobalConfigBean
import com.net.common.manager.DataStoreManager
import com.net.hlvideo.bean.DramaListDoubleBean
import com.net.hlvideo.bean.DramaListMultipleFirstBean
import com.net.hlvideo.bean.DramaListSingleBean
import com.xtheme.bean.XThemeBannerModuleBean
import com.xtheme.bean.XThemeResourceImageBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testsupport.ApiTest
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class DramaHomeViewModelTest : ApiTest() {

    private lateinit var vm: DramaHomeViewModel
    /**
     * Every list the view model has posted, in order; load only reads the newest one.
     */
    private val lists = mutableListOf<List<Any>>()

    @Before
    fun setUp() {
        // waitUntil idles the main looper every 5 ms and fails the test after 5 s, so a start
        // config that never arrives ends the run here.
        waitUntil("start config") { DataStoreManager.globalConfig.app_new_home_ad_add_position != null }
        vm = DramaHomeViewModel(RuntimeEnvironment.getApplication())
        vm.mDramaMultipleListData.observeForever { lists += it }
    }

    /**
     * A failed request must still post a list, since load waits for a new post and not for a
     * particular value.
     */
    private fun load(style: String, category: String, firstLoad: Boolean = true): List<Any> {
        val before = lists.size
        vm.getDramaResource(style, category, "api", "1", firstLoad)
        waitUntil("list") { lists.size > before }
        return lists.last()
    }

    /**
     * The changed object is assigned back, so the global config's setter runs and later loads see
     * the change.
     */
    private fun config(change: GlobalConfigBean.() -> Unit) {
        DataStoreManager.globalConfig = DataStoreManager.globalConfig.apply(change)
    }

    /**
     * Positions of the feed-ad rows; for example [row, ad, row] gives [1].
     */
    private fun List<Any>.ads() = indices.filter { this[it] is FeedAdBean }

    @Test
    fun `pages are shaped per style`() {
        // The single style gives twelve one-item rows whose colour styles cycle Main, Second,
        // Third four times.
        val single = load("single", "city")
        assertEquals(List(4) { listOf("styleMain", "styleSecond", "styleThird") }.flatten(),
            single.filterIsInstance<DramaListSingleBean>().map { it.listSingle.single().uiColorStyle })

        val double = load("double", "costume")
        // The double style pairs items, so nine items give four full rows and a last row of one.
        assertEquals(listOf(2, 2, 2, 2, 1), double.filterIsInstance<DramaListDoubleBean>().map { it.listDouble.size })

        // In the mixed style, index 2 holds the multi-item block of ten dramas, d01 through d10,
        // with both spacers shown.
        val first = load("triple", "")[2] as DramaListMultipleFirstBean
        assertEquals(listOf("d01", "d10"), first.listMultipleFirst!!.run { listOf(first().id, last().id) })
        assertTrue(first.showPlaceHolder10dp && first.showPlaceHolder8dp)
        // later pages of the mixed style are single rows
        assertEquals(listOf("DramaListSingleBean"), load("triple", "", firstLoad = false).map { it.javaClass.simpleName })
    }

    @Test
    fun `ad rows follow start@interval across pages, and 0 or showFeedAd 0 turns them off`() {
        config { app_new_home_ad_add_position = "2@3" }
        // With start 2 and interval 3, each ad after the first sits interval + 1 rows later,
        // giving 2, 6 and 10.
        assertEquals(listOf(2, 6, 10), load("double", "").ads())
        // a part that is not a number keeps the values before it
        config { app_new_home_ad_add_position = "x@9" }
        assertEquals(listOf(2, 6, 10), load("double", "").ads())
        // Called directly without a position string, addAdItem puts ads at 1, 5 and 9 in ten
        // items, which differs from the configured 2@3.
        assertEquals(listOf(1, 5, 9), MutableList<Any>(10) { it }.also { vm.addAdItem(it) }.ads())
        assertEquals(emptyList<Int>(), MutableList<Any>(10) { it }.also { vm.addAdItem(it, "0") }.ads())

        config { app_new_home_ad_add_position = "0@5" }
        // A start of 0 adds no ads at all.
        assertEquals(emptyList<Int>(), load("double", "").ads())
    }

    @Test
    fun `failures retry five times then give an empty list, an empty first page is not the end`() {
        // Counts only requests for the "nope" category and reads them under the ApiServer lock.
        val calls = { synchronized(ApiServer) { ApiServer.calls.count { it.params["category"] == "nope" } } }
        val before = calls()
        assertEquals(emptyList<Any>(), load("double", "nope"))
        // Six requests are one first try plus five retries.
        assertEquals(6, calls() - before)
        waitUntil("toast") { ShadowToast.getTextOfLatestToast()?.contains("获取短剧列表失败") == true }

        // An empty first page leaves paging where it was: more data is still expected and the page
        // stays 0.
        assertEquals(emptyList<Any>(), load("double", "sweet"))
        assertFalse(vm.noMoreData)
        assertEquals(0, vm.listPage)
        load("double", "costume")
        assertTrue(vm.noMoreData)
        assertEquals(emptyList<Any>(), load("double", "costume", firstLoad = false))
        // The page that comes after the last one is empty and still moves the page count to 2.
        assertEquals(2, vm.listPage)
    }

    @Test
    fun `banner ads go after or before each image per config, or nowhere`() {
        val banner = XThemeBannerModuleBean().apply {
            appResourceImageVoList = listOf("b1", "b2").map { XThemeResourceImageBean().apply { resourceId = it } }
        }
        // Each banner entry becomes "ad" when its showFeedAdFlag is 1, otherwise its resource id.
        fun shape() = vm.handleBannerList(banner).bannerList!!.map { if (it.showFeedAdFlag == 1) "ad" else it.resourceId }
        assertEquals(listOf("b1", "ad", "b2", "ad"), shape())
        config { homeFeedAdConfig!!.firstShowBannerAdSwitch = 1 }
        assertEquals(listOf("ad", "b1", "ad", "b2"), shape())
        // firstShowBannerAdSwitch is still 1 here, and turning bannerAdSwitch off removes the ads
        // anyway.
        config { homeFeedAdConfig!!.bannerAdSwitch = 0 }
        assertEquals(listOf("b1", "b2"), shape())
    }
}
