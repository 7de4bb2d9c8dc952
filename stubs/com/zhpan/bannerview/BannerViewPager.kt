// Stand-in for the BannerViewPager library (not served here): a ViewPager2 that pages through the
// adapter's data; auto play moves one page each interval and, when canLoop, wraps from the last
// page to the first (otherwise it stops on the last). It draws no indicator.
package com.zhpan.bannerview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val viewPager = ViewPager2(context)
    private val loopHandler = Handler(Looper.getMainLooper())
    private var adapter: BaseBannerAdapter<T>? = null
    private var autoPlay = false
    private var canLoop = false
    private var interval = 3000L

    private val loop = object : Runnable {
        override fun run() {
            val next = viewPager.currentItem + 1
            if (data.size < 2 || (next >= data.size && !canLoop)) return
            viewPager.currentItem = next % data.size
            loopHandler.postDelayed(this, interval)
        }
    }

    val data: List<T> get() = adapter?.data ?: emptyList()

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setPageLimit(limit: Int) {
        viewPager.offscreenPageLimit = limit
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setCanLoop(canLoop: Boolean) {
        this.canLoop = canLoop
    }

    fun setScrollable(scrollable: Boolean) {
        viewPager.isUserInputEnabled = scrollable
    }

    fun setInterval(interval: Int) {
        this.interval = interval.toLong()
    }

    /**
     * Ignored here; the library applies the indicator and page styles.
     */
    fun setIndicatorStyle(style: Int) {}

    fun setIndicatorSlideMode(mode: Int) {}

    fun setPageStyle(style: Int) {}

    fun setIndicatorVisibility(visibility: Int) {}

    /** Auto play stops when the lifecycle stops and starts again on resume. */
    fun setLifecycleRegistry(lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) loopHandler.removeCallbacks(loop)
            else if (event == Lifecycle.Event.ON_RESUME) startLoop()
        })
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>) {
        this.adapter = adapter
    }

    fun create() {
        viewPager.adapter = adapter
    }

    fun refreshData(list: List<T>?) {
        adapter?.data = list ?: emptyList()
        adapter?.notifyDataSetChanged()
        viewPager.setCurrentItem(0, false)
    }

    fun startLoop() {
        loopHandler.removeCallbacks(loop)
        if (autoPlay) loopHandler.postDelayed(loop, interval)
    }

    fun addOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(callback)
    }
}
