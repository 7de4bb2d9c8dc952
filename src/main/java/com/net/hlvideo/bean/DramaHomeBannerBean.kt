/*
 * Holds one drama home banner entry: its image, link, resource identity, and timing values kept as
 * strings.
 */
package com.net.hlvideo.bean

class DramaHomeBannerBean {
    var showFeedAdFlag: Int? = 0
    var changeTime: String? = null
    var resourceId: String? = null
    var imageUrl: String? = null
    var resourceName: String? = null
    var delayTime: String? = null
    var linkUrl: String? = null
}
