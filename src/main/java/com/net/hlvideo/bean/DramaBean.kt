package com.net.hlvideo.bean

/** 短剧 */
class DramaBean {
    /**
     * Sent as dramaId when the episode list is requested.
     */
    var id: String? = null
    var title: String? = null
    /** 封面图 */
    var cover: String? = null
    /** 当前集数, 从 1 开始 */
    var index: Int? = null
    /** 单列样式: styleMain / styleSecond / styleThird */
    var uiColorStyle: String? = null
}
