/*
 * Lists dramas as cover-and-title cells and opens DramaDetailActivity on a tap, passing the tapped
 * DramaBean as JSON under EXTRA_DRAMA, the extra that activity parses. The list binders create a
 * new instance on every bind.
 */
package com.net.hlvideo.ui.home.adapter

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.databinding.HaoluItemDramaListDoubleBinding
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.xtheme.ext.loadImage
import com.xy.common.ext.toJsonString
import com.zalrotia.lifeshow.R

/**
 * 双列样式的短剧: 封面与标题, 点击打开短剧播放页
 */
class DramaStyleDoubleAdapter :
    BaseQuickAdapter<DramaBean, BaseDataBindingHolder<HaoluItemDramaListDoubleBinding>>(R.layout.haolu_item_drama_list_double) {

    init {
        // Set once at construction; position indexes this adapter's own data.
        setOnItemClickListener { _, view, position ->
            view.context.startActivity(
                Intent(view.context, DramaDetailActivity::class.java).putExtra(DramaDetailActivity.EXTRA_DRAMA, toJsonString(getItem(position)))
            )
        }
    }

    /** 每次绑定换新的 adapter: 网格的跨列规则先复原, 不再问之前的 adapter */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun convert(holder: BaseDataBindingHolder<HaoluItemDramaListDoubleBinding>, item: DramaBean) {
        // Without a binding the recycled cell keeps what it showed before.
        val binding = holder.dataBinding ?: return
        // loadImage hands the cover URL to Glide for this view.
        binding.ivCover.loadImage(item.cover)
        binding.tvTitle.text = item.title
    }
}
