package com.zalrotia.xadv2

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.bean.GainRewardBean

/** 服务端校验的视频广告回调，adType 1 为激励视频 */
interface IVerifyAdLoadListener {
    /**
     * result false covers a failed order request with errorMsg set, and a failed load.
     */
    fun onShow(
        adType: Int,
        result: Boolean,
        adId: String?,
        adPrimeName: String?,
        ecpmInfo: MediationAdEcpmInfo?,
        errorMsg: String? = null,
    )

    fun onAdClick(adType: Int, adId: String?, codeBits: String?)
    fun onAdClosed()
    /**
     * Called only for ads loaded for this call, never for a preloaded one.
     */
    fun onAdLoad()

    /** The server's reward, or null; toastMsg is the message already shown to the user. */
    fun onRewardVerify(result: GainRewardBean?, toastMsg: String?)
}
