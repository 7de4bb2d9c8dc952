package com.net.hlvideo.bean

/** 解锁弹窗的按钮; 点击时整个按钮以 JSON 回传给调用方 */
class AdUnlockDialogButton {
    var title: String? = null
    /** 按钮类型, 由调用方解释 */
    var type: String? = null
}
