/*
 * Binding for the pause dialog: the ad container, the close view and the ad placeholder, each
 * found by id when the binding is built.
 */
package com.net.common.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of haolu_pause_drama_play_dialog. */
abstract class HaoluPauseDramaPlayDialogBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    /** 广告容器 */
    val adContainer: FrameLayout = view(R.id.adContainer)

    /** 关闭 */
    val tvClose: View = view(R.id.tvClose)

    /** 广告占位 */
    val adPlaceholder: View = view(R.id.adPlaceholder)
}

/**
 * Adds nothing; it only makes the abstract binding instantiable.
 */
class HaoluPauseDramaPlayDialogBindingImpl(c: DataBindingComponent?, root: View) : HaoluPauseDramaPlayDialogBinding(c, root)
