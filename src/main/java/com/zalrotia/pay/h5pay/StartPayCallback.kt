/*
 * Routes the pay page's navigation: web URLs stay in the WebView, and every other scheme goes to
 * the system as an ACTION_VIEW intent. Opening a wallet sets walletOpened, which
 * StartPayLifecycleObserver reads to report the finish. Failures before that go to payFail.
 */
package com.zalrotia.pay.h5pay

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zalrotia.pay.ErrorCode
import com.zalrotia.pay.IPayListener
import com.zalrotia.pay.PrePayResult

/**
 * 1像素支付页的回调：支付页跳到 weixin:// alipays:// 等钱包协议时打开钱包App
 */
class StartPayCallback(
    private val payListener: IPayListener?,
    private val webViewUuid: String?,
    private val prePayResult: PrePayResult
) : WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) return false
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            // Set only after startActivity returns without throwing.
            prePayResult.walletOpened = true
        } catch (e: ActivityNotFoundException) {
            fail(ErrorCode.CODE_1004)
        }
        // Returns true even when no app handles the scheme, so the WebView never tries to load it
        // itself.
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        // Once a wallet has opened, page errors no longer count as a failed pay.
        if (!prePayResult.walletOpened) fail(ErrorCode.CODE_1002)
    }

    private fun fail(errorCode: ErrorCode) {
        payListener?.payFail(webViewUuid, prePayResult.outTradeNo, errorCode.CODE, errorCode.MSG)
    }
}
