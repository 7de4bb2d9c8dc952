/*
 * Feed ad events; XFeedAd reports a failed load as onShow false with the failure's info.
 */
package com.zalrotia.xadv2

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/** 信息流广告回调 */
interface IFeedAdLoadListener {
    fun onAdClick(adId: String?, codeBits: String?)
    fun onAdClosed()
    fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?)
}
