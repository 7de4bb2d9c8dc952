/*
 * Binding that exposes the layout's JzvdStd player view, found by id at construction.
 */
package com.net.common.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import cn.jzvd.JzvdStd
import com.zalrotia.lifeshow.R

/** Binding of haolu_fragment_drama_widget. */
abstract class HaoluFragmentDramaWidgetBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    val player: JzvdStd = view(R.id.player)
}

/**
 * Adds nothing; it only makes the abstract binding instantiable.
 */
class HaoluFragmentDramaWidgetBindingImpl(c: DataBindingComponent?, root: View) : HaoluFragmentDramaWidgetBinding(c, root)
