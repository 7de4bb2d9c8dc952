/*
 * Every field is nullable, so each reader must handle an absent value.
 */
package com.net.common.bean

import com.net.hlvideo.bean.DramaHomeFeedAdConfig

/** 全局配置 (服务端配置) */
class GlobalConfigBean {
    /** 解锁时插屏广告的概率 (0-100) 与每日上限 */
    var unlock_show_full_screen_ad_rate: Int? = null
    var unlock_show_full_screen_ad_limit: Int? = null
    /**
     * A nested config object; it is null when absent.
     */
    var homeFeedAdConfig: DramaHomeFeedAdConfig? = null
    /** 首页信息流广告位置 "start@interval" */
    var app_new_home_ad_add_position: String? = null
}
