/*
 * Reads the platform's status_bar_height dimension by name; getIdentifier returns 0 when it is
 * absent, and the height is then 0.
 */
package com.xy.xframework.statusBar

import android.content.Context

object StatusBarUtil {
    /** 状态栏高度 (px) */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
