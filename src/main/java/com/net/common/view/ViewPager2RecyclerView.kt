/*
 * A RecyclerView that decides, gesture by gesture, whether its parent may intercept touches. Each
 * event first forbids interception. On ACTION_MOVE the offset from the ACTION_DOWN point stored in
 * startX and startY is checked. A clearly horizontal drag releases the parent unless the item
 * under the finger holds a visible banner or a scrollable horizontal scroll view. A downward drag
 * while the list sits at its top also releases the parent.
 */
package com.net.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.xy.common.ext.debugLog
import com.xy.push.R
import com.zhpan.bannerview.BannerViewPager
import kotlin.math.abs

class ViewPager2RecyclerView: RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 水平方向滚动最小距离
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Three touch slops, so that small jitters do not flip interception.
     */
    private val scrollThreshold: Int = touchSlop * 3

    /**
     * 水平易滚动的处理比例。
     */
    private val scrollHRatio = 5
    private var startX = 0
    private var startY = 0

    /**
     * Returns false when the item under the finger shows a visible banner, or a visible horizontal
     * scroll view that can scroll either way, so that item keeps the sideways drag. The direction
     * is only logged, and a null item returns true.
     */
    private fun canScrollHorizon(item: View?, direction: Int = 1): Boolean {
        val pager = item?.findViewById<BannerViewPager<*>>(R.id.banner)
        if (pager != null && pager.isVisible) {
            debugLog("canScrollHorizon: direction = $direction, banner  true", "canScrollHorizon")
            return false
        }
        val horizonScrollView = item?.findViewById<HorizontalScrollView>(com.zalrotia.lifeshow.R.id.horizonScrollView)
        if (horizonScrollView != null && horizonScrollView.isVisible) {
            if (horizonScrollView.canScrollHorizontally(1) || horizonScrollView.canScrollHorizontally(
                    -1
                )
            ) {
                debugLog("canScrollHorizon: direction = $direction,horizonScrollView  true", "canScrollHorizon")
                return false
            }
        }
        debugLog("canScrollHorizon: direction = $direction, false,", "canScrollHorizon")
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // This runs for every event, so the parent is blocked again at each step until a MOVE
        // explicitly releases it.
        parent.requestDisallowInterceptTouchEvent(true)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x.toInt()
                startY = event.y.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val child = findChildViewUnder(event.x, event.y)
                val endX = event.x.toInt()
                val endY = event.y.toInt()
                val disY = endY - startY
                val absX = abs(endX - startX)
                val absY = abs(endY - startY)
                val isAtTop = !canScrollVertically(-1)
                val canScrollHorizon = canScrollHorizon(child, startX - endX)

                // Example: with a slop of 8 the threshold is 24. A move of 30 px sideways and 5 px
                // down passes (30 > 25 and 30 > 24), so the parent may intercept only when
                // canScrollHorizon is true.
                if (absX > scrollHRatio * absY && absX > scrollThreshold) { // 易抖动
                    parent.requestDisallowInterceptTouchEvent(!canScrollHorizon)
                } else if (isAtTop && disY > scrollThreshold) { // 易抖动
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
