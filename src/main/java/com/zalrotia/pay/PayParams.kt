package com.zalrotia.pay

/** H5 "pay" 事件的参数 */
class PayParams {
    /** 1 微信，2 支付宝 */
    var payType: Int = 0

    /** 微信走H5支付（支付宝只走H5支付） */
    var h5Pay: Boolean = false

    var outTradeNo: String? = null

    /**
     * The H5 pay URL, or for WeChat app pay the JSON pay parameters.
     */
    var prePayStr: String? = null

    var httpReferer: String? = null
}
