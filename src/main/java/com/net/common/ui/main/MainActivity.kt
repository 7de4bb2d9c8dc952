/*
 * Shows a first-run agreement dialog before the home screen, then hosts DramaHomeFragment in
 * homeContainer. The agreement flag lives in DataStoreManager, so the dialog appears only until
 * the user agrees once. The activity also serves H5 callbacks: it reloads the first page of the
 * home list and shows or hides the bottom tab.
 */
package com.net.common.ui.main

import androidx.core.view.isVisible
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.ActivityMainBinding
import com.net.common.manager.DataStoreManager
import com.net.common.ui.dialog.AgreementDialog
import com.net.hlvideo.ui.home.DramaHomeFragment
import com.zalrotia.lifeshow.R

/**
 * 主页面: 首次启动先同意用户协议与隐私政策, 之后显示首页
 */
class MainActivity : MBBaseActivity<ActivityMainBinding, MBBaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        if (DataStoreManager.isAgreeFirstRule) initHome() else showAgreement()
    }

    /** 不同意则退出应用 */
    private fun showAgreement() {
        // Reuses a dialog the fragment manager restored after recreation, so a second one is not
        // shown, and reattaches the listener to it.
        val dialog = supportFragmentManager.findFragmentByTag(AGREEMENT) as? AgreementDialog
            ?: AgreementDialog().also { it.show(supportFragmentManager, AGREEMENT) }
        dialog.allowClickListener = { agree ->
            if (agree) {
                // Saved before the home screen is shown, so the next launch skips the dialog.
                DataStoreManager.isAgreeFirstRule = true
                initHome()
            } else {
                // Declining finishes this activity.
                finish()
            }
        }
    }

    /** 首页: 短剧推荐流放在 binding.homeContainer 中 */
    private fun initHome() {
        // Uses replace rather than add, so a later initHome still leaves a single home fragment in
        // the container.
        supportFragmentManager.beginTransaction().replace(R.id.homeContainer, DramaHomeFragment()).commit()
    }

    /** H5 的 refreshData: 首页重新加载第一页 */
    override fun refreshMbActivity() {
        (supportFragmentManager.findFragmentById(R.id.homeContainer) as? DramaHomeFragment)?.loadDrama(true)
    }

    companion object {
        private const val AGREEMENT = "agreement"
    }

    /** 底部 Tab 栏显示或隐藏 (H5 的 isShowMainTab) */
    fun showMainTab(show: Boolean) {
        binding.mainTab.isVisible = show
    }
}
