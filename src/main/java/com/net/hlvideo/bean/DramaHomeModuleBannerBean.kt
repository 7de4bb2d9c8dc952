/*
 * Wraps a nullable list of banner entries as one module.
 */
package com.net.hlvideo.bean

class DramaHomeModuleBannerBean {
    var bannerList: List<DramaHomeBannerBean>? = null
}
