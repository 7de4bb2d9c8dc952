package com.net.common.manager

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.net.common.MyApplication
import com.net.common.bean.AdConfigBean
import com.net.common.bean.GlobalConfigBean
import com.xy.common.ext.toJsonString
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 本地持久化的配置与标记 (SharedPreferences, 键为属性名)
 */
object DataStoreManager {

    /** 是否已同意首次启动的用户协议与隐私政策 */
    var isAgreeFirstRule by pref(false)

    /** 广告位配置, 启动时从服务端获取 */
    var adConfig: AdConfigBean
        get() = JSON.parseObject(adConfigJson, AdConfigBean::class.java) ?: AdConfigBean()
        set(value) {
            adConfigJson = toJsonString(value)
        }
    private var adConfigJson by pref("")

    /** 全局配置, 启动时从服务端获取 */
    var globalConfig: GlobalConfigBean
        get() = JSON.parseObject(globalConfigJson, GlobalConfigBean::class.java) ?: GlobalConfigBean()
        set(value) {
            globalConfigJson = toJsonString(value)
        }
    private var globalConfigJson by pref("")

    /** 解锁插屏广告: 计数的日期与当日已展示次数 */
    var showInsertAdDateForUnlock by pref(0L)
    var showInsertAdNumForUnlock by pref(0)

    /** 是否已请求过通知权限: 支付前 / 支付后 */
    var requestNotifyBefore by pref(false)
    var requestNotifyAfter by pref(false)

    /** 用户信息 (JSON) */
    var userInfo by pref("")

    private val sp: SharedPreferences
        get() = MyApplication.instance.getSharedPreferences("data_store", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    private fun <T> pref(default: T) = object : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            sp.all[property.name] as T? ?: default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            val editor = sp.edit()
            when (value) {
                is Boolean -> editor.putBoolean(property.name, value)
                is Int -> editor.putInt(property.name, value)
                is Long -> editor.putLong(property.name, value)
                else -> editor.putString(property.name, value?.toString())
            }
            editor.apply()
        }
    }
}
