/*
 * Shows a cancelable dialog while drama playback is paused. It fills its ad container with a feed
 * ad from the configured pause slot and reports show and click events tagged with the episode
 * details. newInstance packs those details into the arguments bundle, and initView copies them
 * into the public fields before requesting the ad. The tracking callbacks read those fields when
 * they fire. A listener set through setBlock or setBtnCallBack runs on dismissal, whether the
 * close button or anything else caused it.
 */
package com.net.hlvideo.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.zalrotia.lifeshow.R
import com.net.common.ad.AdManager
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.HaoluPauseDramaPlayDialogBinding
import com.net.common.manager.DataStoreManager
import com.net.common.util.TrackUtil
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.extensions.setSingleClick

class PauseDramaPlayDialog : MBBaseDialog<HaoluPauseDramaPlayDialogBinding>() {

    /**
     * Holds a single dismissal callback, and setBlock and setBtnCallBack each replace whatever was
     * set before.
     */
    private var block: (() -> Unit)? = null
    var skitsId: String? = null
    var skitsName: String? = null
    var partNo: String? = null
    var skitsSource: String? = null

    companion object {
        fun newInstance(
            partNo: String?,
            skitsId: String?,
            skitsName: String?,
            skitsSource: String?
        ): PauseDramaPlayDialog {

            // These keys must match the ones read in initView, and unlike the fields, the
            // arguments bundle is kept by the fragment across recreation.
            val args = Bundle()
            args.putString("skits_id", skitsId)
            args.putString("skits_name", skitsName)
            args.putString("part_no", partNo)
            args.putString("skits_source", skitsSource)

            val fragment = PauseDramaPlayDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private fun showAd() {
        val adPause = DataStoreManager.adConfig.feedDramaPlayPause
        // With no slot configured for the pause ad, the dialog closes at once without showing
        // anything.
        if (adPause.isNullOrBlank()) {
            dismissAllowingStateLoss()
            return
        } else {
            // The ad gets a 263:190 box that is 130dp narrower than the screen, so a 390dp screen
            // gives width 260 and height 260*190/263 = 187 by integer division.
            val mAdWidth = requireActivity().getScreenWidthDp().toInt() - 130
            val mAdHeight = mAdWidth * 190 / 263
            // Both callbacks share this value, and only onAdShow sets it, so a click tracked
            // before any show callback reports a null sdk name.
            var mAdPlatform: String? = null
            val mPageName = "短剧播放详情页暂停--信息流广告"
            AdManager.insertFeedAd(
                requireActivity() as AppCompatActivity,
                binding.adContainer,
                adPause,
                mPageName,
                mAdWidth,
                mAdHeight,
                false,
                onAdShow = { result, info ->
                    mAdPlatform = info?.sdkName
                    if (result) {
                        // The placeholder is hidden and the show is tracked only when result is
                        // true, and a false result leaves the placeholder visible.
                        binding.adPlaceholder.visibility = View.GONE
                        TrackUtil.adShow(
                            thirdData = adPause,
                            position = "信息流广告",
                            thirdAdId = info?.slotId,
                            ecpm = info?.ecpm,
                            partNo = partNo,
                            skitsId = skitsId,
                            skitsName = skitsName,
                            skitsSource = skitsSource,
                            pageName = mPageName,
                            sdkName = mAdPlatform,
                            mediationAdEcpmInfo = info
                        )
                    }
                },
                onAdClick = { thirdAdId ->
                    TrackUtil.adClick(
                        thirdData = adPause,
                        position = "信息流广告",
                        thirdAdId = thirdAdId,
                        partNo = partNo,
                        skitsId = skitsId,
                        skitsName = skitsName,
                        skitsSource = skitsSource,
                        sdkName = mAdPlatform,
                        pageName = mPageName
                    )

                }
            )
        }
    }

    override fun cancelable(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.haolu_pause_drama_play_dialog
    }


    override fun initListener() {
        binding.tvClose.setSingleClick {
            dismissAllowingStateLoss()
        }
    }

    override fun initView() {
        super.initView()
        partNo = arguments?.getString("part_no")
        skitsId = arguments?.getString("skits_id")
        skitsName = arguments?.getString("skits_name")
        // The fields are filled from the arguments before showAd, so the tracking callbacks see
        // these values, which overwrite anything set on the fields directly.
        skitsSource = arguments?.getString("skits_source")
        // 创建原生模板广告
        showAd()
    }

    fun getBlock(): (() -> Unit)? = block

    /**
     * 监听弹窗消失
     */
    fun setBlock(block: (() -> Unit)?) {
        this.block = block
    }

    /**
     * Works like setBlock but returns the dialog so calls can be chained.
     */
    fun setBtnCallBack(block: (() -> Unit)?): PauseDramaPlayDialog {
        this.block = block
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the base dismissal handling, on every dismissal.
        block?.invoke()
    }


}
