/*
 * Binds a double-column drama list item by putting its listDouble into a new
 * DramaStyleDoubleAdapter on the item's RecyclerView.
 */
package com.net.hlvideo.ui.home.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.lifeshow.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderDoubleBinding
import com.net.hlvideo.bean.DramaListDoubleBean

class DramaListDoubleBinder(var trackSortName:String?):
    BaseBindingItemBinder<DramaListDoubleBean, HaoluDramaListBinderDoubleBinding>() {

    override fun convert(
        holder: BaseDataBindingHolder<HaoluDramaListBinderDoubleBinding>,
        data: DramaListDoubleBean
    ) {
        val binding = holder.dataBinding ?:return
        // A fresh adapter on each bind keeps the inner list matched to this item's listDouble.
        binding.recyclerView.adapter = DramaStyleDoubleAdapter().apply {
            setList(data.listDouble)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.haolu_drama_list_binder_double
    }
}
