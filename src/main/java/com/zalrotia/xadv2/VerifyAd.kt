/*
 * Runs one server-verified reward video. It takes a ready ad from XAdManager.mPreLoadAd, or orders
 * one from the server and loads it, then shows it through a listener that forwards events to the
 * IVerifyAdLoadListener. When the video ends, the SDK's data goes to the server, whose reward or
 * error reaches onRewardVerify. setAdLoadCallback must come first, since events that arrive with
 * no listener are dropped.
 */
package com.zalrotia.xadv2

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.xy.network.ext.request
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import com.zalrotia.xadv2.net.RequestAd

/**
 * 服务端校验的激励视频：优先使用 XAdManager 预加载的广告，否则向服务端下单后加载；
 * 看完后把 SDK 的校验数据交给服务端，每个订单只发一次奖励。
 */
class VerifyAd(private val activity: AppCompatActivity, private val userId: String) {

    /** The ad in use, preloaded or loaded for this call, with its order. */
    var mPreLoadAd: PreLoadAd? = null
        private set
    private var listener: IVerifyAdLoadListener? = null

    fun setAdLoadCallback(listener: IVerifyAdLoadListener) {
        this.listener = listener
    }

    fun usePreLoadAdOrRequestAd(bizParams: String?, bizAdType: String?) {
        val preLoadAd = XAdManager.mPreLoadAd
        if (preLoadAd?.isValid() == true) {
            // Cleared before showing so the same preloaded ad is not taken twice.
            XAdManager.mPreLoadAd = null
            show(preLoadAd)
            return
        }
        // The failed show reports the message; the call shows no toast of its own.
        RequestAd.orderAdInfo(bizParams, bizAdType, null).request(
            false,
            onError = { listener?.onShow(1, false, null, null, null, it.message) }
        ) { orderInfo ->
            val ad = PreLoadAd(activity, userId)
            // Kept while loading so destroy() also reaches an ad that has not loaded yet.
            mPreLoadAd = ad
            ad.loadAd(orderInfo) { error ->
                if (error == null) {
                    listener?.onAdLoad()
                    show(ad)
                } else {
                    // A failed load is reported as a failed show; adType defaults to 1, the reward
                    // video.
                    listener?.onShow(orderInfo?.adType ?: 1, false, orderInfo?.adId, orderInfo?.adPrimeName, error)
                }
            }
        }
    }

    private fun show(ad: PreLoadAd) {
        mPreLoadAd = ad
        // A missing order gives type 1 and a null adPrimeName.
        val adType = ad.orderInfo?.adType ?: 1
        val adPrimeName = ad.orderInfo?.adPrimeName
        ad.show(object : IRewardAdLoadListener {
            override fun verifyAd(verifyResult: RewardAdVerifyResult) {
                // The server checks the SDK's data; its reward, or its error message, goes to
                // onRewardVerify.
                RequestAd.rewardVerify(verifyResult).request(
                    onError = { listener?.onRewardVerify(null, it.message) }
                ) { listener?.onRewardVerify(it, null) }
            }

            // Reached only when the ad closes without a reward, so bean is null here.
            override fun onRewardVerify(bean: GainRewardBean?) {
                listener?.onRewardVerify(bean, null)
            }

            override fun onAdClosed() {
                listener?.onAdClosed()
            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                listener?.onAdClick(adType, adId, codeBits)
            }

            override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                listener?.onShow(adType, result, adId, adPrimeName, ecpmInfo)
            }
        })
    }

    fun destroy() {
        // Destroys the ad in use, whether preloaded or ordered, and drops the listener so no later
        // event is forwarded.
        mPreLoadAd?.destroy()
        listener = null
    }
}
