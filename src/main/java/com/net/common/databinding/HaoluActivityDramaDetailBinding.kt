/*
 * Binding that exposes the player container of the drama detail page, looked up once at
 * construction.
 */
package com.net.common.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of haolu_activity_drama_detail. */
abstract class HaoluActivityDramaDetailBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    /** 播放组件的容器 */
    val dramaContainer: FrameLayout = view(R.id.dramaContainer)
}

/**
 * Adds nothing; it only makes the abstract binding instantiable.
 */
class HaoluActivityDramaDetailBindingImpl(c: DataBindingComponent?, root: View) : HaoluActivityDramaDetailBinding(c, root)
