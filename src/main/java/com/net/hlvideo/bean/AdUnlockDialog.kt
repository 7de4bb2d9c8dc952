package com.net.hlvideo.bean

/** 短剧解锁弹窗的内容 (服务端下发的 JSON) */
class AdUnlockDialog {
    var title: String? = null
    /** 弹窗背景: "1" 看片免费, "2" 解锁成功, "3" 限时免费 */
    var dialogType: String? = null
    /** 三段文案, 以 '@' 分隔 */
    var content: String? = null
    /**
     * Null when the server sends no buttons.
     */
    var unlockButtonItemVoList: List<AdUnlockDialogButton>? = null
}
