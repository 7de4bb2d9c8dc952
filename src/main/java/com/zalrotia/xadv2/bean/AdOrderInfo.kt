/*
 * Mutable order holder; adType defaults to 1, every other field null.
 */
package com.zalrotia.xadv2.bean

/** 服务端广告订单：extra 作为 SDK 的自定义数据，校验时带回 */
class AdOrderInfo {
    var uniqueOrderId: String? = null
    var adId: String? = null
    var adPrimeName: String? = null
    var adType: Int = 1
    var extra: String? = null
}
