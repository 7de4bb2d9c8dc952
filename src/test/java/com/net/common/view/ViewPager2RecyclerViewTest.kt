/*
 * Lays out the list inside a recording parent and drags over four kinds of rows. It checks when
 * the list asks the parent not to intercept touches. Horizontal swipes on a banner, or on a
 * horizontal scroll view that can scroll, keep the touch; other horizontal swipes release it.
 * Vertical pulls keep the touch only when the list is not at its top. Each drag is a down, one
 * move and a cancel, and the result is the last request the parent recorded.
 */
package com.net.common.view

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrotia.lifeshow.R
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewPager2RecyclerViewTest {

    /** Records the last requestDisallowInterceptTouchEvent from the list. */
    class Parent(context: Context) : FrameLayout(context) {
        /**
         * Stays null until the list first calls requestDisallowInterceptTouchEvent. The override
         * does not call super, so only the list's requests set the value.
         */
        var disallow: Boolean? = null
        override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            disallow = disallowIntercept
        }
    }

    /** A 200 px row that keeps touches from its child, so only the list's own rule decides. */
    class Row(context: Context, child: View?) : FrameLayout(context) {
        init {
            child?.let { addView(it) }
            // Rows are fixed at 200 px, so the y of a touch picks the row. For example, 0 to 200
            // is position 0 and 200 to 400 is position 1.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200)
        }
        override fun onInterceptTouchEvent(ev: MotionEvent) = true
    }

    @Test
    fun horizontalSwipesStayWithBannersAndScrollableRowsOthersGoToTheParent() {
        val context = RuntimeEnvironment.getApplication()
        val parent = Parent(context)
        val list = ViewPager2RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        // rows: a banner, a plain row, a scrollable and a too narrow horizonScrollView, again
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 12
            // position % 4 cycles through the four row kinds, so 12 items repeat the pattern three
            // times and the first four fill the 800 px screen.
            override fun getItemViewType(position: Int) = position % 4
            override fun onCreateViewHolder(group: ViewGroup, type: Int) = object : RecyclerView.ViewHolder(
                Row(context, when (type) {
                    // Type 0 is a banner with R.id.banner, type 1 has no child, and types 2 and 3
                    // are a HorizontalScrollView with R.id.horizonScrollView.
                    0 -> BannerViewPager<Any>(context).apply { id = R.id.banner }
                    1 -> null
                    else -> HorizontalScrollView(context).apply {
                        id = R.id.horizonScrollView
                        // A 2000 px child is wider than the 480 px row, so type 2 can scroll
                        // sideways. A 100 px child is narrower, so type 3 cannot.
                        addView(View(context).apply { minimumWidth = if (type == 2) 2000 else 100 })
                    }
                })
            ) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        parent.addView(list)
        // 480 by 800 px gives the list room for exactly four rows of 200 px.
        parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 480, 800)

        fun drag(y: Float, dx: Float, dy: Float): Boolean? {
            val t = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, y, 0))
            // The move comes 50 ms after the down at x 300, shifted by dx and dy.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300f + dx, y + dy, 0))
            // The value is read before the cancel, so it reflects the decision made on the move.
            // The cancel ends the gesture before the next drag.
            return parent.disallow.also {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_CANCEL, 300f, y, 0))
            }
        }

        // y 100 lands in row 0, and dx -150 is a leftward swipe with a 5 px vertical drift.
        assertEquals(true, drag(100f, -150f, 5f))   // banner
        assertEquals(false, drag(300f, -150f, 5f))  // plain row
        assertEquals(true, drag(500f, 150f, 5f))    // scrollable horizonScrollView
        assertEquals(false, drag(700f, 150f, 5f))   // horizonScrollView that cannot scroll
        assertEquals(false, drag(300f, 0f, 100f))   // pull-down at the top
        // After scrolling 250 px the list is no longer at its top, and the same downward pull now
        // keeps the touch.
        list.scrollBy(0, 250)
        assertEquals(true, drag(300f, 0f, 100f))    // pull-down below the top stays with the list
    }
}
