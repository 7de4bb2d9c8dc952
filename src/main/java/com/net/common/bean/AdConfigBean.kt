/*
 * Each field holds one ad slot's id, or null when none was configured; each field is read on its
 * own.
 */
package com.net.common.bean

/** 各广告位的广告 id (服务端配置) */
class AdConfigBean {
    var insertDramaUnlockDialog: String? = null
    var splashAgain: String? = null
    var feedDialog: String? = null
    var feedDramaPlayPause: String? = null
    var feedUnlockDialog: String? = null
    var feedHomeBanner: String? = null
    /** 首页推荐流中的信息流广告 */
    var feedHomeList: String? = null
}
