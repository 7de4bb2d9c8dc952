/*
 * Fixed payment failure codes and messages that PayManager and the pay page pass to
 * IPayListener.payFail.
 */
package com.zalrotia.pay

/** 支付错误码 */
enum class ErrorCode(val CODE: Int, val MSG: String) {
    CODE_1001(1001, "预支付信息为空"),
    CODE_1002(1002, "支付页面加载失败"),
    CODE_1003(1003, "页面已销毁"),
    CODE_1004(1004, "调起支付失败"),
    CODE_1009(1009, "未安装微信或者微信版本过低"),
    CODE_1010(1010, "未安装支付宝客户端")
}
