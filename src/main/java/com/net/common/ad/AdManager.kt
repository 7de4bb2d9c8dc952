/*
 * Wraps an ad SDK's feed, verify/reward and interstitial classes so a screen can show an ad with
 * one call. Each call sends show, click and close events to the caller's lambdas and reports
 * request, return, show and click events through TrackUtil. Each function builds a fresh ad object
 * and an anonymous listener. Per-ad state, such as the serving platform name, lives in listener
 * fields that onShow sets and later click reports read. playRewardAdForWeb waits for both reward
 * verification and ad close before delivering its AdResult, and destroys the ad on the activity's
 * ON_DESTROY. showInsertAdForUnlockDrama gates an interstitial behind a configured ad ID, a random
 * percentage roll and a daily count kept in DataStoreManager.
 */
package com.net.common.ad

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.IAdLoading
import com.zalrotia.xadv2.IFeedAdLoadListener
import com.zalrotia.xadv2.IInsertAdLoadListener
import com.zalrotia.xadv2.ITrackListener
import com.zalrotia.xadv2.IVerifyAdLoadListener
import com.zalrotia.xadv2.VerifyAd
import com.zalrotia.xadv2.XFeedAd
import com.zalrotia.xadv2.XInsertAd
import com.zalrotia.xadv2.bean.GainRewardBean
import com.net.common.base.MBBaseActivity
import com.net.common.bean.AdResult
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.util.TimeUtil
import com.net.common.util.ToastUtil
import com.net.common.util.TrackUtil
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.xtheme.ext.isNull
import com.xy.common.ext.debugLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Random

object AdManager {

    /**
     * Process-wide mutable flag, default true; no function in this object reads or writes it.
     */
    var detainmentDialogShow = true

    /**
     * Returns null without loading when adId is null or blank. Otherwise it returns the XFeedAd as
     * soon as loadAd has been started, so the caller holds the object before any listener callback
     * fires. postTrackEvent = false suppresses only the click and show reports; the request and
     * return reports from the ITrackListener are still sent.
     */
    fun insertFeedAd(
        activity: AppCompatActivity, adContainer: FrameLayout, adId: String?,adName:String, widthDp: Int, heightDp: Int = 0,
        postTrackEvent: Boolean = true, onAdShow: ((Boolean, MediationAdEcpmInfo?) -> Unit)? = null,
        onAdClick: ((position: String?) -> Unit)? = null, onAdClose: (() -> Unit)? = null): XFeedAd? {
        if (adId.isNullOrBlank()) return null
        val feedAd = XFeedAd(activity, widthDp, heightDp) //广告模块类
        feedAd.loadAd(adId, adContainer, object : IFeedAdLoadListener {

            // Set from ecpmInfo.sdkName in onShow, so a click reported before any onShow, or after
            // one with null ecpmInfo, carries a null platform.
            var mAdPlatform:String?=null
            override fun onAdClick(adId: String?, codeBits: String?) {
                onAdClick?.invoke(codeBits)
                if (postTrackEvent) {
                    TrackUtil.adClick(
                        adId, "信息流广告",codeBits,null,null,
                        null,null,null,mAdPlatform,adName
                    )
                }
            }

            override fun onAdClosed() {
                onAdClose?.invoke()
            }

            override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                // A failed show sets the container to GONE, so the empty slot takes no layout
                // space.
                adContainer.visibility = if(result) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The caller is told about every show attempt, success or failure, before any
                // tracking happens.
                onAdShow?.invoke(result, ecpmInfo)
                val sdkName = ecpmInfo?.sdkName
                val ecpm = ecpmInfo?.ecpm
                mAdPlatform = sdkName
                if (result) {
                    if (postTrackEvent){

                        TrackUtil.adShow(
                            adId, "信息流广告",ecpmInfo?.slotId,ecpm,null,
                            null,null,null,adName,sdkName,null,ecpmInfo
                        )
                    }
                }
            }

        }, object : ITrackListener {
            override fun adRequest(adId: String) {
                TrackUtil.adRequest(adId, "信息流广告",adName)
            }

            // adCode and platformName are ignored; only the ID, the fixed label and adName are
            // reported.
            override fun adReturn(adId: String?, adCode: String?, platformName: String?) {
                TrackUtil.adReturn(adId, "信息流广告",adName)
            }

        })
        return feedAd
    }


    /**
     * Force-dismisses the loading UI when the activity implements IAdLoading, logs the result, and
     * shows msg as a toast only when no reward object is attached. Nothing else is sent from here.
     */
    fun notifyH5(activity: AppCompatActivity, adResult: AdResult){
        if (activity is IAdLoading) {
            activity.dismissAdLoading(isForce = true)
        }
        debugLog("app 准备发送结果事件: $adResult", "adLoad")
        if (adResult.result == null) {
            ToastUtil.show(adResult.msg)
        }

    }

    /**
     * A non-AppCompatActivity gets an immediate failure AdResult and a toast, because the code
     * below needs lifecycleScope and lifecycle. On the normal path, adResultBlock gets the result
     * once both close and verification have happened, or at once on a failed show.
     */
    fun playRewardAdForWeb(
        activity: Activity, bizParams: String? = null, bizAdType: String? = null, loadingType: String? = null,
        adName:String?=null,
        adResultBlock: ((adResult: AdResult) -> Unit)? = null, adCloseBlock: ((hideLoading: Boolean) -> Unit) ?=null
    ) {
        // Declared before the listener so that onShow can cancel the coroutine that shows the
        // loading UI. It stays null until it is assigned further down, and until then the cancel
        // in onShow does nothing.
        var loadingJob: Job? = null
        if (activity !is AppCompatActivity) {
            val adResult = AdResult()
            adResult.msg = "获取广告异常，请稍后再试"
            adResultBlock?.invoke(adResult)
            ToastUtil.show(adResult.msg)
            return
        }
        val adResult = AdResult()
        // Every path below that passes adResult to a callback sets msg first, so this initial text
        // is never what a callback receives.
        adResult.msg = "没付值"
        // isClose and isArrive make delivery happen at whichever of close and verification comes
        // second. Reward then close: onRewardVerify skips and onAdClosed delivers. Close then
        // reward: onAdClosed skips and onRewardVerify delivers.
        var isClose = false
        var isArrive = false
        val ad = VerifyAd(activity, UserManager.userID)
        ad.setAdLoadCallback(object : IVerifyAdLoadListener {
            // Makes capturing gainBean and the adCloseBlock call in onRewardVerify happen at most
            // once, even if a non-null reward is reported more than once.
            var rewardVerifyEd = false
            var gainBean: GainRewardBean?=null


            var mAdPlatform:String?=null

            // On failure, the error result goes to adResultBlock with a toast right away, without
            // notifyH5. adType 1 picks the first label for reports; any other value picks the
            // second.
            override fun onShow(adType: Int, result: Boolean, adId: String?, adPrimeName: String?, ecpmInfo: MediationAdEcpmInfo?, errorMsg: String?) {
                val sdkName = ecpmInfo?.sdkName
                val ecpm = ecpmInfo?.ecpm
                mAdPlatform = sdkName
                if (activity is IAdLoading) {
                    activity.dismissAdLoading(isForce = true)
                }
                if (result) {
                    TrackUtil.adShow(
                        adId, if (adType == 1) "激励视频广告" else "插屏视频广告",ecpmInfo?.slotId,ecpm,null,
                        null,null,null,adName?:adPrimeName,sdkName,ad.mPreLoadAd?.uniqueOrderId,ecpmInfo)
                    adResult.msg = "广告展示成功"

                } else {
                    adResult.msg = errorMsg?:"获取广告异常，请稍后再试"
                    debugLog("app 准备发送异常事件: $adResult", "adLoad")
                    adResultBlock?.invoke(adResult)
                    ToastUtil.show(adResult.msg)
                }
                // Stops the showAdLoading coroutine if it has not run yet, whether or not the show
                // succeeded.
                loadingJob?.cancel()
            }

            override fun onAdClick(adType: Int, adId: String?, codeBits: String?) {
                TrackUtil.adClick(
                    adId, if (adType == 1) "激励视频广告" else "插屏视频广告",codeBits,null,null,
                    null,null,ad.mPreLoadAd?.uniqueOrderId,mAdPlatform,adName
                )
            }

            override fun onAdClosed() {
                isClose = true
                if (isArrive) {
                    notifyH5(activity, adResult)
                    adResultBlock?.invoke(adResult)
                }
                // gainBean is set only by a non-null reward, so adCloseBlock runs only when a
                // reward was granted. A reward that comes after the close calls it from
                // onRewardVerify.
                if (gainBean != null) {
                    adCloseBlock?.invoke(true)
                }
            }

            // Unlike the forced dismissals in onShow and notifyH5, this one passes explicit
            // arguments and no force flag.
            override fun onAdLoad() {
                if (activity is IAdLoading) {
                    activity.dismissAdLoading("2", 1000)
                }
            }

            override fun onRewardVerify(result: GainRewardBean?, toastMsg: String?) {
                // Set even when result is null, so a missing reward still completes the handshake
                // and is delivered with a null result, which makes notifyH5 show a toast.
                isArrive = true
                adResult.result = result
                // msg becomes empty when either a reward or a toastMsg arrived. The fixed text is
                // used only when both are missing, and toastMsg itself is never copied into msg.
                adResult.msg = if (result == null && toastMsg.isNull()) {
                    "完整看完广告后才可获得奖励"
                } else {
                    ""
                }
                debugLog("app 收到结果: $adResult ，result = $result", "adLoad")
                // isArrive was just set to true, so in effect this tests only whether the ad has
                // already closed.
                if (isArrive && isClose) {
                    notifyH5(activity, adResult)
                    adResultBlock?.invoke(adResult)
                }
                if (result != null && !rewardVerifyEd) {
                    rewardVerifyEd = true
                    gainBean = result
                    if (isClose) adCloseBlock?.invoke(true)
                }
            }

        })

        // Reuses a preloaded ad or requests a new one; the show and click reports read
        // ad.mPreLoadAd for its uniqueOrderId.
        ad.usePreLoadAdOrRequestAd(bizParams, bizAdType) //调用默认的加载方式

        val loading = activity as? IAdLoading
        // Runs in lifecycleScope, so the activity's destruction cancels it as well as the cancel
        // in onShow.
        loadingJob = activity.lifecycleScope.launch {
            loading?.showAdLoading(loadingType)
        }

        // Declared as a nullable var first so that the lambda can refer to itself to unregister; a
        // val cannot be referenced inside its own initializer.
        var observer: LifecycleEventObserver? = null
        observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Ties the ad's destruction to the activity, then removes the observer so that it
                // fires only once.
                ad.destroy()
                observer?.let {
                    activity.lifecycle.removeObserver(it)
                }
            }
        }

        activity.lifecycle.addObserver(observer)

    }


    /**
     * A null or blank adId returns without invoking callback. Otherwise callback always receives
     * false, on close or on a failed show. When the host is a DramaDetailActivity, the reports add
     * its unlock index, drama id and title, and source type.
     */
    fun showInsertAd(
        activity: AppCompatActivity, adId: String?,adName:String?,
        callback: ((hideLoading: Boolean) -> Unit)? = null
    ) {
        if (adId.isNullOrBlank()) {
            return
        }
        val insertAd = XInsertAd(activity) //广告模块类
        insertAd.loadAd(adId, object : IInsertAdLoadListener {
            var mAdPlatform:String?=null

            override fun onAdClick(adId: String?, codeBits: String?) {
                if (activity is DramaDetailActivity) {
                    TrackUtil.adClick(
                        adId,
                        "插屏广告",codeBits,
                        activity.needUnLockIndex.toString(),
                        activity.mDramaBean?.id.toString(),
                        activity.mDramaBean?.title,
                        activity.sourceType,
                        null,mAdPlatform,adName
                    )
                } else {
                    TrackUtil.adClick(
                        adId, "插屏广告",codeBits,null,null,
                        null,null,null,mAdPlatform,adName
                    )
                }
            }

            override fun onAdClosed() {
                callback?.invoke(false)
            }

            override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                val sdkName = ecpmInfo?.sdkName
                val ecpm = ecpmInfo?.ecpm
                mAdPlatform = sdkName
                if (result) {
                    if (activity is DramaDetailActivity) {
                        TrackUtil.adShow(
                            adId, "插屏广告",ecpmInfo?.slotId,ecpm,
                            activity.needUnLockIndex.toString(),
                            activity.mDramaBean?.id.toString(),
                            activity.mDramaBean?.title,
                            activity.sourceType,
                            adName,sdkName,null,ecpmInfo
                        )
                    } else {
                        TrackUtil.adShow(
                            adId, "插屏广告",ecpmInfo?.slotId,ecpm,null,
                            null,null,null,adName,sdkName,null,ecpmInfo
                        )
                    }
                } else {
                    callback?.invoke(false)
                }
            }
        }, object : ITrackListener {
            override fun adRequest(adId: String) {
                TrackUtil.adRequest(adId, "插屏广告",adName)
            }

            override fun adReturn(adId: String?, adCode: String?, platformName: String?) {
                TrackUtil.adReturn(adId, "插屏广告",adName)
            }

        })
    }

    /**
     * Returns true only when it has started loading an interstitial, which does not mean one was
     * shown. Returning false tells the caller that no ad was started. On close or a failed show,
     * dismissLoading runs before callback.
     */
    fun showInsertAdForUnlockDrama(
        activity: MBBaseActivity<*, *>,
        callback: (() -> Unit)? = null
    ): Boolean {
        val insertDramaUnlockDialog = DataStoreManager.adConfig.insertDramaUnlockDialog
        if (insertDramaUnlockDialog.isNullOrBlank()) {
            return false
        }
        // i ranges over 0..99 and the check passes when i <= rate. With rate 30, 31 of the 100
        // values pass. A missing rate defaults to 0, which still passes when i is 0. A rate of 99
        // or more always passes.
        var rate = DataStoreManager.globalConfig.unlock_show_full_screen_ad_rate ?: 0
        val i = Random().nextInt(100)
        debugLog("random = $i , rate = $rate", "adLoad")
        if (i > rate) {
            return false
        }
        val showAdMaxNum = DataStoreManager.globalConfig.unlock_show_full_screen_ad_limit
        debugLog("InsertAdDialog 每日上限 showAdMaxNum = $showAdMaxNum ", "adLoad")
        // A missing or zero daily limit turns the feature off.
        if (showAdMaxNum == null || showAdMaxNum == 0) {
            return false
        }
        val showInsertAdDateForUnlock = DataStoreManager.showInsertAdDateForUnlock
        // A stored date of 0 or a date that is not today restarts the day: the timestamp is set to
        // now and the count to 0, so the limit resets each day as judged by TimeUtil.isToday.
        if (showInsertAdDateForUnlock == 0L || !TimeUtil.isToday(showInsertAdDateForUnlock)) {
            DataStoreManager.showInsertAdDateForUnlock = System.currentTimeMillis()
            DataStoreManager.showInsertAdNumForUnlock = 0
        }
        var showInsertAdNumForUnlock = DataStoreManager.showInsertAdNumForUnlock
        debugLog("InsertAdDialog 今天显示第 $showInsertAdNumForUnlock 次广告了", "adLoad")
        // With a limit of 3, a stored count of 3 stops here, which allows three shows per day.
        if (showInsertAdNumForUnlock >= showAdMaxNum) {
            debugLog("InsertAdDialog 达到每日上限数量 showAdMaxNum = $showAdMaxNum ", "adLoad")
            return false
        }

        val insertAd = XInsertAd(activity) //广告模块类
        insertAd.loadAd(
            insertDramaUnlockDialog,
            object : IInsertAdLoadListener {

                var mAdPlatform:String?=null

                override fun onAdClick(adId: String?, codeBits: String?) {
                    if (activity is DramaDetailActivity) {
                        TrackUtil.adClick(
                            adId,
                            "插屏广告",codeBits,
                            activity.needUnLockIndex.toString(),
                            activity.mDramaBean?.id.toString(),
                            activity.mDramaBean?.title,
                            activity.sourceType,
                            null,mAdPlatform,"短剧解锁弹窗点击按钮随机触发广告--插屏广告"
                        )
                    } else {
                        TrackUtil.adClick(
                            adId, "插屏广告",codeBits,null,null,
                            null,null,null,mAdPlatform,"短剧解锁弹窗点击按钮随机触发广告--插屏广告"
                        )
                    }
                }

                override fun onAdClosed() {
                    activity.dismissLoading()
                    callback?.invoke()
                }

                override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                    val sdkName = ecpmInfo?.sdkName
                    val ecpm = ecpmInfo?.ecpm
                    mAdPlatform = sdkName
                    activity.dismissLoading()
                    if (result) {
                        // The count rises only on a successful show, so failed loads or shows do
                        // not use up the daily quota.
                        DataStoreManager.showInsertAdNumForUnlock += 1
                        if (activity is DramaDetailActivity) {
                            TrackUtil.adShow(
                                adId, "插屏广告",ecpmInfo?.slotId,ecpm,
                                activity.needUnLockIndex.toString(),
                                activity.mDramaBean?.id.toString(),
                                activity.mDramaBean?.title,
                                activity.sourceType,
                                "短剧解锁弹窗点击按钮随机触发广告--插屏广告",sdkName,null,ecpmInfo
                            )
                        } else {
                            TrackUtil.adShow(
                                adId, "插屏广告",ecpmInfo?.slotId,ecpm,null,
                                null,null,null,"短剧解锁弹窗点击按钮随机触发广告--插屏广告",sdkName,null,ecpmInfo
                            )
                        }
                    } else {
                        callback?.invoke()
                    }
                }
            },
            object : ITrackListener {
                override fun adRequest(adId: String) {
                    TrackUtil.adRequest(adId, "插屏广告","短剧解锁弹窗点击按钮随机触发广告--插屏广告")
                }

                override fun adReturn(adId: String?, adCode: String?, platformName: String?) {
                    TrackUtil.adReturn(adId, "插屏广告","短剧解锁弹窗点击按钮随机触发广告--插屏广告")
                }

            })

        return true
    }


}
