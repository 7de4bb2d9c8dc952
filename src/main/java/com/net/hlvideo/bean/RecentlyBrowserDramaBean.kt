package com.net.hlvideo.bean

/** 最近观看的短剧 (index 为看到的集数) */
class RecentlyBrowserDramaBean {
    /**
     * Null when the server sends no list; index is one-based.
     */
    var list: List<DramaBean>? = null
}
