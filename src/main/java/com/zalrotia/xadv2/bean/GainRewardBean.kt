/*
 * Mutable reward holder; rewardAmount defaults to 0, uniqueOrderId null.
 */
package com.zalrotia.xadv2.bean

/** 服务端发放的奖励 */
class GainRewardBean {
    var uniqueOrderId: String? = null
    var rewardAmount: Int = 0
}
