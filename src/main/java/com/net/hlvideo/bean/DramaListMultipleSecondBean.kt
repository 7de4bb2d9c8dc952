package com.net.hlvideo.bean

/** 混合样式的第二块 (第 11 至 20 部) */
class DramaListMultipleSecondBean {
    /**
     * Null until it is assigned; readers must handle a missing second block.
     */
    var listMultipleSecond: List<DramaBean>? = null
}
