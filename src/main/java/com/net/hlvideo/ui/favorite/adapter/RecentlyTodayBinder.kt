/*
 * Binds a history group item: its nested list shows only when todayBean has entries, and the title
 * shows only for groups whose listPage is 1. The inner RecyclerView is then filled with a fresh
 * RecentlyNormalAdapter.
 */
package com.net.hlvideo.ui.favorite.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.lifeshow.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.ItemRecentlyBinderTodayBinding
import com.net.hlvideo.bean.HistoryTodayBean

class RecentlyTodayBinder :
    BaseBindingItemBinder<HistoryTodayBean, ItemRecentlyBinderTodayBinding>() {

    override fun convert(holder: BaseDataBindingHolder<ItemRecentlyBinderTodayBinding>, data: HistoryTodayBean) {
        val binding = holder.dataBinding ?:return
        if (data.todayBean.isNotEmpty()){
            if (data.listPage == 1){
                binding.titleView.visibility = View.VISIBLE
            }else{
                binding.titleView.visibility = View.GONE
            }
            binding.contentView.visibility = View.VISIBLE
        }else{
            binding.contentView.visibility = View.GONE
        }
        // A new adapter is built on every bind, so the inner list always matches this item's
        // todayBean, even when that list is empty.
        binding.recyclerView.adapter = RecentlyNormalAdapter().apply {
            setList(data.todayBean)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_recently_binder_today
    }
}
