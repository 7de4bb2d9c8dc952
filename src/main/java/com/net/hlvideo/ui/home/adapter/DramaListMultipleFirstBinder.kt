/*
 * Binds a mixed-style first block by giving its inner RecyclerView a new DramaStyleDoubleAdapter
 * filled with the block's listMultipleFirst dramas; taps on those dramas are handled by that
 * adapter.
 */
package com.net.hlvideo.ui.home.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.lifeshow.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderMultipleFirstBinding
import com.net.hlvideo.bean.DramaListMultipleFirstBean

/**
 * 混合样式的第一块 (每行三部): 短剧的封面与标题, 点击打开短剧播放页
 */
class DramaListMultipleFirstBinder : BaseBindingItemBinder<DramaListMultipleFirstBean, HaoluDramaListBinderMultipleFirstBinding>() {

    override fun convert(holder: BaseDataBindingHolder<HaoluDramaListBinderMultipleFirstBinding>, data: DramaListMultipleFirstBean) {
        // With no binding on the holder the row is left unbound.
        val binding = holder.dataBinding ?: return
        binding.recyclerView.adapter = DramaStyleDoubleAdapter().apply {
            setList(data.listMultipleFirst)
        }
    }

    override fun getLayoutId(): Int = R.layout.haolu_drama_list_binder_multiple_first
}
