/*
 * Starts the app's services once at process start and then fetches remote config. onCreate keeps a
 * fixed order: the app version is stored before any request goes out, and Request.api is built
 * before requestConfig uses it. The same header interceptor is attached to both the API client and
 * the ad SDK, so both send appVersion.
 */
package com.net.common

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.net.common.ext.request
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.manager.WebEventManager
import com.net.common.network.ApiService
import com.net.common.network.Request
import com.net.hlvideo.drama.DramaManager
import com.xy.analytics.sdk.AnalysisManager
import com.xy.common.base.XBaseConfig
import com.xy.network.NetworkManager
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.web.WebBaseFragment
import com.zalrotia.lifeshow.R
import com.zalrotia.xadv2.XAdManager
import com.zalrotia.xadv2.bean.AdConfig
import okhttp3.Interceptor

class MyApplication : Application() {

    companion object {
        lateinit var instance: MyApplication
    }

    /** 服务端地址: 设置 api.base.url, 未设置时为默认地址 */
    private val baseUrl: String
        get() = System.getProperty("api.base.url") ?: getString(R.string.api_base_url)

    /** 请求头: 应用版本 */
    private val headerInterceptor = Interceptor {
        // header() replaces any appVersion already on the request, and the value is read on each
        // request rather than captured once.
        it.proceed(it.request().newBuilder().header("appVersion", XBaseConfig.appVersion).build())
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so code reached from the later steps can use MyApplication.instance.
        instance = this
        WebBaseFragment.setWebEventHandler(WebEventManager::receiveWebData)
        DramaManager.init(this)
        XBaseConfig.appPackage = packageName
        // A null versionName becomes an empty string.
        XBaseConfig.appVersion = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        ActivityManager.init(this)
        ARouter.init(this)
        Request.api = NetworkManager.buildWithBaseUrl(baseUrl, "App").apply { addInterceptor(headerInterceptor) }
            .createService(ApiService::class.java)
        AnalysisManager.getInstance().init(baseUrl)
        initAd()
        requestConfig()
    }

    /** 初始化广告 SDK (只初始化一次) */
    fun initAd() {
        XAdManager.initAd(this, baseUrl, headerInterceptor, AdConfig(getString(R.string.ad_app_id)))
    }

    /** 广告位与全局配置, 以及当前用户 */
    private fun requestConfig() {
        // Null data leaves the stored config unchanged, and failures are ignored here.
        Request.adConfig().request(success = { it?.let { DataStoreManager.adConfig = it } })
        Request.globalConfig().request(success = { it?.let { DataStoreManager.globalConfig = it } })
        UserManager.requestUserInfo()
    }
}
