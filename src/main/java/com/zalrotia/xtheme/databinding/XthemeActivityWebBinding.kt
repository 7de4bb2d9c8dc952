/*
 * Binding for the H5 page layout: it exposes the web container and the feed-ad container as
 * FrameLayouts, looked up by view() when the binding is built, and the mapper creates the Impl
 * subclass.
 */
package com.zalrotia.xtheme.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import com.net.common.databinding.LayoutBinding
import com.zalrotia.xtheme.R

/** Binding of xtheme_activity_web. */
abstract class XthemeActivityWebBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    /** 网页 */
    val webContain: FrameLayout = view(R.id.webContain)

    /** 信息流广告 */
    val adContainer: FrameLayout = view(R.id.adContainer)
}

class XthemeActivityWebBindingImpl(c: DataBindingComponent?, root: View) : XthemeActivityWebBinding(c, root)
