/*
 * Reports analytics events through AnalysisManager, each as an event name plus a JSON object of
 * string properties. Every public method maps its arguments to fixed property keys and passes them
 * to track. Item events share the four keys built by props. itemClick also records the clicked
 * resource in the three public fields, which keep those values until the next itemClick overwrites
 * them.
 */
package com.net.common.util

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.net.common.bean.AMSecondLevel
import com.xy.analytics.sdk.AnalysisManager
import com.xy.xframework.bean.AuthResult
import org.json.JSONObject

/**
 * 埋点: 广告请求/返回/展示/点击, 资源位曝光/点击, 授权失败, 通知权限结果; 经 AnalysisManager 上报
 */
object TrackUtil {

    /** 最近点击的资源位, H5 页面以它为来源 */
    var event_source: String? = null
    var resource_id: String? = null
    var resource_name: String? = null

    /**
     * The ad id goes under third_data; adName may be null.
     */
    fun adRequest(adId: String?, position: String, adName: String? = null) =
        track("ad_request", "third_data" to adId, "position" to position, "ad_name" to adName)

    fun adReturn(adId: String?, position: String, adName: String? = null) =
        track("ad_return", "third_data" to adId, "position" to position, "ad_name" to adName)

    /**
     * Only slotId is taken from mediationAdEcpmInfo; nothing else from it is sent.
     */
    fun adShow(
        thirdData: String?, position: String, thirdAdId: String?, ecpm: String?, partNo: String? = null,
        skitsId: String? = null, skitsName: String? = null, skitsSource: String? = null, pageName: String? = null,
        sdkName: String? = null, orderNo: String? = null, mediationAdEcpmInfo: MediationAdEcpmInfo? = null,
        adCacheTag: String? = null,
    ) = track(
        "ad_show", "third_data" to thirdData, "position" to position, "third_ad_id" to thirdAdId, "ecpm" to ecpm,
        "part_no" to partNo, "skits_id" to skitsId, "skits_name" to skitsName, "skits_source" to skitsSource,
        "page_name" to pageName, "sdk_name" to sdkName, "order_no" to orderNo,
        "slot_id" to mediationAdEcpmInfo?.slotId, "ad_cache_tag" to adCacheTag,
    )

    fun adClick(
        thirdData: String?, position: String, thirdAdId: String?, partNo: String? = null, skitsId: String? = null,
        skitsName: String? = null, skitsSource: String? = null, orderNo: String? = null, sdkName: String? = null,
        pageName: String? = null,
    ) = track(
        "ad_click", "third_data" to thirdData, "position" to position, "third_ad_id" to thirdAdId,
        "part_no" to partNo, "skits_id" to skitsId, "skits_name" to skitsName, "skits_source" to skitsSource,
        "order_no" to orderNo, "sdk_name" to sdkName, "page_name" to pageName,
    )

    fun itemShow(level: AMSecondLevel, type: String) = track("item_show", *level.props(type))

    /** 资源位点击, 并记为之后打开页面的来源 */
    fun itemClick(level: AMSecondLevel, type: String) {
        // Overwrites the values from the previous click before the event is reported.
        event_source = type
        resource_id = level.resource_id
        resource_name = level.resource_name
        track("item_click", *level.props(type))
    }

    /**
     * auth_state carries the name of authState.
     */
    fun authFail(result: AuthResult) =
        track("auth_fail", "auth_state" to result.authState.name, "bind_type" to result.bindType, "msg" to result.msg)

    /** result: "1" 已开启, "2" 未开启 */
    fun permissionRequest(result: String) = track("permission_request", "result" to result)

    /**
     * Built as an array so it can be spread into the vararg of track.
     */
    private fun AMSecondLevel.props(type: String) = arrayOf(
        "type" to type, "resource_id" to resource_id, "resource_type" to resource_type, "resource_name" to resource_name,
    )

    private fun track(event: String, vararg props: Pair<String, String?>) {
        val json = JSONObject()
        // org.json removes the key when put is given null, so null properties are left out of the
        // event.
        props.forEach { (key, value) -> json.put(key, value) }
        AnalysisManager.getInstance().track(event, json)
    }
}
