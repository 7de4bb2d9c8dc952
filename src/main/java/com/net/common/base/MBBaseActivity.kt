package com.net.common.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.xy.xframework.base.XBaseActivity
import java.lang.reflect.ParameterizedType

/**
 * 页面基类: 布局 [getLayoutId] 的 DataBinding, 页面的 ViewModel ([VM]), ARouter 参数注入
 */
abstract class MBBaseActivity<VB : ViewDataBinding, VM : MBBaseViewModel> : XBaseActivity() {
    lateinit var binding: VB
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        if (!showTitleBar()) supportActionBar?.hide()
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.root.fitsSystemWindows = fitsSystemWindows()
        viewModel = ViewModelProvider(this)[viewModelClass()]
        initView()
    }

    /** [VM] as the subclass names it */
    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> {
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        return type.actualTypeArguments[1] as Class<VM>
    }

    abstract fun getLayoutId(): Int

    open fun showTitleBar(): Boolean = true

    open fun fitsSystemWindows(): Boolean = true

    open fun initView() {}

    /** 页面名称 (埋点用) */
    open fun getPageName(): String = javaClass.simpleName

    /** 刷新页面数据 (H5 的 refreshData 事件) */
    open fun refreshMbActivity() {}
}
