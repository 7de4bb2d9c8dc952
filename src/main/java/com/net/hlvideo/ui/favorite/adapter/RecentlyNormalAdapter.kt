/*
 * Binds each watch-history DramaBean to a row showing its title and the episode reached, formatted
 * through the recently_index string; a bean with no index is shown as episode 1.
 */
package com.net.hlvideo.ui.favorite.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.net.hlvideo.bean.DramaBean
import com.zalrotia.lifeshow.R

/**
 * 观看记录: 短剧标题与看到的集数
 */
class RecentlyNormalAdapter : BaseQuickAdapter<DramaBean, BaseViewHolder>(R.layout.item_recently_normal) {

    override fun convert(holder: BaseViewHolder, item: DramaBean) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvIndex, context.getString(R.string.recently_index, item.index ?: 1))
    }
}
