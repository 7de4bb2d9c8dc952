package com.net.common.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of drama_home_banner_list_binder. */
abstract class DramaHomeBannerListBinderBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    /** The BannerViewPager (id banner, which ViewPager2RecyclerView looks up). */
    val bannerViewPager: View = view(R.id.banner)
}

/**
 * The concrete class. It adds no views or behaviour of its own.
 */
class DramaHomeBannerListBinderBindingImpl(c: DataBindingComponent?, root: View) : DramaHomeBannerListBinderBinding(c, root)
