package com.net.common.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of haolu_activity_drama_detail. */
abstract class HaoluActivityDramaDetailBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)

class HaoluActivityDramaDetailBindingImpl(c: DataBindingComponent?, root: View) : HaoluActivityDramaDetailBinding(c, root)
