/*
 * Binding that exposes a single RecyclerView, found by id once the base has tagged the root.
 */
package com.net.common.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of haolu_drama_list_binder_multiple_second. */
abstract class HaoluDramaListBinderMultipleSecondBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    val recyclerView: RecyclerView = view(R.id.recyclerView)
}

/**
 * Adds nothing; it only makes the abstract binding instantiable.
 */
class HaoluDramaListBinderMultipleSecondBindingImpl(c: DataBindingComponent?, root: View) : HaoluDramaListBinderMultipleSecondBinding(c, root)
