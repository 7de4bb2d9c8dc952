package com.net.hlvideo.bean

/** 双列样式的一行 (两部短剧, 末行可只有一部) */
class DramaListDoubleBean {
    /**
     * A val list: rows are filled in place and the list is never replaced.
     */
    val listDouble: MutableList<DramaBean> = mutableListOf()
}
