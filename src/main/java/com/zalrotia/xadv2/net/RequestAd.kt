package com.zalrotia.xadv2.net

import com.zalrotia.xadv2.XAdManager
import com.zalrotia.xadv2.bean.RewardAdVerifyResult

/** 广告接口，XAdManager.initAd 之后可用 */
object RequestAd {

    /**
     * Read on every call, not cached, so a later re-init of XAdManager.mAdApi is picked up.
     */
    private val api get() = XAdManager.mAdApi

    fun requestAdInitData(map: HashMap<String, String>) = api.requestAdInitData(map)

    fun postAupec(timestamp: String, data: String, key: String) = api.postAupec(timestamp, data, key)

    /** A new order; nextPreload asks for the next preload while one is still valid. */
    fun orderAdInfo(bizParams: String?, bizAdType: String?, nextPreload: String?) =
        api.orderAdInfo(bizParams, bizAdType, nextPreload)

    /** The SDK's verify payload; the server grants the order's reward once. */
    fun rewardVerify(result: RewardAdVerifyResult) = api.rewardVerify(result)
}
