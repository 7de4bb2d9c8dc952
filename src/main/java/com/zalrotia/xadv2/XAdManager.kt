/*
 * Wraps a mediated ad SDK for the app. initAd builds the ad network service once, fetches launch
 * configuration from the server, and only then initializes and starts the SDK, with privacy
 * permission flags taken from that response. Rewarded ads play through VerifyAd, whose callbacks
 * are folded into one AdResult that is reported only after both the reward verification and the ad
 * close have arrived, in either order. Preloading is throttled through the shared mPreLoadAd and
 * loadTimeMillis. postAupec sends eCPM reports encrypted with AES and signed with an MD5 digest.
 */
package com.zalrotia.xadv2

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xad.R
import com.zalrotia.xadv2.bean.AdConfig
import com.zalrotia.xadv2.bean.AdInitConfigData
import com.zalrotia.xadv2.bean.AdResult
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.manager.XAdDataStoreManager
import com.zalrotia.xadv2.net.AdApi
import com.zalrotia.xadv2.net.RequestAd
import com.xy.common.base.XBaseConfig
import com.xy.common.ext.debugLog
import com.xy.network.NetworkManager
import com.xy.network.RetrofitClient
import com.xy.network.ext.request
import com.xy.xframework.extensions.getMD5
import com.net.common.util.ToastUtil
import java.util.HashMap
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Interceptor

object XAdManager {

    /**
     * Assigned only inside initAd, whose isInitialized check on this field makes the whole setup
     * there run at most once per process.
     */
    lateinit var mAdApi: AdApi
    /**
     * Holds the current preloaded ad. processPreLoadAd reads it to skip work while it is still
     * valid, and preLoadClear destroys it.
     */
    var mPreLoadAd: PreLoadAd? = null

    /**
     * Set by initAd from its AdConfig argument. Until then, buildConfig receives a null app id
     * from both initAdSDK and updateAdConfig.
     */
    var adConfig: AdConfig? = null

    /**
     * Time of the last preload request that got past the throttle in processPreLoadAd, in epoch
     * milliseconds.
     */
    var loadTimeMillis: Long = 0L

    var enable_next_pre_load_ad_switch = 1

    private const val mCipherMode = "AES/ECB/PKCS5Padding"
    /**
     * Its bytes become the AES key in postAupec. AES accepts only 16, 24 or 32 key bytes, so any
     * other length makes encrypt return null.
     */
    var ad_user_predict_ecpm_aes_key: String = "YOUR_AES_KEY_16B"


    /**
     * Shared by initAdSDK and updateAdConfig, so both produce the same configuration and differ
     * only in the permission flag and the segment passed in.
     */
    private fun buildConfig(
        context: Context,
        appAdId: String?,
        adPermission: Boolean,
        segment: MediationConfigUserInfoForSegment? = null,
    ): TTAdConfig {
        return TTAdConfig.Builder()
            .appId(appAdId)
            .appName(context.getString(R.string.app_name))
            .useMediation(true)
            .debug(XBaseConfig.isDev)
            .themeStatus(0)
            .supportMultiProcess(true)
            .customController(getTTCustomController(adPermission))
            .setMediationConfig(
                MediationConfig.Builder()
                    .setMediationConfigUserInfoForSegment(segment)
                    .build()
            ).build()
    }

    //AES加密，失败时返回null
    private fun encrypt(content: ByteArray, key: ByteArray): ByteArray? {
        // Any failure, such as an unsupported key length, is caught here and reported as a null
        // result instead of an exception.
        try {
            val cipher = Cipher.getInstance(mCipherMode)
            val secretKeySpec = SecretKeySpec(key, "AES")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
            return cipher.doFinal(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Every device-data permission follows the single adPermission flag. Personalised-ad limiting
     * is its inverse, so refusing permission also turns personalised ads off.
     */
    private fun getTTCustomController(adPermission: Boolean): TTCustomController {
        return object : TTCustomController() {
            override fun isCanUseLocation(): Boolean {
                return adPermission
            }

            override fun isCanUsePhoneState(): Boolean {
                return adPermission
            }

            override fun isCanUseWifiState(): Boolean {
                return adPermission
            }

            override fun getMediationPrivacyConfig(): MediationPrivacyConfig? {
                return object : MediationPrivacyConfig() {
                    override fun isLimitPersonalAds(): Boolean {
                        return !adPermission
                    }

                    override fun isProgrammaticRecommend(): Boolean {
                        return adPermission
                    }
                }
            }

            override fun isCanUseAndroidId(): Boolean {
                return adPermission
            }

            override fun isCanUseWriteExternal(): Boolean {
                return adPermission
            }
        }
    }

    /**
     * 初始化广告SDK
     */
    fun initAdSDK(
        context: Context,
        adPermission: Boolean,
        segment: MediationConfigUserInfoForSegment? = null,
        callback: ((Boolean, Int?, String?) -> Unit)? = null,
    ) {
        debugLog("广告开始初始化", "adLoad")
        // init must be called before start. The app id comes from adConfig, which initAd sets
        // before it triggers this method.
        TTAdSdk.init(context, buildConfig(context, adConfig?.appAdId, adPermission, segment))
        TTAdSdk.start(object : TTAdSdk.Callback {
            //结果
            override fun fail(code: Int, msg: String?) {
                debugLog("广告初始化失败 code = $code , msg = $msg", "adLoad")
                // On failure the callback gets false plus the SDK's code and message. On success
                // it gets true and two nulls.
                callback?.invoke(false, code, msg)
            }

            override fun success() {
                debugLog("广告初始化成功", "adLoad")
                callback?.invoke(true, null, null)
            }
        })
    }

    /**
     * 请求广告启动配置数据接口
     */
    private fun requestAdInitData(callBack: ((AdInitConfigData?) -> Unit)? = null) {
        debugLog("广告初始化配置接口请求开始", "adLoad")
        val map = HashMap<String, String>()
        // firstFlag is "1" only on the first request ever recorded by XAdDataStoreManager. The
        // stored flag is cleared before the response arrives, so a failed first request still
        // counts as the first.
        map["firstFlag"] = "0"
        if (XAdDataStoreManager.isFirstInitAd) {
            map["firstFlag"] = "1"
            XAdDataStoreManager.isFirstInitAd = false
        }
        // On error the callback gets null, and initAd treats that as permission granted, because
        // null is not equal to "1".
        RequestAd.requestAdInitData(map)
            .request(
                onError = {
                    debugLog("广告初始化配置接口请求结束，失败", "adLoad")
                    callBack?.invoke(null)
                }
            ) { callBack?.invoke(it) }
    }

    /**
     * Closes the loading view by force if the activity supports one. A toast with the message
     * appears only when no reward bean was received.
     */
    fun dismissLoading(activity: AppCompatActivity, adResult: AdResult) {
        (activity as? IAdLoading)?.dismissAdLoading(isForce = true)
        debugLog("app 准备发送结果事件: $adResult", "adLoad")
        if (adResult.result == null) {
            ToastUtil.show(adResult.msg)
        }
    }

    /**
     * 广告初始化
     */
    @Synchronized
    fun initAd(
        context: Context,
        domain: String,
        headInterceptor: Interceptor? = null,
        ac: AdConfig,
        segment: MediationConfigUserInfoForSegment? = null,
        callback: ((Boolean, Int?, String?) -> Unit)? = null,
    ) {
        // @Synchronized together with this check means that concurrent or repeated calls neither
        // rebuild the client nor start the SDK a second time.
        if (::mAdApi.isInitialized.not()) {
            val client: RetrofitClient = NetworkManager.buildWithBaseUrl(domain, "XAd")
            // The optional interceptor is added before createService, so every request made
            // through mAdApi passes through it.
            headInterceptor?.let {
                client.addInterceptor(headInterceptor)
            }
            mAdApi = client.createService(AdApi::class.java)
            adConfig = ac

            requestAdInitData {
                Log.d("monitor1", "requestAdInitData end")
                // SDK permissions are granted unless the server returns examinePackageFlag equal
                // to "1". For example, a flag of "0" or a failed request gives true.
                initAdSDK(
                    context,
                    it?.examinePackageFlag != "1",
                    segment,
                    callback
                )
            }
        }
    }

    /**
     * 以AdResult的形式返回
     * userId: 用户id
     * activity: 上下文
     * bizParams: 业务参数
     * bizAdType: 业务类型
     * loadingType: 加载动画类型
     * adResultBlock: 广告结果回调 (如果返回了广告展示成功的结果但是没调用接口，也会走这个回调的;如果获取广告的时候后台返回错误，也会走这个回调的)
     * adCloseBlock:广告关闭回调（是否调用了奖励成功的接口）
     */
    fun playRewardAdForAdResult(
        userId: String,
        activity: Activity,
        bizParams: String? = null,
        bizAdType: String? = null,
        loadingType: String? = null,
        adResultBlock: ((AdResult) -> Unit)? = null,
        adCloseBlock: ((Boolean) -> Unit)? = null,
        adCallBack: IVerifyAdLoadListener? = null,
    ) {
        // Only AppCompatActivity offers the lifecycleScope and lifecycle used below. Any other
        // activity gets an immediate failure result and a toast.
        if (activity !is AppCompatActivity) {
            val result = AdResult()
            result.msg = "获取广告异常，请稍后再试"
            adResultBlock?.invoke(result)
            ToastUtil.show(result.msg)
            return
        }
        val adResult = AdResult()
        adResult.msg = "没赋值"
        // isClose and isArrive together gate the final result, so adResultBlock fires once both
        // onAdClosed and onRewardVerify have run, whichever comes first.
        var isClose = false
        var isArrive = false
        var jobLoading: Job? = null

        val verifyAd = VerifyAd(activity, userId)
        verifyAd.setAdLoadCallback(object : IVerifyAdLoadListener {

            var gainBean: GainRewardBean? = null
            // Makes sure that only the first non-null reward is recorded in gainBean.
            var rewardVerifyEd: Boolean = false

            override fun onShow(
                adType: Int,
                result: Boolean,
                adId: String?,
                adPrimeName: String?,
                ecpmInfo: MediationAdEcpmInfo?,
                errorMsg: String?,
            ) {
                // The explicit error message takes priority over the one carried in the eCPM info.
                // If both are null, a generic message is used.
                val err = errorMsg ?: ecpmInfo?.errorMsg
                (activity as? IAdLoading)?.dismissAdLoading(isForce = true)
                adCallBack?.onShow(adType, result, adId, adPrimeName, ecpmInfo)
                if (result) {
                    adResult.msg = "广告展示成功"
                } else {
                    adResult.msg = err ?: "获取广告异常，请稍后再试"
                    debugLog("app 准备发送异常事件: $adResult", "adLoad")
                    // A failed show reports the result at once, because no close or reward
                    // callback is expected to complete the usual pairing.
                    adResultBlock?.invoke(adResult)
                    ToastUtil.show(adResult.msg)
                }
                jobLoading?.cancel()
            }

            override fun onRewardVerify(result: GainRewardBean?, toastMsg: String?) {
                isArrive = true
                adResult.result = result
                // The message is cleared whenever a reward or a toast message arrives. It is set
                // only when both are missing, meaning the ad was not watched to the end.
                adResult.msg = if (result == null && toastMsg.isNullOrBlank()) "完整看完广告后才可获得奖励" else ""
                debugLog("app 收到结果: $adResult ，result = $result isClose=$isClose isArrive=$isArrive",
                    "adLoad")
                //这里进行弹框和回调
                if (isArrive && isClose) {
                    dismissLoading(activity, adResult)
                    adResultBlock?.invoke(adResult)
                }
                if (result != null && rewardVerifyEd.not()) {
                    gainBean = result
                    rewardVerifyEd = true
                    // Covers the case where the ad was closed before the reward arrived. In the
                    // reverse order, onAdClosed makes this call through gainBean instead.
                    if (isClose) adCloseBlock?.invoke(true)
                }

                adCallBack?.onRewardVerify(result, toastMsg)
            }

            override fun onAdClick(adType: Int, adId: String?, codeBits: String?) {
                debugLog("onAdClick() $adType $adId", "adLoad")
                adCallBack?.onAdClick(adType, adId, codeBits)
            }


            override fun onAdClosed() {
                isClose = true
                debugLog("onAdClosed() isClose=$isClose isArrive=$isArrive", "adLoad")
                if (isArrive && isClose) {
                    dismissLoading(activity, adResult)
                    adResultBlock?.invoke(adResult)
                }
                // adCloseBlock is only ever called with true, and only once a reward bean exists.
                if (gainBean != null) adCloseBlock?.invoke(true)
                adCallBack?.onAdClosed()
            }

            override fun onAdLoad() {
                (activity as? IAdLoading)?.dismissAdLoading("2", 1000)
                adCallBack?.onAdLoad()
            }
        })
        verifyAd.usePreLoadAdOrRequestAd(bizParams, bizAdType)
        val loading = activity as? IAdLoading
        // The loading view is shown in a coroutine tied to the activity. onShow cancels this job
        // so the loading view does not linger after the ad appears.
        jobLoading = activity.lifecycleScope.launch {
            loading?.showAdLoading(loadingType)
        }

        var lifecycleEventObserver: LifecycleEventObserver? = null
        // The observer is kept in a var so that the lambda can remove itself. On destroy it
        // releases VerifyAd and then unregisters, so it runs only once.
        lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                verifyAd.destroy()
                lifecycleEventObserver?.let {
                    activity.lifecycle.removeObserver(it)
                }
            }
        }
        activity.lifecycle.addObserver(lifecycleEventObserver)
    }

    /**
     * app预估ecpm上报接口
     * adId: 广告id
     * codeBits: 广告位置
     * adPlatform: 广告平台id
     * price: 广告ECPM价格
     * adType: 广告类型
     * profitShareFlag: 是否参与分润标志
     */
    fun postAupec(
        userId: String,
        adId: String?,
        codeBits: String?,
        adPlatform: String?,
        price: String?,
        adType: String?,
        orderNo: String?,
        profitShareFlag: String = "1",
    ) {
        try {
            // The request fields are collected into a map and serialised to JSON with fastjson,
            // then encrypted as one block.
            val map = HashMap<String, Any?>()
            val reqTimestamp: Long = System.currentTimeMillis()
            map["userId"] = userId
            map["adPrime"] = adId
            map["adCodeBits"] = codeBits
            map["adPlatformId"] = adPlatform
            map["ecpm"] = price
            map["adType"] = adType
            map["profitShareFlag"] = profitShareFlag
            map["orderNo"] = orderNo
            map["reqTimestamp"] = reqTimestamp
            val jsonString: String = JSON.toJSONString(map)
            // The UTF-8 JSON bytes are encrypted with AES/ECB/PKCS5 and Base64-encoded with
            // NO_WRAP, so the result has no line breaks and fits in the signed string.
            val data =
                Base64.encodeToString(encrypt(jsonString.toByteArray(),
                    ad_user_predict_ecpm_aes_key.toByteArray()), Base64.NO_WRAP)
            // The signature is the MD5 digest of the timestamp and the encoded data, in the form
            // aupecTimestamp=...&data=..., and it is sent alongside both.
            var key = "aupecTimestamp=$reqTimestamp&data=$data"
            key = (getMD5(key, true))
            debugLog("aupecTimestamp=$reqTimestamp aupecKey=$key data=$data ", "@AES")
            // The response is ignored, and any exception in building the request is printed and
            // swallowed, so reporting never interrupts the caller.
            RequestAd.postAupec(reqTimestamp.toString(), data, key)
                .request(onSuccess = {})
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun preLoadClear() {
        // Destroys the preloaded ad before dropping the reference, so its SDK resources are
        // released rather than just forgotten.
        mPreLoadAd?.destroy()
        mPreLoadAd = null
    }

    fun processPreLoadAd(
        activity: AppCompatActivity,
        userId: String,
        amount: Int = 1,
        bizParams: String? = null,
        bizAdType: String? = null,
        nextPreload: String? = null,
    ) {
        // Without nextPreload, a still-valid preload stops the request. A non-blank nextPreload
        // bypasses both this guard and the time guard below.
        if (nextPreload.isNullOrBlank() && mPreLoadAd?.isValid() == true) return
        val currentTimeMillis = System.currentTimeMillis()
        // Throttles plain preloads to one every 3000 ms. For example, with a last load at 10000 a
        // call at 12500 returns, because 2500 is less than 3000.
        if (currentTimeMillis - loadTimeMillis < 3000 && nextPreload.isNullOrBlank()) return
        // The timestamp is updated before the request completes, so a failed request still holds
        // back the next attempt for 3 seconds.
        loadTimeMillis = currentTimeMillis
        RequestAd.orderAdInfo(bizParams, bizAdType, nextPreload)
            .request(false, onSuccess = {
                mPreLoadAd = PreLoadAd(activity, userId).apply { loadAd(it) }
            })
    }

    fun updateAdConfig(
        context: Context,
        adPermission: Boolean,
        segment: MediationConfigUserInfoForSegment,
    ) {
        // Applies new permission and segment settings to the running SDK, using the same builder
        // as the initial setup.
        TTAdSdk.updateAdConfig(buildConfig(context, adConfig?.appAdId, adPermission, segment))
    }


}
