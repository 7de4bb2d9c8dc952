/*
 * Holds the feed ad switches plus the banner rotation timing, all as nullable integers.
 */
package com.net.hlvideo.bean

class DramaHomeFeedAdConfig {
    //信息流广告开关
    var fixedLocationAdSwitch: Int? = null

    //轮播信息流广告开关
    var bannerAdSwitch: Int? = null

    // 轮播间隔
    var changeTime: Int? = null

    // 轮播时长
    var delayTime: Int? = null
    var firstShowBannerAdSwitch: Int? = null
}
