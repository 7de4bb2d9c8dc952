package com.net.common.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of haolu_pause_drama_play_dialog. */
abstract class HaoluPauseDramaPlayDialogBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    /** 广告容器 */
    val a: FrameLayout = view(R.id.a)

    /** 关闭 */
    val c: View = view(R.id.c)

    /** 广告占位 */
    val d: View = view(R.id.d)
}

class HaoluPauseDramaPlayDialogBindingImpl(c: DataBindingComponent?, root: View) : HaoluPauseDramaPlayDialogBinding(c, root)
