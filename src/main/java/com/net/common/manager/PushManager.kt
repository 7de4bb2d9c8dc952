/*
 * Opens the system notification settings for this app and turns server push data into local
 * notifications through NotificationManager.
 */
package com.net.common.manager

import android.content.Intent
import android.provider.Settings
import com.net.common.MyApplication
import com.net.common.bean.PushNotifyBean

/** 推送 */
object PushManager {

    /** 打开应用的通知设置 (系统没有通知权限弹窗时) */
    fun jumpInvoke() {
        val context = MyApplication.instance
        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** 服务端登记的推送: [notify] 时立即以本地通知展示 */
    fun pushCallBack(data: PushNotifyBean?, notify: Boolean = true) {
        // Null data, or notify set to false, does nothing.
        if (notify && data != null) NotificationManager.createNotification(data)
    }
}
