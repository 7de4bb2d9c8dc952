/*
 * Watches the activity's lifecycle. The first resume after walletOpened is set reports payFinish
 * once and removes the observer. Resumes before that are ignored, and destroy removes the observer
 * without any report.
 */
package com.zalrotia.pay.h5pay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalrotia.pay.IPayListener
import com.zalrotia.pay.PrePayResult

/**
 * 打开钱包App后回到页面时，通知支付流程结束；没到钱包的流程不通知
 */
class StartPayLifecycleObserver(
    private val activity: FragmentActivity,
    private val payListener: IPayListener?,
    private val webViewUuid: String?,
    private val prePayResult: PrePayResult
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        if (!prePayResult.walletOpened) return
        activity.lifecycle.removeObserver(this)
        payListener?.payFinish(webViewUuid, prePayResult.outTradeNo)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this)
    }
}
