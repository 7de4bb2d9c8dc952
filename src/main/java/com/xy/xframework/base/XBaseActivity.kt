/*
 * Gives activities one reusable loading dialog: a non-cancelable spinner on a transparent window,
 * created on first show and dismissed on destroy.
 */
package com.xy.xframework.base

import android.app.Dialog
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/**
 * 基础 Activity: 提供加载中弹窗
 */
open class XBaseActivity : AppCompatActivity() {
    private var loadingDialog: Dialog? = null

    fun showLoading() {
        // Made once and reused, so repeated calls show the same dialog.
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        loadingDialog = dialog
        dialog.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }
}
