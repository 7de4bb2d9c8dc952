/*
 * Splash ad events: a click with its ids, the close, and whether the show succeeded, with its ecpm
 * info.
 */
package com.zalrotia.xadv2

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/** 开屏广告回调 */
interface ISplashAdLoadListener {
    fun onAdClick(adId: String?, codeBits: String?)
    fun onAdClosed()
    fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?)
}
