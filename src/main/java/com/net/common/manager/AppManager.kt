/*
 * Reads app information for H5 pages on every access: the channel and secret come from string
 * resources of the application instance, and the page code comes from the current activity only
 * when it implements IActivityPoint, otherwise null.
 */
package com.net.common.manager

import com.net.common.MyApplication
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.lifeshow.R

/** 应用信息 (H5 的 appInfo) */
object AppManager {
    /** 推广渠道 */
    val trackChannel: String get() = MyApplication.instance.getString(R.string.track_channel)

    val appSecret: String get() = MyApplication.instance.getString(R.string.app_secret)

    /** 当前页面的 pageCode */
    val activityPageCode: String? get() = (ActivityManager.getCurrentActivity() as? IActivityPoint)?.pageCode
}
