/*
 * Fills a feed-ad row: every bind clears the ad container and asks AdManager for a home feed ad
 * sized to the screen width in dp, using the feedHomeList slot from the stored ad config and the
 * label 首页-信息流.
 */
package com.net.hlvideo.ui.home.adapter

import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.ad.AdManager
import com.net.common.base.BaseBindingItemBinder
import com.net.common.bean.FeedAdBean
import com.net.common.databinding.ItemFeedAdBinding
import com.net.common.manager.DataStoreManager
import com.xy.xframework.extensions.getScreenWidthDp
import com.zalrotia.lifeshow.R

/**
 * 推荐流中的信息流广告行: 每次绑定在容器中加载一条, 展示成功才显示
 */
class FeedAdBinder : BaseBindingItemBinder<FeedAdBean, ItemFeedAdBinding>() {

    override fun convert(holder: BaseDataBindingHolder<ItemFeedAdBinding>, data: FeedAdBean) {
        val binding = holder.dataBinding ?: return
        // A recycled row starts empty before the new ad is requested.
        binding.adContainer.removeAllViews()
        AdManager.insertFeedAd(
            context as AppCompatActivity, binding.adContainer, DataStoreManager.adConfig.feedHomeList, "首页-信息流",
            context.getScreenWidthDp().toInt()
        )
    }

    override fun getLayoutId(): Int = R.layout.item_feed_ad
}
