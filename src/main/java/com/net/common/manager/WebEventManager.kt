/*
 * Turns events sent from a web page into native actions, and returns a JSON string to the page for
 * a few queries. receiveWebData switches on the event id. Some events are posted to LiveEventBus
 * channels, most are relaunched on the main thread, and the query events (appInfo, the install
 * checks, notificationsEnabled) return their answer directly. Actions that finish later answer the
 * page through listeners or by calling webFragment.postH5 with a JavaScript call string. The
 * notification permission flow keeps its state in permissionJob, permissionCallBack and
 * permissionResult, so that the result observer or a 4 second timeout answers each request once.
 */
package com.net.common.manager

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.pay.PayManager
import com.zalrotia.pay.PayParams
import com.net.common.MyApplication
import com.net.common.ad.AdManager
import com.net.common.base.MBBaseActivity
import com.net.common.bean.AdResult
import com.net.common.bean.PushNotifyBean
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.get
import com.net.common.ext.getInt
import com.net.common.ext.navigation
import com.net.common.share.ShareListener
import com.net.common.ui.main.MainActivity
import com.net.common.ui.web.WebActivity
import com.net.common.util.ShareUtil
import com.net.common.util.ToastUtil
import com.net.common.util.TrackUtil
import com.net.common.util.WechatUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xtheme.ext.launchMainCatch
import com.xtheme.store.XThemeDataStoreManager
import com.xy.analytics.sdk.AnalysisManager
import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonObjectOrNull
import com.xy.common.ext.toJsonString
import com.xy.xframework.base.XBaseActivity
import com.xy.xframework.bean.AuthResult
import com.xy.xframework.bean.AuthState
import com.xy.xframework.bean.WebEvent
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.pxToDp
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.statusBar.StatusBarUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * A Kotlin object, so the init block below runs once, the first time any member is used.
 */
object WebEventManager {

    /**
     * Nothing removes this observeForever observer, so it stays registered for the rest of the
     * process.
     */
    init {
        LiveEventBus.get("PayAuthLiveData", AuthResult::class.java).observeForever {
            // Only cancelled and failed authorizations are reported here; a successful result is
            // ignored by this observer.
            if ((it.authState == AuthState.AUTH_CANCEL) || (it.authState == AuthState.AUTH_FAIL)) {
                // Report cancelled or failed authorization
                TrackUtil.authFail(it)
            }
        }
    }

    var memberBackData: String? = null

    /**
     * Returns a non-null string only for appInfo, isWeChatInstalled, isAliPayInstalled and
     * notificationsEnabled; every other branch falls through to null at once, before any launched
     * work has run. The try only catches exceptions thrown while dispatching, not those raised
     * later inside the launched coroutines.
     */
    fun receiveWebData(webEvent: WebEvent): String? {
        try {
            debugLog("mEventId: ${webEvent.mEventId}, mData=${webEvent.mData} uuid=${webEvent.webViewUuid},currentThread:+${Thread.currentThread()}")
            // Branches that do not launch on Dispatchers.Main run on the caller's thread: appInfo,
            // the install checks, notificationsEnabled, closeActivity, refreshUserInfo,
            // showBottomFeedAd and checkNotification.
            when (webEvent.mEventId) {
                "openLoadDialog" -> {
                    // The same channel carries "1" to open the loading dialog and "0" to close it.
                    LiveEventBus.get("webLoadingDialogSwitch", String::class.java).post("1")
                }

                "closeLoadDialog" -> {
                    LiveEventBus.get("webLoadingDialogSwitch", String::class.java).post("0")
                }

                "toast" -> {
                    // Each event builds a fresh CoroutineScope that no lifecycle owns, so the job
                    // is not cancelled when the page closes.
                    CoroutineScope(Dispatchers.Main).launchCatch { ToastUtil.show(webEvent.mData) }
                }

                "closeActivity" -> {
                    // Does nothing when no activity is tracked, and never finishes MainActivity,
                    // so the app keeps its root screen.
                    ActivityManager.getCurrentActivity()?.let {
                        if (it !is MainActivity) {
                            it.finish()
                        }
                    }
                }

                "refreshData" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch { refreshData(webEvent) }
                }

                "pay" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch { pay(webEvent) }
                }
                "paySuccessByWeb" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch { paySuccessByWeb() }
                }
                "routerPath" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch { handleRouter(webEvent) }
                }
                "appInfo" -> {
                    return appInfo(webEvent)
                }

                "share" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch { share(webEvent) }
                }

                "postPointInfo" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch { handlePoint(webEvent) }
                }

                "isWeChatInstalled" -> {
                    // The Boolean is returned to the page in its JSON text form.
                    return toJsonString(WechatUtil.isWeChatInstalled())
                }

                "isAliPayInstalled" -> {
                    return toJsonString(isAliPayInstalled(webEvent))
                }

                "notificationsEnabled" -> {
                    // Besides answering, this may open the system notification settings when
                    // notifications are off.
                    return toJsonString(notificationsEnabled(webEvent))
                }

                "isShowMainTab" -> {
                    // Called directly because isShowMainTab does its own switch to the main
                    // thread.
                    isShowMainTab(webEvent)
                }

                "playRewardAd" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch { playRewardAd(webEvent) }
                }
                "memberBack" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch { memberBack(webEvent) }
                }
                "refreshUserInfo" -> {
                    UserManager.requestUserInfo()
                }

                "showBottomFeedAd" -> {
                    get(LiveEventBusKey.H5_SHOW_FEED_AD).post(webEvent)
                }
                "authAli" -> {
                    // Type 2 selects Alipay authorization; the default type 1 used by authWx
                    // selects WeChat.
                    CoroutineScope(Dispatchers.Main).launchCatch { auth(webEvent, 2) }
                }
                "authWx" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch { auth(webEvent) }
                }

                "checkNotification" -> {
                    // Runs inline on the calling thread and may start the notification permission
                    // flow.
                    webCheckNotificationEvent(webEvent)
                }

                else -> {
                    // Any event id not listed above is passed to unknownEvent on the main thread.
                    CoroutineScope(Dispatchers.Main).launchCatch { unknownEvent(webEvent) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Needs a host activity and non-empty data. If PayParams cannot be parsed, param becomes null
     * and no payment starts, with no reply to the page. The outcome reaches the page only through
     * payListener.
     */
    internal fun pay(webEvent: WebEvent) {
        if (webEvent.webActivity == null || webEvent.mData.isNullOrEmpty()) return
        NotificationManager.getPushNotifyData()
        val param = try {
            if (!webEvent.mData.isNullOrBlank()) {
                // The anonymous TypeReference tells fastjson the target type explicitly when it
                // maps the JSON onto PayParams.
                JSON.parseObject(webEvent.mData, object : TypeReference<PayParams>() {})
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
        param?.run {
            PayManager.startSimplePay(this, payListener(webEvent))
        }
    }

    /**
     * The whole mData string is the route handed to the navigation extension; navigation errors
     * are printed, not reported back.
     */
    internal fun handleRouter(webEvent: WebEvent) {
        try {
            if (webEvent.mData.isNullOrEmpty()) return
            webEvent.mData?.navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the page's environment description as a fastjson object and returns it as a JSON
     * string.
     */
    private fun appInfo(webEvent: WebEvent): String {
        val jsonObject = JSONObject().apply {
            put("appKey", XBaseConfig.appKey)
            put("webId", webEvent.webViewUuid)
            put("appPackage", XBaseConfig.appPackage)
            put("platform", "android")
            put("clientSystemVersion", DeviceInfo.osVersion)
            put("appVersion", XBaseConfig.appVersion)
            put("channel", AppManager.trackChannel)
            put("appSecret", AppManager.appSecret)
            put("clientChannel", XBaseConfig.appChannel)
            // Always true here, whatever the build.
            put("isReleasePackage", true)
            // A missing experiment value is sent as an empty string, so the key is always present.
            put("ab-exp", XBaseConfig.abExp ?: "")
            put("ab-isol", XBaseConfig.abIsol ?: "")
            // The boolean is encoded as "1" or "0" rather than true or false.
            put("mapingFlag", if (XThemeDataStoreManager.trackSuccess) "1" else "0")
            put("adPlatform", XThemeDataStoreManager.trackAdPlatform)
            put("advertiserId", XThemeDataStoreManager.trackAdvertiserId)
            put("adCampaignId", XThemeDataStoreManager.trackAdCampaignId)
            put("adCreativeId", XThemeDataStoreManager.trackAdCreativeId)
            put("clientCurrentPage", AppManager.activityPageCode)
            // trackData is added only when an event source is set. It is nested as a string
            // produced by toString, not as an object, so the page has to parse it a second time.
            if (!TrackUtil.event_source.isNullOrBlank()) {
                val trackJson = org.json.JSONObject().apply {
                    put("event_source", TrackUtil.event_source)
                    put("resource_id", TrackUtil.resource_id)
                    put("resource_name", TrackUtil.resource_name)
                }
                put("trackData", trackJson.toString())
            }
            // The status bar height is measured in pixels and sent in dp.
            put("statusBarHeight", StatusBarUtil.getStatusBarHeight(MyApplication.instance).pxToDp())
            // Device identity and user fields are sent only once the first rule has been agreed
            // to. Otherwise the four device fields carry the same fixed text, and uaUserId and
            // uaToken are left out entirely.
            if (DataStoreManager.isAgreeFirstRule) {
                put("deviceId", DeviceInfo.deviceId)
                put("model", DeviceInfo.model)
                put("brand", DeviceInfo.brand)
                put("sysVersion", DeviceInfo.osVersion)
                put("uaUserId", UserManager.userID)
                // A user who is not logged in is sent the token "anonymous" instead of a token
                // value.
                put("uaToken", if (UserManager.isLogin()) UserManager.userToken else "anonymous")
            } else {
                put("deviceId", "\u672a\u901a\u8fc7\u9690\u79c1\u653f\u7b56")
                put("model", "\u672a\u901a\u8fc7\u9690\u79c1\u653f\u7b56")
                put("brand", "\u672a\u901a\u8fc7\u9690\u79c1\u653f\u7b56")
                put("sysVersion", "\u672a\u901a\u8fc7\u9690\u79c1\u653f\u7b56")
            }

        }
        return jsonObject.toJSONString()
    }

    /**
     * Checks whether any activity can handle the alipays URI. A missing host activity, or an
     * exception while resolving, both give false.
     */
    private fun isAliPayInstalled(webEvent: WebEvent): Boolean {
        var componentName: ComponentName? = null
        try {
            val uri = Uri.parse("alipays://platformapi/startApp")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            componentName = webEvent.webActivity?.let { intent.resolveActivity(it.packageManager) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return componentName != null
    }

    private fun isShowMainTab(webEvent: WebEvent) {
        CoroutineScope(Dispatchers.Main).launchCatch { showMainTab(webEvent) }
    }

    /**
     * The flag is reset and the callback stored before the early return, so a request that is
     * answered at once still replaces any earlier pending callback. If notifications are already
     * enabled, it answers true with no tracking or loading UI. If the top activity is not a
     * FragmentActivity, nothing runs and the callback is never invoked.
     */
    private fun requestNotifyPermission(callback: ((grant: Boolean) -> Unit)?) {
        permissionCallBack = false
        permissionResult = callback
        val areNotificationsEnabled = NotificationManagerCompat.from(MyApplication.instance).areNotificationsEnabled()
        if (areNotificationsEnabled) {
            callback?.invoke(true)
            return
        }
        val topActivity = ActivityManager.getCurrentActivity()
        val fragmentActivity = topActivity as? FragmentActivity
        fragmentActivity?.lifecycleScope?.launchMainCatch {
            // On API level S_V2 and above it posts a local notification through
            // createNotification; on older levels it calls PushManager.jumpInvoke instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                val pushNotifyBean = PushNotifyBean().apply {
                    pushContent = ""
                    pushTitle = "\u7cbe\u5f69\u77ed\u5267"
                }
                NotificationManager.createNotification(pushNotifyBean)
            }
            else {
                PushManager.jumpInvoke()
            }
            // The request code lets the activity's result handler post
            // REQUEST_NOTIFY_PERMISSION_RESULT, which the observer below waits for.
            fragmentActivity.requestPermissions(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_NOTIFICATION_POLICY),
                WebActivity.NOTIFY_PERMISSION_CODE
            )
            (fragmentActivity as? XBaseActivity)?.showLoading()
            // The observer is tied to the activity's lifecycle, and each request adds another one.
            // The state is read again at this point because the user's choice may have changed it.
            getInt(LiveEventBusKey.REQUEST_NOTIFY_PERMISSION_RESULT).observe(fragmentActivity) {
                val areNotificationsEnabledResult = NotificationManagerCompat.from(MyApplication.instance).areNotificationsEnabled()
                // Whichever of this observer or the timeout runs first sets the flag, answers the
                // callback, tracks "1" for enabled or "2" for not enabled, and hides the loading
                // UI; the other one then does nothing.
                if (!permissionCallBack) {
                    permissionCallBack = true
                    permissionJob?.cancel()
                    permissionJob = null
                    permissionResult?.invoke(areNotificationsEnabledResult)
                    TrackUtil.permissionRequest(if (areNotificationsEnabledResult) "1" else "2")
                    (fragmentActivity as? XBaseActivity)?.dismissLoading()
                }
            }
            // Report the current state if no permission result arrives within 4 seconds
            permissionJob = launchMainCatch {
                // After 4000 ms with no answer, the current notification state is reported as the
                // result.
                delay(4000)
                val areNotificationsEnabledResult = NotificationManagerCompat.from(MyApplication.instance).areNotificationsEnabled()
                if (!permissionCallBack) {
                    permissionCallBack = true
                    permissionJob?.cancel()
                    permissionJob = null
                    permissionResult?.invoke(areNotificationsEnabledResult)
                    TrackUtil.permissionRequest(if (areNotificationsEnabledResult) "1" else "2")
                    (fragmentActivity as? XBaseActivity)?.dismissLoading()
                }
            }
        }
    }

    /**
     * Holds the pending 4 second timeout, so that the observer can cancel it once a result
     * arrives.
     */
    internal var permissionJob: Job? = null
    /**
     * True once the current request has been answered; reset at the start of every request.
     */
    internal var permissionCallBack = false
    // The latest request's callback: an observer left by an earlier request on the same activity
    // may fire first, and it answers this one.
    private var permissionResult: ((grant: Boolean) -> Unit)? = null

    /**
     * Returns true as soon as notifications are on. Otherwise it opens the app's notification
     * settings and returns false without waiting for the user. With no host activity, nothing is
     * opened and no exception occurs, so the fallback is not reached.
     */
    private fun notificationsEnabled(webEvent: WebEvent): Boolean {
        val areNotificationsEnabled = NotificationManagerCompat.from(MyApplication.instance).areNotificationsEnabled()
        if (areNotificationsEnabled) return true
        val intent = Intent()
        try {
            // Both branches use the same action; only the extra keys differ by API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", MyApplication.instance.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", MyApplication.instance.applicationInfo.uid)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", MyApplication.instance.packageName)
                intent.putExtra("app_uid", MyApplication.instance.applicationInfo.uid)
            }
            webEvent.webActivity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback reuses the same intent, replacing its action and adding the package URI
            // that the app details screen reads.
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.putExtra("package", MyApplication.instance.packageName)
            intent.data = Uri.fromParts("package", MyApplication.instance.packageName, null)
            webEvent.webActivity?.startActivity(intent)
        }
        return false
    }

    /**
     * With empty data, it replies at once through adVerifyResult with an AdResult carrying only a
     * message. Otherwise it reads the ad fields from the JSON and starts the ad on the top
     * activity, and playRewardAdListener answers the page later.
     */
    internal fun playRewardAd(webEvent: WebEvent) {
        if (webEvent.mData.isNullOrEmpty()) {
            val adResult = AdResult().apply {
                msg = "\u83b7\u53d6\u5e7f\u544a\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
            }
            val params = toJsonString(adResult)
            debugLog("\u901a\u77e5H5\u5e7f\u544a\u7ed3\u679c\uff0c$params", "adLoad")
            // The serialized result is embedded between single quotes inside the JavaScript call
            // string.
            webEvent.webFragment?.postH5("adVerifyResult('$params')")
            return
        }

        // parseObject throws on malformed data. This function has no try, so the error reaches the
        // launchCatch that started it.
        val mEventObject = JSON.parseObject(webEvent.mData)
        val bizParams = mEventObject.getString("bizParams")
        val bizAdType = mEventObject.getString("bizAdType")
        val loadingType = mEventObject.getString("loadingType")
        val adName = mEventObject.getString("adName")
        val topActivity = ActivityManager.getCurrentActivity()
        // With no tracked activity, no ad starts and nothing is posted back to the page.
        if (topActivity != null) {
            AdManager.playRewardAdForWeb(topActivity, bizParams, bizAdType, loadingType, adName, playRewardAdListener(webEvent))
        }
    }

    /**
     * eventData is itself a JSON string inside the event JSON. It is parsed into an org.json
     * object for the analytics SDK, and both fields must be non-empty before anything is tracked.
     */
    internal fun handlePoint(webEvent: WebEvent) {
        if (webEvent.mData.isNullOrEmpty()) return
        try {
            val mEventObject: JSONObject? = toJsonObjectOrNull(webEvent.mData!!)
            val eventName = mEventObject?.getString("eventName")
            val eventData = mEventObject?.getString("eventData")
            if (!eventName.isNullOrEmpty() && !eventData.isNullOrEmpty()) {
                val jsonValue = org.json.JSONObject(eventData)
                AnalysisManager.getInstance().track(eventName, jsonValue)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun refreshData(webEvent: WebEvent) {
        val topActivity = ActivityManager.getCurrentActivity()
        // The refresh happens only when the top activity is an MBBaseActivity; for any other
        // screen the event is ignored.
        if (topActivity is MBBaseActivity<*, *>) {
            CoroutineScope(Dispatchers.Main).launchCatch { topActivity.refreshMbActivity() }
        }
    }

    /**
     * The bindType field is read as trackData and passed to either provider. Only the Alipay path
     * also reads authInfo from the data. Results go to authListener.
     */
    internal fun auth(webEvent: WebEvent, type: Int = 1) {
        if (webEvent.webActivity == null || webEvent.mData.isNullOrEmpty()) return
        val mEventObject = JSON.parseObject(webEvent.mData)
        val trackData = mEventObject.getString("bindType")
        val callback = authListener(webEvent)
        if (type == 1) {
            debugLog("H5\u8c03\u8d77\u5fae\u4fe1\u6388\u6743 , trackData = $trackData", "payFail")
            PayManager.startWxSimpleAuth("YOUR_WECHAT_APP_ID", trackData, callback)
        } else {
            val authInfo = mEventObject.getString("authInfo")
            debugLog("H5\u8c03\u8d77\u963f\u91cc\u6388\u6743 , trackData = $trackData" + "\uff0cauthInfo = $authInfo", "payFail")
            PayManager.startAliSimpleAuth(authInfo, trackData, callback)
        }
    }

    /**
     * Only platformType "1" is handled. shareType "2" picks WEIXIN_CIRCLE, and any other value
     * picks WEIXIN.
     */
    internal fun share(webEvent: WebEvent) {
        try {
            val mEventObject = JSON.parseObject(webEvent.mData)
            val platformType = mEventObject.getString("platformType")
            if (platformType == "1") {
                val topActivity = ActivityManager.getCurrentActivity() as? FragmentActivity
                val share = if (mEventObject.getString("shareType") == "2") SHARE_MEDIA.WEIXIN_CIRCLE else SHARE_MEDIA.WEIXIN
                val webUrl = mEventObject.getString("webUrl")
                val title = mEventObject.getString("title")
                val description = mEventObject.getString("description")
                val image = mEventObject.getString("image")
                // A missing or blank styleType defaults to "1". Then "1" shares a web link, "2" an
                // image and "3" the description as text; any other value shares nothing.
                var styleType = mEventObject.getString("styleType")
                if (styleType.isNullOrBlank()) {
                    styleType = "1"
                }
                // With no FragmentActivity on top, the safe call skips sharing silently.
                topActivity?.runOnUiThread {
                    val listener = ShareListener()
                    when (styleType) {
                        "1" -> {
                            ShareUtil.shareWeb(topActivity, share, webUrl, title, description, image, listener)
                        }

                        "2" -> {
                            ShareUtil.sharePic(topActivity, share, image, listener)
                        }

                        "3" -> {
                            ShareUtil.shareText(topActivity, share, description, listener)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles three positions. beforePay answers the page, requesting permission first if that has
     * not been done yet. afterPay only requests permission and never answers the page. Any other
     * value answers the page with the current state.
     */
    private fun webCheckNotificationEvent(webEvent: WebEvent) {
        if (webEvent.mData.isNullOrEmpty()) return

        val jsonObject = JSON.parseObject(webEvent.mData)
        val checkNotifyPosition = jsonObject.getString("checkNotifyPosition")

        if (checkNotifyPosition == "beforePay") {
            // Once requestNotifyBefore is set, it answers without asking again. In this branch
            // requestPermission is therefore always sent as false.
            if (DataStoreManager.requestNotifyBefore) {
                val extra = JSONObject()
                extra.put("notifyEnableFlag", NotificationManager.notificationEnabled(false))
                extra.put("requestPermission", !DataStoreManager.requestNotifyBefore)
                webEvent.webFragment?.postH5("checkNoticeResult('${toJsonString(extra)}')")
                return
            }
            // On a grant, a purchase order notification is created and passed to the push
            // callback. The page is answered whether or not permission was granted.
            requestNotifyPermission(callback = { granted ->
                if (granted) {
                    NotificationManager.createPurchaseOrder({ isSuccess, data ->
                        if (isSuccess) {
                            PushManager.pushCallBack(data, false)
                        }
                    }, { _: String, _: String -> })
                }
                webEvent.webFragment?.run {
                    val extra = JSONObject()
                    extra.put("notifyEnableFlag", granted)
                    // Read when the callback runs, after the permission request, not when the
                    // event arrived.
                    extra.put("requestPermission", !DataStoreManager.requestNotifyBefore)
                    postH5("checkNoticeResult('${toJsonString(extra)}')")
                }
            })
        } else if (checkNotifyPosition == "afterPay") {
            val areNotificationsEnabled = NotificationManagerCompat.from(MyApplication.instance).areNotificationsEnabled()
            // afterPay asks only when notifications are off and no earlier after-pay request is
            // recorded.
            if (areNotificationsEnabled) return
            if (DataStoreManager.requestNotifyAfter) return
            requestNotifyPermission(callback = { granted ->
                if (granted) {
                    NotificationManager.createPurchaseOrder({ isSuccess, data ->
                        if (isSuccess) {
                            PushManager.pushCallBack(data)
                        }
                    })
                }
            })
        } else {
            // For any other position, including a missing one, it reports the current system state
            // without requesting anything.
            val areNotificationsEnabled = NotificationManagerCompat.from(MyApplication.instance).areNotificationsEnabled()
            val extra = JSONObject()
            extra.put("notifyEnableFlag", areNotificationsEnabled)
            extra.put("requestPermission", !DataStoreManager.requestNotifyBefore)
            webEvent.webFragment?.postH5("checkNoticeResult('${toJsonString(extra)}')")
        }
    }
}
