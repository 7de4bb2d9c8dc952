/*
 * Binding for a list row: a cover image and a title, each looked up once when the binding is
 * built.
 */
package com.net.common.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of haolu_item_drama_list_double. */
abstract class HaoluItemDramaListDoubleBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    val ivCover: ImageView = view(R.id.ivCover)
    val tvTitle: TextView = view(R.id.tvTitle)
}

/**
 * Adds nothing; it only makes the abstract binding instantiable.
 */
class HaoluItemDramaListDoubleBindingImpl(c: DataBindingComponent?, root: View) : HaoluItemDramaListDoubleBinding(c, root)
