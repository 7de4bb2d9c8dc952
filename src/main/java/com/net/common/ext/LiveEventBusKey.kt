/*
 * Pairs each event name with its payload class, so get() returns an Observable of the matching
 * type. The private constructor limits the keys to the two in the companion.
 * Int::class.javaObjectType passes the boxed Integer class.
 */
package com.net.common.ext

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.xy.xframework.bean.WebEvent

/** LiveEventBus 的事件与其数据类型 */
class LiveEventBusKey<T> private constructor(val key: String, val type: Class<T>) {
    companion object {
        /** H5 的 showBottomFeedAd: 页面显示或隐藏信息流广告 */
        val H5_SHOW_FEED_AD = LiveEventBusKey("H5_SHOW_FEED_AD", WebEvent::class.java)

        /** 通知权限请求后回到页面 */
        val REQUEST_NOTIFY_PERMISSION_RESULT = LiveEventBusKey("REQUEST_NOTIFY_PERMISSION_RESULT", Int::class.javaObjectType)
    }
}

fun <T> get(key: LiveEventBusKey<T>): Observable<T> = LiveEventBus.get(key.key, key.type)

/**
 * Accepts only Int keys and adds nothing beyond get.
 */
fun getInt(key: LiveEventBusKey<Int>): Observable<Int> = get(key)
