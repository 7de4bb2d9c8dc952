/*
 * Shows the warm-start splash ad, then opens routerUrl and closes itself. initView calls initAd,
 * which skips the ad when no splashAgain id is configured or the user is a VIP. After loading
 * starts, the screen leaves when onShow reports failure or when the ad is closed. Every exit opens
 * routerUrl only if it is non-blank. Show, click, request and return events are sent to TrackUtil.
 * The SDK name captured at show time is reused for click tracking.
 */
package com.net.common.ad

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.lifeshow.R
import com.zalrotia.xadv2.ISplashAdLoadListener
import com.zalrotia.xadv2.ITrackListener
import com.zalrotia.xadv2.XSplashAd
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.ActivitySecondSplashAdBinding
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.util.TrackUtil

import kotlin.jvm.JvmField

/**
 * 热启动广告展示页面
 */
@Route(path = "/app/SecondSplashAdActivity")
class SecondSplashAdActivity : MBBaseActivity<ActivitySecondSplashAdBinding, MBBaseViewModel>() {

    /**
     * This is the page to open after the ad; if it is null or blank, the activity only finishes.
     */
    @Autowired
    @JvmField
    var routerUrl: String? = null

    private fun initAd() {
        val splashAgain = DataStoreManager.adConfig.splashAgain
        // No ad configured or VIP user: go straight on to the target page
        if (splashAgain.isNullOrBlank() || UserManager.isVipMember()) {
            if (!routerUrl.isNullOrBlank()) routerUrl?.navigation()
            finish()
            return
        }
        XSplashAd(this, true, binding.splashContainer).loadAd(splashAgain, object : ISplashAdLoadListener {
            // The name is stored in onShow because onAdClick gets no ecpm info; it stays null if a
            // click arrives before any show.
            var mAdPlatform: String? = null

            override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                mAdPlatform = ecpmInfo?.sdkName
                // A successful show only records tracking; the screen stays open until onAdClosed
                // fires.
                if (result) {
                    TrackUtil.adShow(
                        adId,
                        "开屏广告",
                        ecpmInfo?.slotId,
                        ecpmInfo?.ecpm,
                        adCacheTag = "热启动-开屏",
                        sdkName = ecpmInfo?.sdkName,
                        mediationAdEcpmInfo = ecpmInfo
                    )
                } else {
                    if (!routerUrl.isNullOrBlank()) routerUrl?.navigation()
                    finish()
                }
            }

            override fun onAdClosed() {
                if (!routerUrl.isNullOrBlank()) routerUrl?.navigation()
                finish()
            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                TrackUtil.adClick(
                    adId,
                    "热启动-开屏",
                    codeBits,
                    sdkName = mAdPlatform
                )
            }

        }, object : ITrackListener {
            override fun adRequest(adId: String) {
                TrackUtil.adRequest(adId, "热启动-开屏")
            }

            override fun adReturn(adId: String?, adCode: String?, platformName: String?) {
                TrackUtil.adReturn(adId, "热启动-开屏")
            }

        })
    }

    override fun getLayoutId(): Int = R.layout.activity_second_splash_ad

    override fun showTitleBar(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    override fun initView() {
        super.initView()
        initAd()
    }

    /**
     * This is left empty so the back key cannot skip the ad or leave before navigation happens.
     */
    override fun onBackPressed() {}

    override fun getPageName(): String {
        return "二次开屏广告页"
    }
}
