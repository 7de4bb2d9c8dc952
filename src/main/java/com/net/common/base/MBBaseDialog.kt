/*
 * Base dialog fragment. onCreateView inflates the layout and sets cancelability, then
 * onViewCreated calls initView before initListener, so both hooks can use binding.
 */
package com.net.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * 弹窗基类: 布局 [getLayoutId] 的 DataBinding; 创建后依次调用 initView、initListener
 */
abstract class MBBaseDialog<VB : ViewDataBinding> : DialogFragment() {
    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Applies to both the back press and an outside touch, since DialogFragment passes it on
        // to its dialog.
        isCancelable = cancelable()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    abstract fun getLayoutId(): Int

    /** 是否可通过返回键、点击外部关闭 */
    open fun cancelable(): Boolean = true

    open fun initView() {}

    open fun initListener() {}
}
