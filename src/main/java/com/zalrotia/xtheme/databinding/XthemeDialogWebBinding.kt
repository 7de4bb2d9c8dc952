/*
 * Binding for the H5 dialog layout: its fragment container and feed-ad container are FrameLayouts
 * resolved by view() during construction, and the layout mapper instantiates the Impl subclass for
 * this layout.
 */
package com.zalrotia.xtheme.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import com.net.common.databinding.LayoutBinding
import com.zalrotia.xtheme.R

/** Binding of xtheme_dialog_web. */
abstract class XthemeDialogWebBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    /** 网页 */
    val fragmentContainer: FrameLayout = view(R.id.fragmentContainer)

    /** 信息流广告 */
    val adContainer: FrameLayout = view(R.id.adContainer)
}

class XthemeDialogWebBindingImpl(c: DataBindingComponent?, root: View) : XthemeDialogWebBinding(c, root)
