/*
 * Binds one home banner page, which is either a feed ad slot or an image cover, chosen by
 * showFeedAdFlag. Ad pages pass their container to AdManager with the feedHomeBanner ad config,
 * and cover pages load imageUrl into the cover view. Both kinds get rounded corners and a click
 * handler that navigates by linkUrl and reports a click to TrackUtil.
 */
package com.net.hlvideo.ui.home.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.zalrotia.lifeshow.R
import com.net.common.ad.AdManager
import com.net.common.bean.AMSecondLevel
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.DramaHomeBannerBean
import com.xtheme.ext.loadImage
import com.xtheme.ext.setRoundCorner
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class DramaHomeBannerAdapter(var mLifecycleOwner:LifecycleOwner): BaseBannerAdapter<DramaHomeBannerBean>() {
    override fun bindData(
        holder: BaseViewHolder<DramaHomeBannerBean>?,
        data: DramaHomeBannerBean?,
        position: Int,
        pageSize: Int
    ) {
        val clRoot = holder?.findViewById<ConstraintLayout>(R.id.clRoot)
        val clBannerCover = holder?.findViewById<ConstraintLayout>(R.id.clBannerCover)
        val bannerFeedAdContainer = holder?.findViewById<FrameLayout>(R.id.BannerFeedAdContainer)
        // A flag of 1 selects the ad layout; any other value, or a null item, shows the cover
        // instead.
        if (data?.showFeedAdFlag == 1){
            (mLifecycleOwner as? Fragment)?.requireActivity()?.let { ac ->
                bannerFeedAdContainer?.let {
                    // Corners are rounded in onAdShow, once the ad reports that it has been shown.
                    AdManager.insertFeedAd(ac as AppCompatActivity, it, DataStoreManager.adConfig.feedHomeBanner, "首页-banner-信息流", 343, 144, onAdShow = { _, _ ->
                        it.setRoundCorner(8F.dpToPx())
                    } )
                }
            }
            clBannerCover?.visibility = View.GONE
            bannerFeedAdContainer?.visibility = View.VISIBLE
        }else{
            clBannerCover?.visibility = View.VISIBLE
            bannerFeedAdContainer?.visibility = View.GONE
            clBannerCover?.setRoundCorner(8F.dpToPx())
            holder?.findViewById<ImageView>(R.id.imgBannerCover)?.loadImage(data?.imageUrl)
        }
        clRoot?.setRoundCorner(8F.dpToPx())

        // The click handler is also set on ad pages; when linkUrl is null, a click is only tracked
        // and does not navigate.
        holder?.itemView?.setSingleClick {
            data?.let {
                it.linkUrl?.navigation()
                val amSecondLevel = AMSecondLevel()
                amSecondLevel.resource_id = data.resourceId
                amSecondLevel.resource_type = "1"
                amSecondLevel.resource_name = data.resourceName
                TrackUtil.itemClick(amSecondLevel, "resources")
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_drama_home_banner
    }

}
