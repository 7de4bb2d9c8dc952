/*
 * Defines a drama source that loads dramas by category and page. It reports either an error code
 * and message, or a page together with an optional info map.
 */
package com.net.hlvideo.drama.factory

import com.net.hlvideo.bean.DramaResultData
import kotlinx.coroutines.CoroutineScope

/** 短剧来源: 按分类分页读取短剧 */
interface IDramaFactory {

    fun requestDramaByCategory(category: String?, page: Int, pageSize: Int, scope: CoroutineScope, callback: IDramaCallback)

    /** 结果在主线程回调; code -404 为来源未初始化 */
    interface IDramaCallback {
        fun onError(code: Int, msg: String?)
        // resultData may be null, and info is null for the app server source.
        fun onSuccess(resultData: DramaResultData?, info: Map<String, Any>?)
    }
}
