package com.net.common.ext

import android.net.Uri
import com.xy.common.base.XBaseConfig

/** url 加上参数 key=value */
fun String.withParams(key: String, value: String): String =
    Uri.parse(this).buildUpon().appendQueryParameter(key, value).build().toString()

/** H5 页面的公共参数: 平台, 应用版本与包名 */
fun String.addWebCommonParameter(): String = withParams("platform", "android")
    .withParams("appVersion", XBaseConfig.appVersion).withParams("appPackage", XBaseConfig.appPackage)
