/*
 * Binds a single-column row by giving its inner RecyclerView a new DramaStyleDoubleAdapter filled
 * with the row's listSingle dramas; that adapter handles taps.
 */
package com.net.hlvideo.ui.home.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.lifeshow.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderSingleBinding
import com.net.hlvideo.bean.DramaListSingleBean

/**
 * 单列样式的一行: 短剧的封面与标题, 点击打开短剧播放页
 */
class DramaListSingleBinder : BaseBindingItemBinder<DramaListSingleBean, HaoluDramaListBinderSingleBinding>() {

    override fun convert(holder: BaseDataBindingHolder<HaoluDramaListBinderSingleBinding>, data: DramaListSingleBean) {
        // With no binding on the holder the row is left unbound.
        val binding = holder.dataBinding ?: return
        binding.recyclerView.adapter = DramaStyleDoubleAdapter().apply {
            setList(data.listSingle)
        }
    }

    override fun getLayoutId(): Int = R.layout.haolu_drama_list_binder_single
}
