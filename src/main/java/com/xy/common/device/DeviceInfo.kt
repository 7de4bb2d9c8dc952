/*
 * Reads device values on each access: OS release, model and brand from Build, and the Android ID
 * through the application's content resolver.
 */
package com.xy.common.device

import android.os.Build
import android.provider.Settings
import com.net.common.MyApplication

/** 设备信息 */
object DeviceInfo {
    val osVersion: String get() = Build.VERSION.RELEASE
    val model: String get() = Build.MODEL
    val brand: String get() = Build.BRAND

    /** Android ID */
    val deviceId: String? get() = Settings.Secure.getString(MyApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)
}
