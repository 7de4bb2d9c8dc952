/*
 * Outcome of one payment; webViewUuid is null for every payment started through PayManager.
 */
package com.zalrotia.pay

/** 支付结果 */
interface IPayListener {

    /** 支付流程走完（微信回调成功，或从钱包App返回），订单状态以服务端为准 */
    fun payFinish(webViewUuid: String?, outTradeNo: String?)

    fun payFail(webViewUuid: String?, outTradeNo: String?, code: Int, msg: String)
}
