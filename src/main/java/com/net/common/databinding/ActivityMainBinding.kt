/*
 * Binding that looks up the main screen's container and tab bar once, when it is constructed.
 */
package com.net.common.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of activity_main. */
abstract class ActivityMainBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    /** 首页内容的容器 */
    val homeContainer: FrameLayout = view(R.id.homeContainer)

    /** 底部 Tab 栏 */
    val mainTab: View = view(R.id.mainTab)
}

/**
 * Adds nothing; it only makes the abstract binding instantiable.
 */
class ActivityMainBindingImpl(c: DataBindingComponent?, root: View) : ActivityMainBinding(c, root)
