package com.net.common.ext

import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.net.common.MyApplication
import com.xy.xframework.lifecycle.ActivityManager

/**
 * 路由跳转: http(s) 链接在 WebActivity 中打开 (参数 url); 其余为 ARouter 路径, 其 query 参数作为
 * String 参数传给目标页面; 路由为弹窗 (DialogFragment) 时显示在当前 Activity 上
 */
fun String.navigation() {
    // "/app/SecondSplashAdActivity?routerUrl=x" gives path "/app/SecondSplashAdActivity" and the
    // parameter routerUrl = "x".
    val uri = Uri.parse(this)
    val postcard = if (uri.scheme == "http" || uri.scheme == "https") {
        // The scheme must be exactly "http" or "https". Anything else goes down the ARouter
        // branch.
        ARouter.getInstance().build("/app/WebActivity").withString("url", this)
    } else {
        ARouter.getInstance().build(uri.path).apply {
            // Every value is passed as a String. For a repeated name, getQueryParameter keeps only
            // the first value.
            uri.queryParameterNames.forEach { withString(it, uri.getQueryParameter(it)) }
        }
    }
    val activity = ActivityManager.getCurrentActivity()
    // With no current Activity the Application context is used, and a DialogFragment route is then
    // created but not shown.
    val target = postcard.navigation(activity ?: MyApplication.instance)
    (activity as? FragmentActivity)?.let { (target as? DialogFragment)?.show(it.supportFragmentManager, null) }
}
