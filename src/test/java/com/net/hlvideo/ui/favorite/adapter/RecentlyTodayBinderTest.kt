/*
 * Binds three days of watch history through RecentlyTodayBinder in a measured RecyclerView. It
 * checks that the day title shows only for list page 1 and that the content shows only when the
 * day has dramas. It also checks that each drama row reads its title and the episode reached.
 */
package com.net.hlvideo.ui.favorite.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.HistoryTodayBean
import com.zalrotia.lifeshow.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecentlyTodayBinderTest {

    @Test
    fun `a day of history lists its dramas, its title on page 1 only, and hides when empty`() {
        val context = RuntimeEnvironment.getApplication()
        val watched = listOf(DramaBean().apply { title = "都市神医"; index = 5 })
        // The three days are page 1 with one drama, page 2 with the same drama, and page 1 with an
        // empty list.
        val days = listOf(1 to watched, 2 to watched, 1 to emptyList()).map { (page, list) ->
            HistoryTodayBean().apply { listPage = page; todayBean = list }
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = BaseBinderAdapter().addItemBinder(HistoryTodayBean::class.java, RecentlyTodayBinder()).apply { setList(days) }
            // 2000 px of height lays out all three days, so getChildAt reaches each of them.
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 2000)
        }

        // Child i is day i because every row fits without scrolling.
        fun shown(id: Int, days: Int) = (0 until days).map { list.getChildAt(it).findViewById<View>(id).visibility == View.VISIBLE }
        assertEquals(listOf(true, false), shown(R.id.titleView, 2))
        assertEquals(listOf(true, true, false), shown(R.id.contentView, 3))
        val row = list.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        // The row shows the title followed by "看到第5集", built from index 5.
        assertEquals("都市神医 看到第5集", listOf(R.id.tvTitle, R.id.tvIndex).joinToString(" ") { row.findViewById<TextView>(it).text })
    }
}
