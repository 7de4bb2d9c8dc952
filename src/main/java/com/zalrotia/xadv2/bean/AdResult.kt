package com.zalrotia.xadv2.bean

/** 激励视频结果：result 为服务端发放的奖励，msg 为提示 */
class AdResult {
    var msg: String? = null
    /**
     * May be null, so check it before reading rewardAmount.
     */
    var result: GainRewardBean? = null
}
