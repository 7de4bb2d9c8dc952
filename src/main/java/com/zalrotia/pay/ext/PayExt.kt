/*
 * Checks by package name whether the WeChat or Alipay app is installed. getPackageInfo throws
 * NameNotFoundException for an absent package, which gives false.
 */
package com.zalrotia.pay.ext

import android.content.Context
import android.content.pm.PackageManager

fun Context.isAliPayInstalled(): Boolean = isInstalled("com.eg.android.AlipayGphone")

fun Context.isWechatInstalled(): Boolean = isInstalled("com.tencent.mm")

private fun Context.isInstalled(packageName: String): Boolean = try {
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
