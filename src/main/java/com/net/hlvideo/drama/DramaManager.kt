/*
 * Tracks whether drama loading has been initialised and hands out the drama factory; only init can
 * set the flag.
 */
package com.net.hlvideo.drama

import android.app.Application
import com.net.hlvideo.drama.factory.ApiDramaFactory
import com.net.hlvideo.drama.factory.IDramaFactory

/** 短剧来源的入口: 应用启动时 init, 之后按来源取工厂 */
object DramaManager {

    /**
     * ApiDramaFactory checks this before each request and reports -404 while it is false.
     */
    var isInit = false
        private set

    fun init(app: Application) {
        isInit = true
    }

    /** 目前只有应用服务端一种来源, videoSourceFrom 都用它 */
    fun factory(videoSourceFrom: String?): IDramaFactory = ApiDramaFactory
}
