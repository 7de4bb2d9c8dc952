/*
 * Base for list item binders whose rows are inflated from a layout id and held with their data
 * binding.
 */
package com.net.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 多类型列表的 DataBinding item: 布局 [getLayoutId], holder.dataBinding 为其 [VB]
 */
abstract class BaseBindingItemBinder<T, VB : ViewDataBinding> : BaseItemBinder<T, BaseDataBindingHolder<VB>>() {

    /**
     * attachToRoot is false because the RecyclerView adds the row itself; parent only supplies the
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingHolder<VB> =
        BaseDataBindingHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))

    abstract fun getLayoutId(): Int
}
