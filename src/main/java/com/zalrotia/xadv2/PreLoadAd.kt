/*
 * Wraps one XRewardAd together with the server order it was loaded for, so it can be loaded early
 * and shown later.
 */
package com.zalrotia.xadv2

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.bean.AdOrderInfo

/** 按服务端订单预先加载的激励视频，由 VerifyAd 展示 */
class PreLoadAd(activity: AppCompatActivity, userId: String) {

    private val rewardAd = XRewardAd(activity, userId)
    var orderInfo: AdOrderInfo? = null
        private set
    val uniqueOrderId get() = orderInfo?.uniqueOrderId

    /** onLoad gets the failure's info when the ad did not load, else null. */
    fun loadAd(orderInfo: AdOrderInfo?, onLoad: ((MediationAdEcpmInfo?) -> Unit)? = null) {
        this.orderInfo = orderInfo
        // onLoad gets null whenever the ad is ready after the SDK answers, and the SDK's info
        // otherwise, so callers only need to test for null.
        rewardAd.load(orderInfo?.extra, orderInfo?.adId) { info -> onLoad?.invoke(if (isValid()) null else info) }
    }

    fun isValid() = rewardAd.isReady()

    fun show(listener: IRewardAdLoadListener) = rewardAd.show(listener)

    fun destroy() = rewardAd.destroy()
}
