/*
 * Hosts one web fragment in an activity and lets an event bus key toggle the loading dialog.
 */
package com.net.common.base

import android.os.Bundle
import androidx.core.os.bundleOf
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xy.xframework.web.WebBaseFragment
import com.zalrotia.xtheme.R
import com.zalrotia.xtheme.databinding.XthemeActivityWebBinding

/**
 * H5 页面基类: 在 webContain 中打开参数 "url" 的网页; H5 的 openLoadDialog / closeLoadDialog 显示或关闭加载框
 */
open class MBWebBaseActivity : MBBaseActivity<XthemeActivityWebBinding, MBBaseViewModel>() {
    private var webFragment: WebBaseFragment? = null

    override fun getLayoutId(): Int = R.layout.xtheme_activity_web

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses a fragment that the manager restored after recreation instead of adding a second
        // one.
        webFragment = supportFragmentManager.findFragmentById(R.id.webContain) as? WebBaseFragment
            ?: WebBaseFragment().also {
                it.arguments = bundleOf("url" to intent.getStringExtra("url"))
                // commitNow attaches the fragment before webFragment can be read by callers.
                supportFragmentManager.beginTransaction().add(R.id.webContain, it).commitNow()
            }
        initViewObservable()
    }

    fun getWebFragment(): WebBaseFragment? = webFragment

    open fun initViewObservable() {
        LiveEventBus.get("webLoadingDialogSwitch", String::class.java).observe(this) {
            // Any value other than "1" dismisses the dialog, including unknown ones; observing
            // with this activity ties delivery to its lifecycle.
            if (it == "1") showLoading() else dismissLoading()
        }
    }
}
