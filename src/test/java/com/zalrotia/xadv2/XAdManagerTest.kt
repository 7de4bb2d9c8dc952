/*
 * Drives XAdManager against the ad routes on the API server and the TTAd SDK classes on the test
 * classpath. initAd starts the manager again with a given version header and app id and returns
 * the init callback's outcome, along with the SDK's privacy controller and the firstFlag from the
 * matching initConfig request. The reward tests start a play, wait until TTAd.current changes,
 * then use watchToEnd and close to finish the ad. They check when AdResult and the server reward
 * reach the caller, how preloads are throttled, reused and cleared, and what message each failure
 * gives.
 */
package com.zalrotia.xadv2

import android.app.Activity
import apistub.AdRoutes
import apistub.ApiServer
import com.bytedance.sdk.openadsdk.TTAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.net.common.MyApplication
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.zalrotia.xadv2.bean.AdConfig
import com.zalrotia.xadv2.bean.AdResult
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.manager.XAdDataStoreManager
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.ApiTest
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class XAdManagerTest : ApiTest() {

    /**
     * What one init run gave: success, error code, the SDK's privacy controller and the firstFlag
     * the request sent.
     */
    private class InitRun(val ok: Boolean, val code: Int?, val controller: TTCustomController?, val firstFlag: String?)

    private fun calls(path: String) = synchronized(ApiServer) { ApiServer.calls.filter { it.path == path } }

    /** The ad init as on a new start of the app, which sends its version in a header. */
    private fun initAd(version: String, appAdId: String, domain: String = ApiServer.start()): InitRun {
        // Clears the private static mAdApi so that each init starts without an existing API
        // client.
        XAdManager::class.java.getDeclaredField("mAdApi").apply { isAccessible = true }.set(null, null)
        // Adds the appVersion header, which is how this run's initConfig request is found among
        // all recorded calls.
        val header = Interceptor { it.proceed(it.request().newBuilder().header("appVersion", version).build()) }
        var run: InitRun? = null
        XAdManager.initAd(MyApplication.instance, domain, header, AdConfig(appAdId)) { ok, code, _ ->
            run = InitRun(ok, code, TTAdSdk.config?.customController, null)
        }
        waitUntil("init $version") { run != null }
        // The newest initConfig call that carries this version; firstFlag is null if none was
        // recorded.
        val call = calls("ad/initConfig").lastOrNull { c -> c.headers.values.contains(version) }
        return InitRun(run!!.ok, run!!.code, run!!.controller, call?.params?.getString("firstFlag"))
    }

    /** A screen of the app: its loading view is MBBaseActivity's own. */
    private fun activity() = Robolectric.buildActivity(DramaDetailActivity::class.java).setup().get()

    /**
     * Waits until a different ad from the one before has been shown.
     */
    private fun shown(before: TTAd?) = waitUntil("show") { TTAd.current !== before }

    /** The loading view was shown, and is gone now. */
    private fun assertLoadingShownAndGone() {
        // The newest dialog is taken as the loading view; it must have been shown and be closed by
        // now.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(ShadowDialog.getShownDialogs().contains(loading) && !loading.isShowing)
    }

    /**
     * Plays a reward ad for user-1 with loadingType "1", gathering AdResults and, when a list is
     * given, the rewards verified by the server.
     */
    private fun playReward(activity: Activity, bizAdType: String? = null, results: MutableList<AdResult>, verified: MutableList<GainRewardBean?>? = null) =
        XAdManager.playRewardAdForAdResult(
            "user-1", activity, bizAdType = bizAdType, loadingType = "1", adResultBlock = { results += it },
            adCallBack = object : IVerifyAdLoadListener {
                override fun onShow(adType: Int, result: Boolean, adId: String?, adPrimeName: String?, ecpmInfo: MediationAdEcpmInfo?, errorMsg: String?) {}
                override fun onAdClick(adType: Int, adId: String?, codeBits: String?) {}
                override fun onAdClosed() {}
                override fun onAdLoad() {}
                override fun onRewardVerify(result: GainRewardBean?, toastMsg: String?) {
                    verified?.add(result)
                }
            },
        )

    @Test
    fun initAdStartsSdkWithPrivacyFromServerConfig() {
        // The first init sends firstFlag 1; the next run sends 0, because the flag is not set
        // again.
        XAdDataStoreManager.isFirstInitAd = true
        val normal = initAd("1.0.0", "5001")
        assertTrue(normal.ok)
        assertEquals("1", normal.firstFlag)
        assertTrue(normal.controller!!.isCanUseLocation() && normal.controller.isCanUseAndroidId())
        assertFalse(normal.controller.getMediationPrivacyConfig()!!.isLimitPersonalAds())

        // For version 9.9.9 every permission is off, and personalised ads are limited with
        // programmatic recommendation off.
        val review = initAd("9.9.9", "5001")
        assertTrue(review.ok)
        assertEquals("0", review.firstFlag)
        val c = review.controller!!
        assertFalse(c.isCanUseLocation() || c.isCanUsePhoneState() || c.isCanUseWifiState() || c.isCanUseAndroidId() || c.isCanUseWriteExternal())
        assertTrue(c.getMediationPrivacyConfig()!!.isLimitPersonalAds())
        assertFalse(c.getMediationPrivacyConfig()!!.isProgrammaticRecommend())

        // No app id: the SDK refuses to start. No server: the SDK starts with permissions on.
        val noAppId = initAd("1.0.0", "")
        assertEquals(false to 4001, noAppId.ok to noAppId.code)
        // Port 1 on localhost refuses the connection, so no server config arrives and the SDK
        // starts with permissions on.
        val offline = initAd("1.0.1", "5001", "http://localhost:1/")
        assertTrue(offline.ok && offline.controller!!.isCanUsePhoneState())
    }

    @Test
    fun postAupecIsCheckedAndDecryptedByServer() {
        initAd("1.0.0", "5001")
        // A user id unique to this run, so reports from other tests are filtered out.
        val user = "aupec-${System.nanoTime()}"
        XAdManager.postAupec(user, "102000001", "slot-9", "standin", "12.5", "1", "AD000042")
        val reports = { synchronized(ApiServer) { AdRoutes.aupecReports.filter { it.getString("userId") == user } } }
        waitUntil("report") { reports().isNotEmpty() }
        val report = reports().single()
        // The server-side report holds each value under its field name, with the "1" argument as
        // profitShareFlag.
        assertEquals(listOf("102000001", "slot-9", "12.5", "AD000042", "1"),
            listOf("adPrime", "adCodeBits", "ecpm", "orderNo", "profitShareFlag").map { report.getString(it) })
    }

    @Test
    fun preloadIsThrottledReusedAndCleared() {
        initAd("1.0.0", "5001")
        XAdManager.preLoadClear()
        // Resets the throttle time so that the first preload below is not held back.
        XAdManager.loadTimeMillis = 0
        val activity = activity()
        val orders = calls("ad/order").size
        XAdManager.processPreLoadAd(activity, "user-1")
        // Within 3 s of the first call, this one starts no load, so only one order is placed.
        XAdManager.processPreLoadAd(activity, "user-1") // within 3 s
        waitUntil("preload") { XAdManager.mPreLoadAd?.isValid() == true }
        assertEquals(orders + 1, calls("ad/order").size)
        XAdManager.loadTimeMillis = 0
        // A valid preload already exists, so no load starts and the throttle time stays 0.
        XAdManager.processPreLoadAd(activity, "user-1") // a valid one exists
        assertEquals(0L, XAdManager.loadTimeMillis)

        val preloaded = XAdManager.mPreLoadAd!!
        val results = mutableListOf<AdResult>()
        val before = TTAd.current
        playReward(activity, results = results)
        shown(before)
        assertNull(XAdManager.mPreLoadAd)
        // The play takes the preloaded ad, clears mPreLoadAd and places no new order.
        assertEquals(orders + 1, calls("ad/order").size)
        TTAd.current!!.watchToEnd()
        TTAd.current!!.close()
        waitUntil("reward") { results.isNotEmpty() }
        // The reward belongs to the preloaded order.
        assertEquals(preloaded.uniqueOrderId, results.single().result!!.uniqueOrderId)

        XAdManager.processPreLoadAd(activity, "user-1")
        waitUntil("next preload") { XAdManager.mPreLoadAd?.isValid() == true }
        val first = XAdManager.mPreLoadAd!!
        // nextPreload "1" loads a new ad even while a valid one is held.
        XAdManager.processPreLoadAd(activity, "user-1", nextPreload = "1")
        waitUntil("forced preload") { XAdManager.mPreLoadAd != first && XAdManager.mPreLoadAd?.isValid() == true }
        val second = XAdManager.mPreLoadAd!!
        XAdManager.preLoadClear()
        assertNull(XAdManager.mPreLoadAd)
        // Clearing also makes the dropped ad invalid.
        assertFalse(second.isValid())
    }

    @Test
    fun rewardResultComesAfterBothCloseAndServerReward() {
        initAd("1.0.0", "5001")
        XAdManager.preLoadClear()
        val activity = activity()
        val results = mutableListOf<AdResult>()
        val verified = mutableListOf<GainRewardBean?>()
        val before = TTAd.current
        playReward(activity, "unlock", results, verified)
        shown(before)
        assertLoadingShownAndGone()
        val ad = TTAd.current!!
        ad.watchToEnd()
        // The server's reward verification comes in while the ad is still open.
        waitUntil("verify") { verified.isNotEmpty() }
        assertTrue(results.isEmpty())
        ad.close()
        // The AdResult comes only once the ad is also closed, with a reward amount of 1.
        assertEquals(1, results.single().result!!.rewardAmount)
    }

    @Test
    fun rewardFailuresReportAtOnce() {
        // A plain Activity is not one of the app's screens, so the play fails at once with a
        // message.
        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<AdResult>()
        playReward(plain, results = results)
        assertEquals("获取广告异常，请稍后再试", results.single().msg)

        initAd("1.0.0", "5001")
        XAdManager.preLoadClear()
        val activity = activity()
        results.clear()
        // The server refuses an order for the unknown type "nope", and the loading view is still
        // closed.
        playReward(activity, "nope", results)
        waitUntil("refused order") { results.isNotEmpty() }
        assertTrue(results.single().msg!!.startsWith("未配置的广告类型"))
        assertLoadingShownAndGone()

        // Closed before the end: no reward, and the result says why.
        results.clear()
        val before = TTAd.current
        playReward(activity, results = results)
        shown(before)
        // Closing without watching to the end ends the play with a message and no result.
        TTAd.current!!.close()
        assertEquals("完整看完广告后才可获得奖励", results.single().msg)
        assertNull(results.single().result)

        // An empty app id leaves the SDK unstarted, so the load fails with the SDK's message.
        initAd("1.0.0", "") // the SDK is not started
        results.clear()
        playReward(activity, results = results)
        waitUntil("failed load") { results.isNotEmpty() }
        assertEquals("sdk not started", results.single().msg)
        assertNotEquals(0, calls("ad/order").size)
    }
}
