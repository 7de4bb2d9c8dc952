/*
 * Both strings stay null until set, and nothing here checks them.
 */
package com.net.common.bean

/** 通知的标题与内容 */
class PushNotifyBean {
    var pushTitle: String? = null
    var pushContent: String? = null
}
