/*
 * Wraps the private xtheme_data_store SharedPreferences: the track properties read attribution
 * values, defaulting to false or null, and extend params are written and removed per page key.
 */
package com.xtheme.store

import android.content.Context
import android.content.SharedPreferences
import com.net.common.MyApplication

/** 本地存储: 归因结果 (归因上报写入), 各页面的扩展参数 */
object XThemeDataStoreManager {
    private val sp: SharedPreferences
        get() = MyApplication.instance.getSharedPreferences("xtheme_data_store", Context.MODE_PRIVATE)

    val trackSuccess: Boolean get() = sp.getBoolean("trackSuccess", false)
    val trackAdPlatform: String? get() = sp.getString("trackAdPlatform", null)
    val trackAdvertiserId: String? get() = sp.getString("trackAdvertiserId", null)
    val trackAdCampaignId: String? get() = sp.getString("trackAdCampaignId", null)
    val trackAdCreativeId: String? get() = sp.getString("trackAdCreativeId", null)

    /** 页面 [key] 的扩展参数 */
    fun writeExtendParam(key: String, value: String?) = sp.edit().putString(EXTEND_PARAM + key, value).apply()

    fun removeExtendParam(key: String) = sp.edit().remove(EXTEND_PARAM + key).apply()

    /**
     * Prefix for extend-param keys: key home is stored as extendParam_home.
     */
    private const val EXTEND_PARAM = "extendParam_"
}
