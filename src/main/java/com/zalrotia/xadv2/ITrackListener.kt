/*
 * Tracking hooks for each ad request and each loaded ad's return.
 */
package com.zalrotia.xadv2

/** 广告请求、返回埋点 */
interface ITrackListener {
    fun adRequest(adId: String)
    fun adReturn(adId: String?, adCode: String?, platformName: String?)
}
