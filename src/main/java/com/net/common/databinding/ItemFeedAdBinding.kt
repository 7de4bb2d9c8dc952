/*
 * Binding for a feed ad row that exposes its ad container FrameLayout.
 */
package com.net.common.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of item_feed_ad. */
abstract class ItemFeedAdBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    val adContainer: FrameLayout = view(R.id.adContainer)
}

/**
 * Adds nothing; it only makes the abstract binding instantiable.
 */
class ItemFeedAdBindingImpl(c: DataBindingComponent?, root: View) : ItemFeedAdBinding(c, root)
