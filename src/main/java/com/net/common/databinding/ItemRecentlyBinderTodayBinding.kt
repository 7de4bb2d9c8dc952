/*
 * Binding that exposes a title view, a content view and a RecyclerView, each found once at
 * construction.
 */
package com.net.common.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of item_recently_binder_today. */
abstract class ItemRecentlyBinderTodayBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    val titleView: View = view(R.id.titleView)
    val contentView: View = view(R.id.contentView)
    val recyclerView: RecyclerView = view(R.id.recyclerView)
}

/**
 * Adds nothing; it only makes the abstract binding instantiable.
 */
class ItemRecentlyBinderTodayBindingImpl(c: DataBindingComponent?, root: View) : ItemRecentlyBinderTodayBinding(c, root)
