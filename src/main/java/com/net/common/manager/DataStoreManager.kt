package com.net.common.manager

import android.content.Context
import android.content.SharedPreferences
import com.net.common.MyApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 本地持久化的配置与标记 (SharedPreferences, 键为属性名)
 */
object DataStoreManager {

    /** 是否已同意首次启动的用户协议与隐私政策 */
    var isAgreeFirstRule by pref(false)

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
