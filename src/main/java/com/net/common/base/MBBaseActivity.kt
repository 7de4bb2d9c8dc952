package com.net.common.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.xy.xframework.base.XBaseActivity
import com.zalrotia.xadv2.IAdLoading
import kotlinx.coroutines.delay
import java.lang.reflect.ParameterizedType

/**
 * 页面基类: 布局 [getLayoutId] 的 DataBinding, 页面的 ViewModel ([VM]), ARouter 参数注入, 广告加载框
 */
abstract class MBBaseActivity<VB : ViewDataBinding, VM : MBBaseViewModel> : XBaseActivity(), IAdLoading {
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

    /** 广告加载框: loadingType "1" 立即显示, 其他等 500ms 再显示 (广告很快返回时不闪现) */
    override suspend fun showAdLoading(loadingType: String?) {
        delay(if (loadingType == "1") 0 else 500)
        showLoading()
    }

    /** 关闭广告加载框: delay 毫秒后, isForce 时立即 */
    override fun dismissAdLoading(type: String?, delay: Long, isForce: Boolean) {
        if (isForce) dismissLoading() else binding.root.postDelayed({ dismissLoading() }, delay)
    }
}
