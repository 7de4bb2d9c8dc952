/*
 * Shows local notifications on one shared channel and talks to the server for push texts and
 * purchase reminders. createNotification creates the channel before each post. Each post gets a
 * new id from an in-memory counter, so notifications stack instead of replacing one another.
 * Server calls go through the request extension and report back only through the given callbacks.
 */
package com.net.common.manager

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.net.common.MyApplication
import com.net.common.bean.PushNotifyBean
import com.net.common.ext.request
import com.net.common.network.Request
import com.zalrotia.lifeshow.R

/** 应用的通知: 本地通知, 通知是否开启, 服务端登记的支付提醒 */
object NotificationManager {
    private const val CHANNEL = "push"
    /**
     * Resets to 0 when the process starts; the pre-increment makes the first id 1.
     */
    private var notifyId = 0

    /** 从服务端取推送文案 */
    fun getPushNotifyData() {
        Request.pushNotifyData().request(success = {})
    }

    fun createNotification(bean: PushNotifyBean) {
        val context = MyApplication.instance
        val manager = NotificationManagerCompat.from(context)
        // Creating a channel that already exists makes no new channel, so calling this for every
        // notification is harmless.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.app_name)).build()
        )
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(bean.pushTitle)
            .setContentText(bean.pushContent)
            .setAutoCancel(true)
            .build()
        // notify can throw SecurityException when posting is not permitted. The error is only
        // printed, and that notification is dropped.
        try {
            manager.notify(++notifyId, notification)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /** 通知是否开启 */
    fun notificationEnabled(openSettings: Boolean): Boolean =
        NotificationManagerCompat.from(MyApplication.instance).areNotificationsEnabled()

    /** 在服务端登记支付提醒, 结果为提醒的通知内容 */
    fun createPurchaseOrder(
        onResult: (isSuccess: Boolean, data: PushNotifyBean?) -> Unit,
        onError: (code: String, msg: String) -> Unit = { _, _ -> },
    ) {
        // isSuccess is false when the server returns no data. On error the code is passed as a
        // string, and a missing message becomes empty.
        Request.createPurchaseOrder().request(
            success = { onResult(it != null, it) },
            errorBlock = { onError(it.code.toString(), it.message.orEmpty()) },
        )
    }
}
