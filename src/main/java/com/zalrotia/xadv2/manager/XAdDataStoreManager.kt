package com.zalrotia.xadv2.manager

import android.content.Context
import com.net.common.MyApplication

/** 广告模块的本地存储 */
object XAdDataStoreManager {

    /**
     * Looked up on every access, not cached, so MyApplication.instance must be set before the
     * first read.
     */
    private val sp
        get() = MyApplication.instance.getSharedPreferences("x_ad_store", Context.MODE_PRIVATE)

    /** True until the first ad init of the install. */
    var isFirstInitAd: Boolean
        get() = sp.getBoolean("isFirstInitAd", true)
        set(value) = sp.edit().putBoolean("isFirstInitAd", value).apply()
}
