/*
 * Binding that exposes the splash ad container, found by id at construction.
 */
package com.net.common.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of activity_second_splash_ad. */
abstract class ActivitySecondSplashAdBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    /**
     * The layout's view with this id must be a FrameLayout.
     */
    val splashContainer: FrameLayout = view(R.id.splashContainer)
}

class ActivitySecondSplashAdBindingImpl(c: DataBindingComponent?, root: View) : ActivitySecondSplashAdBinding(c, root)
