/*
 * Holder for a WeChat SDK result posted through WeChatPay's LiveData fields.
 */
package com.zalrotia.pay

/** 微信回调结果 */
class WeChatResp {
    var errorCode: Int = 0
    var message: String? = null
    var extMsg: String? = null
}
