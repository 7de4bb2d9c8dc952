/*
 * Wraps one row of the single-column list in a mutable list that the caller fills.
 */
package com.net.hlvideo.bean

/** 单列样式的一行 */
class DramaListSingleBean {
    val listSingle: MutableList<DramaBean> = mutableListOf()
}
