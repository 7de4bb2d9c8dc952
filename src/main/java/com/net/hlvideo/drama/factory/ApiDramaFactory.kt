/*
 * Loads one page of dramas for a category from the app server and reports the result to the given
 * callback.
 */
package com.net.hlvideo.drama.factory

import com.net.common.network.Request
import com.net.hlvideo.drama.DramaManager
import com.xy.network.ext.request
import kotlinx.coroutines.CoroutineScope

/** 应用服务端的短剧列表 */
object ApiDramaFactory : IDramaFactory {

    override fun requestDramaByCategory(
        category: String?, page: Int, pageSize: Int, scope: CoroutineScope, callback: IDramaFactory.IDramaCallback
    ) {
        // Before DramaManager.init the request is never sent, and the callback gets -404 at once.
        if (!DramaManager.isInit) {
            callback.onError(-404, "短剧未初始化")
            return
        }
        // On success the page is passed on with a null info map; failures pass on the network
        // error's code and message.
        Request.dramaList(category, page, pageSize).request(false, { callback.onError(it.code, it.message) }) {
            callback.onSuccess(it, null)
        }
    }
}
