package com.net.hlvideo.ui.home

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.net.common.bean.FeedAdBean
import com.net.common.manager.DataStoreManager
import com.net.common.ui.dialog.AgreementDialog
import com.net.common.ui.main.MainActivity
import com.net.hlvideo.bean.DramaListDoubleBean
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.zalrotia.lifeshow.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.ApiTest
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class DramaHomeFragmentTest : ApiTest() {

    @Test
    fun `after consent MainActivity shows the first tab's feed, pages at the end and reloads on pull`() {
        waitUntil("start config") { DataStoreManager.globalConfig.app_new_home_ad_add_position != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentByTag("agreement") as AgreementDialog).binding.a.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.findFragmentById(R.id.homeContainer) as DramaHomeFragment
        val adapter = home.adapter
        waitUntil("first page") { adapter.data.isNotEmpty() }

        // 20 dramas in rows of two, an ad row at 4 ("4@8")
        assertEquals(4, adapter.data.indexOfFirst { it is FeedAdBean })
        assertEquals(List(10) { 2 }, adapter.data.filterIsInstance<DramaListDoubleBean>().map { it.listDouble.size })

        val cells = home.binding.recyclerView.getChildAt(0) as RecyclerView
        assertEquals(2, cells.childCount)
        assertEquals("逆袭人生", cells.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text)
        cells.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DramaDetailActivity::class.java.name, started.component?.className)
        assertEquals("d02", JSON.parseObject(started.getStringExtra("dramaBean")).getString("id"))

        // the end of the list loads page 2 (one drama), the last page
        home.binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        waitUntil("page 2") { adapter.data.size == 12 }
        assertEquals(true, home.viewModel.noMoreData)

        // a pull at the top reloads the first page
        home.binding.recyclerView.scrollToPosition(0)
        home.binding.refreshLayout.autoRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil("reload") { adapter.data.size == 11 }
        assertEquals(1, home.viewModel.listPage)
    }
}
