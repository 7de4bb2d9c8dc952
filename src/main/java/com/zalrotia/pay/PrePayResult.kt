package com.zalrotia.pay

/**
 * 服务端预支付结果
 * @param prePayStr H5支付为支付地址；微信App支付为下单返回的支付参数(JSON)
 */
class PrePayResult(
    var outTradeNo: String? = null,
    var prePayStr: String? = null,
    var httpReferer: String? = null
) {
    /** 支付页已打开钱包App */
    internal var walletOpened = false
}
