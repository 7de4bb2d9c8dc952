/*
 * Binds the home banner module: it configures a BannerViewPager, gives it a DramaHomeBannerAdapter
 * and the module's bannerList, and starts it. Looping starts disabled and is switched on after a
 * configured delay once the owner is resumed. Page changes report a show event for each resource
 * through TrackUtil, deduplicated by a list that lives as long as this binder.
 */
package com.net.hlvideo.ui.home.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.lifeshow.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.bean.AMSecondLevel
import com.net.common.databinding.DramaHomeBannerListBinderBinding
import com.net.common.manager.DataStoreManager
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.DramaHomeBannerBean
import com.net.hlvideo.bean.DramaHomeModuleBannerBean
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.delay

class DramaHomeBannerBinder(var mLifecycleOwner: LifecycleOwner): BaseBindingItemBinder<DramaHomeModuleBannerBean, DramaHomeBannerListBinderBinding>() {

    /**
     * Holds resource ids already reported as shown; it is shared by every bind of this binder, so
     * each id is tracked at most once per binder instance.
     */
    private val trackShowList = mutableListOf<String?>()

    override fun convert(
        holder: BaseDataBindingHolder<DramaHomeBannerListBinderBinding>,
        data: DramaHomeModuleBannerBean
    ) {
        val binding = holder.dataBinding ?:return
        try {
            val homeFeedAdConfig = DataStoreManager.globalConfig.homeFeedAdConfig
            // Config values are multiplied by 1000 to give milliseconds; with no config this gives
            // 5000 ms between pages and a 3000 ms delay before looping.
            val switchInterval = (homeFeedAdConfig?.changeTime ?: 5) * 1000
            val interval = (homeFeedAdConfig?.delayTime ?: 3).toLong() * 1000

            val banner = binding.bannerViewPager as? BannerViewPager<DramaHomeBannerBean>
            banner?.setPageLimit(3)
            banner?.setAutoPlay(true)
            banner?.setCanLoop(false)
            banner?.setScrollable(true)
            banner?.setInterval(switchInterval)
            banner?.setIndicatorStyle(0)
            banner?.setIndicatorSlideMode(0)
            banner?.setPageStyle(0)
            banner?.setIndicatorVisibility(View.GONE)
            banner?.setLifecycleRegistry(mLifecycleOwner.lifecycle)//页面的生命周期能保证banner,停止循环滚动。
            banner?.setAdapter(DramaHomeBannerAdapter(mLifecycleOwner))
            // The settings above are applied first; the pages are then loaded and the loop started
            // while canLoop is still false.
            banner?.create()
            banner?.refreshData(data.bannerList)
            banner?.startLoop()

            banner?.addOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    banner.data?.get(position)?.let {
                        // Only pages with showFeedAdFlag 0 whose id has not yet been reported are
                        // tracked.
                        if (!trackShowList.contains(it.resourceId) && it.showFeedAdFlag == 0){
                            trackShowList.add(it.resourceId)
                            val amSecondLevel = AMSecondLevel()
                            amSecondLevel.resource_id = it.resourceId
                            amSecondLevel.resource_type = "1"
                            amSecondLevel.resource_name = it.resourceName
                            TrackUtil.itemShow(amSecondLevel, "resources")
                        }
                    }
                }
            })

            // Runs once the owner is resumed and suspends while it is not; after the delay,
            // looping is enabled and the loop restarted.
            mLifecycleOwner.lifecycleScope.launchWhenResumed {
                delay(interval)
                banner?.setCanLoop(true)
                banner?.startLoop()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.drama_home_banner_list_binder
    }
}
