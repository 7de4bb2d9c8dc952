package com.net.common

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.xy.xframework.lifecycle.ActivityManager

class MyApplication : Application() {

    companion object {
        lateinit var instance: MyApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        ActivityManager.init(this)
        ARouter.init(this)
    }
}
