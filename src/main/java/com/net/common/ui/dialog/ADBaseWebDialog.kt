/*
 * Adds a feed ad over a web dialog's page on request. Requests come as H5_SHOW_FEED_AD bus events,
 * carrying JSON and the sending web view's uuid, or as a showBottomFeedAd argument. Each request
 * sets adContainer's layout, then showFeedAd hands the container to AdManager. feedAdCtrShowFlag
 * links these paths to the ad callback, which reads it to decide whether to hide the container.
 */
package com.net.common.ui.dialog

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrotia.xtheme.R
import com.net.common.ad.AdManager
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.get
import com.net.common.manager.DataStoreManager
import com.xtheme.dialog.web.XThemeWebDialog
import com.xtheme.ext.getConstraintLayoutLayoutParams
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonObject
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.extensions.pxToDp

/**
 * H5 dialog that can show a feed ad over the page
 */
open class ADBaseWebDialog : XThemeWebDialog {
    /**
     * Set to 1 before each ad request and reset to 0 when the page sends adHide.
     */
    private var feedAdCtrShowFlag = 0

    constructor() : super()

    constructor(routerUrl: String?, pageCode: String? = null, dialogId: String? = null) :
        super(routerUrl, pageCode, dialogId)

    override fun initViewObservable() {
        super.initViewObservable()
        get(LiveEventBusKey.H5_SHOW_FEED_AD).observe(this) {
            debugLog("${this.javaClass.simpleName} uuid=${it.webViewUuid} self.uuid=${webFragment?.uuid}", "@H5")
            // Only the dialog whose web fragment has the sender's uuid reacts.
            if (it.webViewUuid == webFragment?.uuid) {
                debugLog("H5_SHOW_FEED_AD = ${it.mData} uuid=${webFragment?.uuid}", "@H5")
                it.mData?.toJsonObject()?.let { jsonObject ->
                    val adHide = jsonObject.getString("adHide") ?: jsonObject.getIntValue("adHide").toString()
                    // The int fallback above turns 1 into "1", so both forms hide the ad. Hiding
                    // also drops the loaded ad views.
                    if (adHide == "1") {
                        binding.adContainer.visibility = View.GONE
                        binding.adContainer.removeAllViews()
                        feedAdCtrShowFlag = 0
                        return@let
                    }

                    val feedAdName = jsonObject.getString("feedAdName")?:"Web页面底部--信息流广告"
                    // Bottom layout: the container is full width, rests on the parent's bottom
                    // edge with no padding, and takes a 375:105 ratio. No width is passed, so
                    // showFeedAd uses the screen width.
                    if (jsonObject.getString("adGravity") == "bottom") {
                        binding.adContainer.getConstraintLayoutLayoutParams()?.apply {
                            bottomMargin = 0
                            width = ConstraintLayout.LayoutParams.MATCH_PARENT
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            dimensionRatio = "375:105"
                            binding.adContainer.layoutParams = this

                            binding.adContainer.setPadding(0, 0, 0, 0)
                        }

                        feedAdCtrShowFlag = 1
                        showFeedAd(adName = feedAdName)
                    } else {
                        // This is a 0-1 fraction from top to bottom. The ad's top sits 4dp below
                        // that share of the fragment container height, as in WebActivity.
                        val gravityRate = jsonObject.getFloat("adGravityRate") //位置 0-1  从上到下
                        val ctx = binding.root.context
                        var parentHeightPx = binding.fragmentContainer.height
                        // The width is the screen width in dp / 750 * 100, capped at 100, then
                        // times 6.02. A 375dp screen gives 50 * 6.02 = 301dp.
                        val block = {
                            val parentWidthDp = ctx.getScreenWidthDp()
                            val adWidth = parentWidthDp / 750f * 100f
                            val adWidthDp = if (adWidth > 100) 100f else adWidth //最大100dp
                            parentHeightPx = binding.fragmentContainer.height
                            val adWidthPx = (adWidthDp * 6.02f).dpToPx().toInt()
                            binding.adContainer.getConstraintLayoutLayoutParams()?.apply {
                                // Example with a 375dp screen at 3px per dp, a 2000px container
                                // and adGravityRate 0.5: adWidthPx is 903 and the height is 315.
                                // With 4dp = 12px, bottomMargin = 1000 - 315 - 12 = 673.
                                width = adWidthPx
                                // The ad's height is width / 2.8666 (about 301:105). That height
                                // plus 4dp is taken off the distance from the bottom, so the top
                                // sits just below the requested point. abs keeps the margin
                                // non-negative.
                                bottomMargin = Math.abs((parentHeightPx * (1 - gravityRate)).toInt() - (adWidthPx / 2.8666666F).toInt() - 4.dpToPx())
                                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                dimensionRatio = "301:105"
                                binding.adContainer.layoutParams = this

                                // The 5dp padding on each side is why the showFeedAd call below
                                // subtracts 10dp from the width.
                                val adWidthPadding = 5.dpToPx()

                                binding.adContainer.setPadding(adWidthPadding, adWidthPadding, adWidthPadding, adWidthPadding)
                            }
                            feedAdCtrShowFlag = 1
                            showFeedAd(width = adWidthPx.pxToDp() - 10, adName = feedAdName)
                        }
                        // A height of 0 means the container is not laid out yet, so block is
                        // posted and re-reads the height when it runs.
                        if (parentHeightPx == 0) binding.root.post { block() } else block()
                    }
                }
            }
        }

        // A showBottomFeedAd of "1" or 1 shows the ad at screen width in the container's current
        // layout.
        arguments?.let {
            if (it.getString("showBottomFeedAd") == "1" || it.getInt("showBottomFeedAd") == 1) {
                debugLog("arguments showBottomFeedAd = 1", "@H5")
                feedAdCtrShowFlag = 1
                showFeedAd(adName =it.getString("feedAdName")?:"Web页面底部--信息流广告")
            }

        }
    }

    /**
     * A non-null width in dp gets the rounded white shape. A null width gets plain white and the
     * screen width.
     */
    private fun showFeedAd(width: Int? = null, adName :String) {
        val act = activity ?: return
        val feedDialog = DataStoreManager.adConfig.feedDialog
        binding.adContainer.visibility = View.VISIBLE
        if (width != null) {
            binding.adContainer.setBackgroundResource(R.drawable.shape_white_16)
        } else binding.adContainer.setBackgroundColor(Color.WHITE)
        // The callback only ever hides the container, posted to the root view. When isExitSelf is
        // true it hides only if the flag is 0; otherwise it always hides.
        AdManager.insertFeedAd(activity = act as AppCompatActivity, adContainer = binding.adContainer, feedDialog, adName = adName, widthDp = width ?: act.getScreenWidthDp().toInt(), 0, onAdShow = { isExitSelf, mediationAdEcpmInfo ->
            if (isExitSelf) {
                if (feedAdCtrShowFlag==0){
                    binding.root.post { binding.adContainer.visibility = View.GONE }
                }
            } else {
                binding.root.post { binding.adContainer.visibility = View.GONE }
            }
        })
    }
}
