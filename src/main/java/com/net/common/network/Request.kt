package com.net.common.network

import com.zalrotia.xadv2.bean.RewardAdVerifyResult

/** 应用接口的调用; api 由 MyApplication 启动时按服务端地址创建 */
object Request {

    lateinit var api: ApiService

    fun adConfig() = api.adConfig()

    fun globalConfig() = api.globalConfig()

    fun userInfo() = api.userInfo()

    /** 短剧的剧集列表 */
    fun episodeList(dramaId: String?) = api.episodeList(dramaId)

    /** 激励视频下单, extra 作为广告的自定义数据 */
    fun adRequestForReward(adId: String, bizParams: String?) = api.adRequestForReward(adId, bizParams)

    /** 激励视频看完后的校验, 服务端发放奖励 */
    fun adComplete(result: RewardAdVerifyResult) = api.adComplete(result)

    /** 推送文案 */
    fun pushNotifyData() = api.pushNotifyData()

    /** 登记支付提醒, 返回提醒的通知内容 */
    fun createPurchaseOrder() = api.createPurchaseOrder()
}
