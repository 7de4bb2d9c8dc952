/*
 * Checks whether WeChat is installed, using the pay library's extension on the application
 * context.
 */
package com.net.common.util

import com.net.common.MyApplication
import com.zalrotia.pay.ext.isWechatInstalled

object WechatUtil {
    fun isWeChatInstalled(): Boolean = MyApplication.instance.isWechatInstalled()
}
