/*
 * Holds the first block of the mixed layout and two flags that choose which placeholder spacing is
 * shown.
 */
package com.net.hlvideo.bean

/** 混合样式的第一块 (前 10 部), 及推荐位的占位距离 */
class DramaListMultipleFirstBean {
    var listMultipleFirst: List<DramaBean>? = null
    var showPlaceHolder10dp: Boolean = false
    var showPlaceHolder8dp: Boolean = false
}
