/*
 * One page of dramas; by default an empty list with no further page.
 */
package com.net.hlvideo.bean

/** 短剧列表的一页, hasMore 为是否还有下一页 */
class DramaResultData {
    var resultList: List<DramaBean> = emptyList()
    var hasMore: Boolean = false
}
