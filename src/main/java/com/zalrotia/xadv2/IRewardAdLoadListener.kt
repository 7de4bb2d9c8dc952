package com.zalrotia.xadv2

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult

/** 激励视频回调 */
interface IRewardAdLoadListener {
    /** Watched to the end: the SDK's payload, for the server to verify. */
    fun verifyAd(verifyResult: RewardAdVerifyResult)

    /** Called with null when the ad closes without a reward. */
    fun onRewardVerify(bean: GainRewardBean?) {}

    /**
     * Comes after onRewardVerify(null) when no reward arrived.
     */
    fun onAdClosed()
    fun onAdClick(adId: String?, codeBits: String?)
    /**
     * result false also means the ad failed to load, with the error info.
     */
    fun onShow(result: Boolean, adId: String? = null, ecpmInfo: MediationAdEcpmInfo? = null)
}
