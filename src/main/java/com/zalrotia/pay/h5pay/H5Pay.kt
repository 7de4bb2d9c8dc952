/*
 * Opens an Alipay or WeChat H5 payment by loading the prepay URL in a 1-pixel web fragment that
 * sits inside the activity's content view. Each public entry point first checks that the client
 * app is installed. If it is missing, the entry point reports a failure to payListener and stops.
 * startPay then checks the prepay string and the activity state, reuses or creates the container
 * frame, and commits the fragment. It also adds a lifecycle observer to the activity. The observer
 * and its lifecycle are kept in singleton fields so that removeObserver can detach the latest pair
 * later.
 */
package com.zalrotia.pay.h5pay

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import com.zalrotia.pay.ErrorCode
import com.zalrotia.pay.IPayListener
import com.zalrotia.pay.PrePayResult
import com.zalrotia.pay.R
import com.zalrotia.pay.ext.isAliPayInstalled
import com.zalrotia.pay.ext.isWechatInstalled
import com.xy.common.ext.toJsonString
import com.xy.xframework.web.WebBaseFragment
import com.net.common.util.ToastUtil

/**
 *  H5支付
 */
object H5Pay {

    /**
     * Observer added by the latest startPay call; removeObserver detaches it from the stored
     * lifecycle.
     */
    private var lifecycleObserver: DefaultLifecycleObserver? = null

    /**
     * Lifecycle of the activity passed to the latest startPay call, or a value set through
     * setLifecycle.
     */
    private var lifecycle: Lifecycle? = null

    fun getLifecycle(): Lifecycle? {
        return lifecycle
    }

    fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    fun getLifecycleObserver(): DefaultLifecycleObserver? {
        return lifecycleObserver
    }

    fun setLifecycleObserver(lifecycleObserver: DefaultLifecycleObserver?) {
        this.lifecycleObserver = lifecycleObserver
    }

    /**
     * Does nothing if either field is null, and both fields keep their values after the observer
     * is removed.
     */
    fun removeObserver() {
        lifecycleObserver?.let {
            lifecycle?.removeObserver(it)
        }
    }

    /**
     * 支付宝H5支付
     * @param webViewUuid H5页面id
     */
    fun startPayH5Ali(
        activity: FragmentActivity,
        webViewUuid: String? = null,
        prePayResult: PrePayResult,
        payListener: IPayListener?
    ) {
        // A missing Alipay client ends here with CODE_1010, so no container or fragment is
        // created.
        if (!activity.isAliPayInstalled()) {
            ToastUtil.show("您还未安装支付宝客户端！")
            payListener?.payFail(
                webViewUuid,
                prePayResult.outTradeNo,
                ErrorCode.CODE_1010.CODE,
                ErrorCode.CODE_1010.MSG
            )
            return
        }
        startPay(activity, webViewUuid, prePayResult, payListener)
    }

    /**
     * 微信H5支付
     * @param webViewUuid H5页面id
     */
    fun startPayH5Wechat(
        activity: FragmentActivity,
        webViewUuid: String? = null,
        prePayResult: PrePayResult,
        payListener: IPayListener?
    ) {
        // A missing or outdated WeChat client ends here with CODE_1009, before any view work.
        if (!activity.isWechatInstalled()) {
            ToastUtil.show("未安装微信或者微信版本过低！")
            payListener?.payFail(
                webViewUuid,
                prePayResult.outTradeNo,
                ErrorCode.CODE_1009.CODE,
                ErrorCode.CODE_1009.MSG
            )
            return
        }
        startPay(activity, webViewUuid, prePayResult, payListener)
    }

    private fun startPay(
        activity: FragmentActivity,
        webViewUuid: String? = null,
        prePayResult: PrePayResult,
        payListener: IPayListener?
    ) {
        val prePayStr = prePayResult.prePayStr
        // A null or empty prepay URL reports CODE_1001 and stops before the activity's views are
        // touched.
        if (prePayStr.isNullOrEmpty()) {
            payListener?.payFail(
                webViewUuid,
                prePayResult.outTradeNo,
                ErrorCode.CODE_1001.CODE,
                ErrorCode.CODE_1001.MSG
            )
            return
        }
        // A destroyed activity reports CODE_1003 with a null trade number instead of outTradeNo.
        if (activity.isDestroyed) {
            payListener?.payFail(webViewUuid, null, ErrorCode.CODE_1003.CODE, ErrorCode.CODE_1003.MSG)
            return
        }
        lifecycleObserver = null
        // The frame is looked up by its fixed id, so repeated payments reuse one container and
        // clear the previous page before adding a new one.
        val mainContent = activity.findViewById<ViewGroup>(android.R.id.content)
        var frameLayout = mainContent.findViewById<FrameLayout>(R.id.pay_frame_layout)
        if (frameLayout == null) {
            frameLayout = FrameLayout(activity)
            frameLayout.id = R.id.pay_frame_layout
            // The width and height of 1 are pixels, so the web page takes up almost no screen
            // space.
            mainContent.addView(frameLayout, 1, 1)
        } else {
            frameLayout.removeAllViews()
        }
        val webUseFragment = WebBaseFragment()
        webUseFragment.set1Px(true)
        webUseFragment.setWebCallback(StartPayCallback(payListener, webViewUuid, prePayResult))
        val bundle = Bundle()
        // The referer is added only when httpReferer is non-empty, and is stored as a JSON map
        // such as {"Referer": value}.
        bundle.putString("url", prePayResult.prePayStr)
        if (!prePayResult.httpReferer.isNullOrEmpty()) {
            val referer = mapOf("Referer" to prePayResult.httpReferer!!)
            bundle.putString("referer", toJsonString(referer))
        }
        webUseFragment.arguments = bundle
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.pay_frame_layout, webUseFragment)
        // commitAllowingStateLoss lets the payment page start even if the activity has already
        // saved its state.
        transaction.commitAllowingStateLoss()
        // The observer is created only after the transaction is committed, and is added to the
        // activity's own lifecycle.
        lifecycleObserver = StartPayLifecycleObserver(activity, payListener, webViewUuid, prePayResult)
        lifecycle = activity.lifecycle
        lifecycle!!.addObserver(lifecycleObserver!!)
    }

}
