/*
 * Base activity that sets up a data-binding layout and backs the ad SDK's loading callbacks with
 * the page's loading dialog. Subclasses override the open hooks; onCreate consults them in order
 * and calls initView last.
 */
package com.net.common.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.xy.xframework.base.XBaseActivity
import com.zalrotia.xadv2.IAdLoading

/**
 * 页面基类: 布局 [getLayoutId] 的 DataBinding, ARouter 参数注入, 广告加载框
 */
abstract class MBBaseActivity<VB : ViewDataBinding, VM : MBBaseViewModel> : XBaseActivity(), IAdLoading {
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected before initView, so fields filled from route extras are ready when initView
        // runs.
        ARouter.getInstance().inject(this)
        if (!showTitleBar()) supportActionBar?.hide()
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.root.fitsSystemWindows = fitsSystemWindows()
        // binding is set by this point; reading it earlier throws for an uninitialized lateinit.
        initView()
    }

    abstract fun getLayoutId(): Int

    open fun showTitleBar(): Boolean = true

    open fun fitsSystemWindows(): Boolean = true

    open fun initView() {}

    /** 页面名称 (埋点用) */
    open fun getPageName(): String = javaClass.simpleName

    /** 刷新页面数据 (H5 的 refreshData 事件) */
    open fun refreshMbActivity() {}

    /** 广告加载框 */
    override suspend fun showAdLoading(loadingType: String?) {
        showLoading()
    }

    /** 关闭广告加载框: delay 毫秒后, isForce 时立即 */
    override fun dismissAdLoading(type: String?, delay: Long, isForce: Boolean) {
        // Example: a delay of 300 posts the dismissal 300 ms later on the root view, while isForce
        // skips the wait.
        if (isForce) dismissLoading() else binding.root.postDelayed({ dismissLoading() }, delay)
    }
}
