package com.net.common.network

import com.zalrotia.xadv2.bean.RewardAdVerifyResult

/** 应用接口的调用; api 由 MyApplication 启动时按服务端地址创建 */
object Request {

    /**
     * Must be set by MyApplication at startup, or any call throws. Each function returns a new
     * Call, which can run only once.
     */
    lateinit var api: ApiService

    fun adConfig() = api.adConfig()

    fun globalConfig() = api.globalConfig()

    fun userInfo() = api.userInfo()

    /** 短剧的剧集列表 */
    fun episodeList(dramaId: String?) = api.episodeList(dramaId)

    /** 页面的自定义模块 (轮播图, 推荐位) */
    fun getModuleList(pageCode: String) = api.getModuleList(pageCode)

    /** 首页分类 Tab */
    val haoLuHomeVideoTab get() = api.haoLuHomeVideoTab()

    /** 最近观看 */
    val recentlyBrowserDrama get() = api.recentlyBrowserDrama()

    fun searchTextConfigData() = api.searchTextConfigData()

    /** 分类的短剧列表, page 从 1 开始 */
    fun dramaList(category: String?, page: Int, pageSize: Int) = api.dramaList(category, page, pageSize)

    /** 激励视频下单, extra 作为广告的自定义数据 */
    fun adRequestForReward(adId: String, bizParams: String?) = api.adRequestForReward(adId, bizParams)

    /** 激励视频看完后的校验, 服务端发放奖励 */
    fun adComplete(result: RewardAdVerifyResult) = api.adComplete(result)

    /** 推送文案 */
    fun pushNotifyData() = api.pushNotifyData()

    /** 登记支付提醒, 返回提醒的通知内容 */
    fun createPurchaseOrder() = api.createPurchaseOrder()
}
