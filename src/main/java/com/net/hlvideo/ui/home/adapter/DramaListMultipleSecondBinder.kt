/*
 * Binds a mixed-style second block by giving its inner RecyclerView a new DramaStyleDoubleAdapter
 * filled with the block's listMultipleSecond dramas; taps on those dramas are handled by that
 * adapter.
 */
package com.net.hlvideo.ui.home.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.lifeshow.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderMultipleSecondBinding
import com.net.hlvideo.bean.DramaListMultipleSecondBean

/**
 * 混合样式的第二块 (每行三部): 短剧的封面与标题, 点击打开短剧播放页
 */
class DramaListMultipleSecondBinder : BaseBindingItemBinder<DramaListMultipleSecondBean, HaoluDramaListBinderMultipleSecondBinding>() {

    override fun convert(holder: BaseDataBindingHolder<HaoluDramaListBinderMultipleSecondBinding>, data: DramaListMultipleSecondBean) {
        // With no binding on the holder the row is left unbound.
        val binding = holder.dataBinding ?: return
        binding.recyclerView.adapter = DramaStyleDoubleAdapter().apply {
            setList(data.listMultipleSecond)
        }
    }

    override fun getLayoutId(): Int = R.layout.haolu_drama_list_binder_multiple_second
}
