package com.net.hlvideo.bean

/** 首页的分类 Tab */
class HaoLuHomeVideoTabBean {
    var tabList: List<Tab>? = null

    /** uiStyleCode: single / double / triple; showFeedAd "0" 不插信息流广告 */
    class Tab {
        var name: String? = null
        var category: String? = null
        var uiStyleCode: String? = null
        /**
         * Passed to DramaManager.factory; every value maps to the same source.
         */
        var videoSourceFrom: String? = null
        var showFeedAd: String? = null
    }
}
