/*
 * Interstitial ad events; XInsertAd reports a failed load as onShow false with the error's info.
 */
package com.zalrotia.xadv2

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/** 插屏广告回调 */
interface IInsertAdLoadListener {
    fun onAdClick(adId: String?, codeBits: String?)
    fun onAdClosed()
    fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?)
}
