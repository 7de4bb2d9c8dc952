/*
 * Hosts a routed web page, rewriting its url before the base activity is created, and can show a
 * feed ad over or below the web content. onCreate reads url, dialogId and extend_param from the
 * intent, stores extendParam under TAG, appends it and the common web parameters to the url, and
 * writes the result back into the intent. initViewObservable subscribes to a close event matched
 * against dialogId and then to feed-ad events, whose payload either hides the ad, pins it to the
 * bottom, or places it at a fraction of the web area's height. After the notification permission
 * request returns, window focus changes are watched so that a permission-result event is posted
 * once.
 */
package com.net.common.ui.web

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.ad.AdManager
import com.net.common.base.MBWebBaseActivity
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.addWebCommonParameter
import com.net.common.ext.get
import com.net.common.ext.getInt
import com.net.common.ext.withParams
import com.net.common.manager.DataStoreManager
import com.xtheme.ext.getConstraintLayoutLayoutParams
import com.xtheme.store.XThemeDataStoreManager
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonObject
import com.xy.track.observer.ActivityLifecycleObserver
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.pxToDp
import kotlinx.coroutines.delay
import kotlin.math.abs

@Route(path = "/app/WebActivity")
class WebActivity : MBWebBaseActivity(), IActivityPoint {
    /**
     * TAG is the key for both writeExtendParam and removeExtendParam, so storing and clearing
     * refer to the same entry.
     */
    val TAG: String = WebActivity::class.java.simpleName
    var webUrl: String? = null
    var extendParam: String? = null
    var dialogId: String? = null

    private var observerWindowFocus = false
    private var focusChanged = false
    private var focusChangedCount = 0

    /**
     * 0 means the ad should stay hidden. The onAdShow callback hides a successfully loaded ad
     * while this is 0, so an adHide event that arrives before loading finishes still takes effect.
     */
    private var feedAdCtrShowFlag = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        webUrl = intent?.getStringExtra("url")
        dialogId = intent?.getStringExtra("dialogId")
        extendParam = intent?.getStringExtra("extend_param")

        // onDestroy reads this flag, so the stored extendParam is cleared when this activity ends.
        intent?.putExtra("clearExtendParam", true)
        XThemeDataStoreManager.writeExtendParam(TAG, extendParam)
        //追加extendParam
        if (!extendParam.isNullOrEmpty()) {
            // Only a non-empty extendParam is appended, so null or "" leaves the url unchanged.
            webUrl = webUrl?.withParams("extendParam", extendParam!!)
        }

        // Written before super.onCreate, so the rewritten url is already in the intent when the
        // base class's creation runs.
        intent?.putExtra("url", webUrl?.addWebCommonParameter())
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The extra was set to true in onCreate and the default is also true, so removal is
        // skipped only if the extra has since been changed to false.
        if(intent?.getBooleanExtra("clearExtendParam", true)==true){
            XThemeDataStoreManager.removeExtendParam(TAG)
        }
    }

    override fun initView() {
        lifecycle.addObserver(ActivityLifecycleObserver(this, pageName))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        LiveEventBus
            .get("closeWebActivity", String::class.java)
            .observe(this) {
                // Only the instance whose dialogId equals the posted string finishes; other open
                // web pages ignore the event.
                if (it == dialogId) {
                    finish()
                }
            }

        initAd()
    }

    // ================== 权限请求 ==================//
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == NOTIFY_PERMISSION_CODE) {
            // Arms focus watching. From here, onWindowFocusChanged decides when the permission
            // outcome is reported.
            observerWindowFocus = true
        }
    }

    /**
     * There are two ways to report. If focus is lost and then regained, 0 is posted at once. If
     * focus never went away, a check 1500 ms later posts 0 while watching is still armed. Clearing
     * observerWindowFocus before each post keeps this to one post per request.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (observerWindowFocus) {
            if (!hasFocus) {
                focusChanged = true
            }
            focusChangedCount++
            if (observerWindowFocus && hasFocus && focusChanged) {
                observerWindowFocus = false
                getInt(LiveEventBusKey.REQUEST_NOTIFY_PERMISSION_RESULT).post(0)
            } else {
                // Each focus event that misses the first branch launches its own delayed check.
                // Any that run after the flag is cleared do nothing.
                lifecycleScope.launchCatch {
                    delay(1500)
                    if (observerWindowFocus && focusChangedCount >= 1 && !focusChanged) {
                        observerWindowFocus = false
                        getInt(LiveEventBusKey.REQUEST_NOTIFY_PERMISSION_RESULT).post(0)
                    }
                }
            }
        }
    }

    override fun getPageCode(): String = WebActivity::class.java.simpleName
    override fun getPageName(): String = "网页"

    /**********信息流广告**********/
    private fun initAd() {
        get(LiveEventBusKey.H5_SHOW_FEED_AD).observe(this) {
            debugLog("${javaClass.simpleName} uuid=${it.webViewUuid} self.uuid=${getWebFragment()?.getUuid()}","@H5")
            // Events from other web views are ignored by comparing uuids. A null fragment gives a
            // null uuid.
            if (it.webViewUuid == getWebFragment()?.getUuid()) {
                debugLog("H5_SHOW_FEED_AD = ${it.mData} uuid=${getWebFragment()?.getUuid()}","@H5")
                it.mData?.let { mData ->
                    val params = mData.toJsonObject()
                    params?.run {
                        // adHide may come as text or as a number. When getString yields null, the
                        // integer value is turned into text so both forms compare against "1".
                        var adHide = params.getString("adHide")?:params.getIntValue("adHide").toString()
                        if (adHide == "1") {
                            binding.adContainer.visibility = View.GONE
                            binding.adContainer.removeAllViews()
                            feedAdCtrShowFlag = 0
                            // Clears the container and ends handling of this event only; the
                            // observer stays registered.
                            return@observe
                        }

                        // 广告位置显示在底部 | 否则按 adGravityRate 定位
                        var feedAdName =params.getString("feedAdName")?:"Web页面底部--信息流广告"
                        // Bottom placement uses full width, pinned to the parent's bottom with
                        // ratio 375:105 and no padding. Passing null makes showFeedAd use the
                        // screen width.
                        if (params.getString("adGravity") == "bottom") {
                            binding.adContainer.getConstraintLayoutLayoutParams()?.let {
                                it.bottomMargin = 0
                                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                it.dimensionRatio= "375:105"
                                binding.adContainer.layoutParams = it
                                binding.adContainer.setPadding(0, 0, 0, 0)
                            }
                            feedAdCtrShowFlag = 1
                            showFeedAd(null, feedAdName)
                        } else {
                            // adGravityRate is a fraction of the web area's height measured from
                            // the top. It decides where the ad's bottom margin places it.
                            val adGravityRate = params.getFloat("adGravityRate")
                            val ctx = binding.root.context
                            var height = binding.webContain.height
                            // Example width: a 375dp screen gives 375/750*100 = 50, then 50*6.02 =
                            // 301dp, converted to px. Screens of 750dp or more are capped at 100,
                            // which gives 602dp.
                            val block = {
                                var adWidth = ctx.getScreenWidthDp().div(750).times(100)
                                if (adWidth > 100) adWidth = 100f
                                height = binding.webContain.height
                                val adWidthPx = adWidth.times(6.02f).dpToPx().toInt()
                                binding.adContainer.getConstraintLayoutLayoutParams()?.let {
                                    it.width = adWidthPx
                                    // Example: height 1000px, rate 0.8, adWidthPx 903, density 3
                                    // gives |200 - 315 - 12| = 127px. abs keeps the margin
                                    // non-negative.
                                    it.bottomMargin = abs(height.times(1 - adGravityRate).toInt() - (adWidthPx / 2.8666666f).toInt() - 4.dpToPx())
                                    it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                    it.dimensionRatio = "301:105"

                                    binding.adContainer.layoutParams = it
                                    // Applies 5dp padding on each side. The width later passed to
                                    // showFeedAd is reduced by 10dp to match.
                                    5.dpToPx().let {
                                        binding.adContainer.setPadding(it, it, it, it)
                                    }
                                }
                                feedAdCtrShowFlag = 1
                                showFeedAd(adWidthPx.pxToDp() - 10,feedAdName)
                            }
                            // block re-reads the height, so the retry posted to the next frame
                            // uses the laid-out value instead of 0.
                            if (height == 0) {//收不到值，等一帧再试
                                binding.root.post { block() }
                            } else {
                                block()
                            }
                        }
                    }
                }
            }
        }

        // The flag is accepted either as the string "1" or as the int 1, so intents built either
        // way show the bottom ad.
        if (intent?.getStringExtra("showBottomFeedAd") == "1" || intent?.getIntExtra("showBottomFeedAd", 0) == 1) {
            debugLog("intent extras showBottomFeedAd = 1","@H5")
            feedAdCtrShowFlag = 1
            var feedAdName = intent?.getStringExtra("feedAdName")?:"Web页面底部--信息流广告"
            showFeedAd(null,feedAdName)
        }


    }

    /**
     * A non-null widthDp marks the positioned layout, which gets a rounded white background. Null
     * means the bottom layout, which gets plain white and the full screen width.
     */
    fun showFeedAd(widthDp: Int? = null,feedAdName: String) {
        AdManager.run {
            val feedScene = DataStoreManager.adConfig.feedDialog
            binding.adContainer.visibility = View.VISIBLE
            if (widthDp != null) {
                binding.adContainer.setBackgroundResource(com.zalrotia.xtheme.R.drawable.shape_white_16)
            } else {
                binding.adContainer.setBackgroundColor(Color.WHITE)
            }
            insertFeedAd(this@WebActivity,
                binding.adContainer,
                feedScene,
                feedAdName,
                widthDp?:this@WebActivity.getScreenWidthDp().toInt(),
                0,
                onAdShow = { isSuccess: Boolean, ecpmInfo: MediationAdEcpmInfo? ->
                    if (isSuccess) {
                        // A load that succeeds after adHide reset the flag is hidden again.
                        // Posting to the root view runs the change on the UI thread.
                        if(feedAdCtrShowFlag == 0){
                            binding.root.post { binding.adContainer.visibility = View.GONE }
                        }
                    } else {
                        // A failed load hides the container so no empty white area stays on
                        // screen.
                        binding.root.post { binding.adContainer.visibility = View.GONE }
                    }
                })
        }
    }

    companion object {
        /**
         * onRequestPermissionsResult matches against this code before it arms focus watching.
         */
        const val NOTIFY_PERMISSION_CODE = 2024150703
    }
}
