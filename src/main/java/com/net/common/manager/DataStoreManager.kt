/*
 * Persists flags, counters and server beans in the SharedPreferences file data_store, with each
 * delegated property keyed by its own name. Primitive properties go through pref, which reads from
 * the whole value map and writes by runtime type. Bean properties go through bean, which wraps a
 * string pref that holds JSON. Every read and write reopens the preferences through sp, so this
 * object caches nothing.
 */
package com.net.common.manager

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.net.common.MyApplication
import com.net.common.bean.AdConfigBean
import com.net.common.bean.GlobalConfigBean
import com.net.common.bean.UserInfoBean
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
    var adConfig by bean(AdConfigBean::class.java) { AdConfigBean() }

    /** 全局配置, 启动时从服务端获取 */
    var globalConfig by bean(GlobalConfigBean::class.java) { GlobalConfigBean() }

    /** 解锁插屏广告: 计数的日期与当日已展示次数 */
    var showInsertAdDateForUnlock by pref(0L)
    var showInsertAdNumForUnlock by pref(0)

    /** 是否已请求过通知权限: 支付前 / 支付后 */
    var requestNotifyBefore by pref(false)
    var requestNotifyAfter by pref(false)

    /** 用户信息, 从服务端获取 */
    var userInfo by bean(UserInfoBean::class.java) { UserInfoBean() }

    /**
     * Looked up on every access rather than kept in a field.
     */
    private val sp: SharedPreferences
        get() = MyApplication.instance.getSharedPreferences("data_store", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    private fun <T> pref(default: T) = object : ReadWriteProperty<Any, T> {
        // Reads from the all map, so a key that was never written yields default.
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            sp.all[property.name] as T? ?: default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            val editor = sp.edit()
            // Boolean, Int and Long keep their type; any other value is stored as its toString
            // text.
            when (value) {
                is Boolean -> editor.putBoolean(property.name, value)
                is Int -> editor.putInt(property.name, value)
                is Long -> editor.putLong(property.name, value)
                else -> editor.putString(property.name, value?.toString())
            }
            // apply writes to disk in the background, and the next getValue already sees the new
            // value in memory.
            editor.apply()
        }
    }

    /** 以 JSON 保存的对象; 未保存时为 default() */
    private fun <T> bean(type: Class<T>, default: () -> T) = object : ReadWriteProperty<Any, T> {
        // Backing string pref under the same property name, with an empty default.
        private val json = pref("")

        // Every read parses the stored JSON anew, so changing the returned object saves nothing
        // until it is assigned back. When parsing yields null, default() builds a fresh object.
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            JSON.parseObject(json.getValue(thisRef, property), type) ?: default()

        // Serialises with toJsonString and stores the text through the string pref.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) =
            json.setValue(thisRef, property, toJsonString(value))
    }
}
