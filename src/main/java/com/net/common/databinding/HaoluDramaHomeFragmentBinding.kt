/*
 * Binding for the home fragment: hint text, tab row, refresh layout and list, each found once at
 * construction.
 */
package com.net.common.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.net.common.view.ViewPager2RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalrotia.lifeshow.R

/** Binding of haolu_drama_home_fragment. */
abstract class HaoluDramaHomeFragmentBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    val tvHint: TextView = view(R.id.tvHint)
    val tabLayout: LinearLayout = view(R.id.tabLayout)
    val refreshLayout: SmartRefreshLayout = view(R.id.refreshLayout)
    /**
     * The view with this id must be a ViewPager2RecyclerView, or the cast in the lookup fails.
     */
    val recyclerView: ViewPager2RecyclerView = view(R.id.recyclerView)
}

/**
 * Adds nothing; it only makes the abstract binding instantiable.
 */
class HaoluDramaHomeFragmentBindingImpl(c: DataBindingComponent?, root: View) : HaoluDramaHomeFragmentBinding(c, root)
