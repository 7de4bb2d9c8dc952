/*
 * Mutable verify holder whose three fields all start as null.
 */
package com.zalrotia.xadv2.bean

/** 激励视频看完后 SDK 给出的校验数据，交给服务端发奖 */
class RewardAdVerifyResult {
    var transId: String? = null
    var userId: String? = null
    var customData: String? = null
}
