/*
 * Groups one day's viewed dramas with their page, empty by default.
 */
package com.net.hlvideo.bean

/** 一天的观看记录; listPage 为所在的页码 */
class HistoryTodayBean {
    var todayBean: List<DramaBean> = emptyList()
    var listPage: Int? = null
}
