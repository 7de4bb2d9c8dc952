package com.net.common.bean

import com.xy.common.ext.toJsonString
import com.zalrotia.xadv2.bean.GainRewardBean

/** 激励视频结果 (发给 H5): result 为服务端发放的奖励, msg 为提示 */
class AdResult {
    var msg: String? = null
    var result: GainRewardBean? = null

    /**
     * Yields the JSON form of this object, which is what gets sent to H5.
     */
    override fun toString(): String = toJsonString(this)
}
