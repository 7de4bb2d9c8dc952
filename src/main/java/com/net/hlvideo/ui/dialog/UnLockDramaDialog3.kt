/*
 * Shows a non-cancelable drama-unlock dialog whose title, background, content texts and buttons
 * come from a JSON string passed as an argument, with a feed ad below them. newInstance packs the
 * JSON and the drama fields into a Bundle, and initView reads them back, parses the JSON into
 * AdUnlockDialog, fills the views, binds the buttons through Adapter and then loads the ad. The
 * caller's block gets (0, null) when the JSON is blank or the close view is tapped. Ad show and
 * click events are tracked with the same drama fields.
 */
package com.net.hlvideo.ui.dialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseBinderAdapter
import com.zalrotia.lifeshow.R
import com.net.common.ad.AdManager
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.HaoluDialogUnlockDrama3Binding
import com.net.common.manager.DataStoreManager
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.AdUnlockDialog
import com.net.hlvideo.bean.AdUnlockDialogButton
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.extensions.setSingleClick

/**
 * 短剧解锁弹窗，带信息流广告
 *
 */
class UnLockDramaDialog3 : MBBaseDialog<HaoluDialogUnlockDrama3Binding>() {
    /**
     * Caller callback, set through setBtnCallBack; the code here only invokes it with code 0 and
     * null data. It must be set before the dialog is shown, or the early exit in initView has no
     * one to report to.
     */
    var block: ((code: Int, data: String?) -> Unit)? = null
    var dialogData: AdUnlockDialog? = null
    var partNo: String? = null
    var skitsId: String? = null
    var skitsName: String? = null
    var skitsSource: String? = null
    var adapter: Adapter? = null
    override fun getLayoutId(): Int = R.layout.haolu_dialog_unlock_drama3

    override fun cancelable(): Boolean = false

    override fun initView() {
        super.initView()
        // These keys must match the ones newInstance writes into the Bundle.
        val dialogJson = arguments?.getString("dialogJson")
        partNo = arguments?.getString("part_no")
        skitsId = arguments?.getString("skits_id")
        skitsName = arguments?.getString("skits_name")
        skitsSource = arguments?.getString("skits_source")
        // Missing or blank JSON dismisses at once, reports (0, null) and skips parsing, buttons
        // and the ad.
        if (dialogJson.isNullOrBlank()) {
            dismissAllowingStateLoss()
            block?.invoke(0, null)
            return
        }

        dialogData = JSON.parseObject(dialogJson, AdUnlockDialog::class.java)
        binding.tvTitle.text = dialogData?.title
        // Any dialogType other than "1", "2" or "3", including null, keeps the layout's default
        // background.
        when (dialogData?.dialogType) {
            "1" -> {
                //看片免费
                binding.layoutBg.setBackgroundResource(R.drawable.ad_free_unlock)
            }

            "2" -> {
                //解锁成功
                binding.layoutBg.setBackgroundResource(R.drawable.ad_unlock_success)
            }

            "3" -> {
                //限时免费
                binding.layoutBg.setBackgroundResource(R.drawable.ad_limit_bg)
            }
        }
        // Content is only split when it holds exactly two "@" separators, giving the start, middle
        // and end texts; any other count leaves those views unchanged.
        if (dialogData?.content?.contains("@") == true) {
            val contentArr = dialogData?.content?.split("@")
            if (contentArr?.size == 3) {
                binding.tvContentStart.text = contentArr[0]
                binding.tvContentMiddle.text = contentArr[1]
                binding.tvContentEnd.text = contentArr[2]
            }
        }

        // With no button items the adapter stays null, so the close handler's adapter?.onDestroy()
        // does nothing.
        if (!dialogData?.unlockButtonItemVoList.isNullOrEmpty()) {
            adapter = Adapter(this)
            binding.rvButtons.adapter = adapter
            adapter?.setList(dialogData?.unlockButtonItemVoList)
        }
        //显示广告
        showAd()

    }

    private fun showAd() {
        val adConfig = DataStoreManager.adConfig
        // Filled in by the load callback so that the later click tracking reuses the SDK name; a
        // click reported before that callback runs is tracked with null.
        var adPlatform: String? = null
        var feedId = adConfig.feedUnlockDialog
        // No ad is requested when no feed id is configured for this dialog.
        if (feedId.isNullOrBlank()) return
        // The ad width is the screen width in dp minus 94; for example, a 360 dp screen gives 266.
        val width = (requireActivity().getScreenWidthDp().toInt() - 40 - 37 - 17)
        AdManager.insertFeedAd(
            requireActivity() as AppCompatActivity,
            binding.adContainer,
            feedId,
            "短剧解锁弹窗--信息流广告",
            width,
            0,
            false,
            { isSuccess, adNetworkInfo ->
                adPlatform = adNetworkInfo?.sdkName
                // A show event is tracked only when the load succeeds; a failure still records the
                // SDK name.
                if (isSuccess) {
                    TrackUtil.adShow(
                        feedId,
                        "信息流广告",
                        adNetworkInfo?.slotId,
                        adNetworkInfo?.ecpm,
                        partNo,
                        skitsId,
                        skitsName,
                        skitsSource,
                        "短剧解锁弹窗--信息流广告",
                        sdkName = adPlatform,
                        mediationAdEcpmInfo = adNetworkInfo
                    )
                }
            }, {
                TrackUtil.adClick(
                    feedId,
                    "信息流广告",
                    it,
                    partNo,
                    skitsId,
                    skitsName,
                    skitsSource,
                    sdkName = adPlatform,
                    pageName = "短剧解锁弹窗--信息流广告"
                )
            }
        )
    }

    /**
     * Returns the dialog so it can be chained after newInstance.
     */
    fun setBtnCallBack(callBack: ((code: Int, data: String?) -> Unit)?): UnLockDramaDialog3 {
        this.block = callBack
        return this
    }

    override fun initListener() {
        binding.tvClose.setSingleClick {
            // The item binder is released before dismissing, and the caller is then told (0,
            // null).
            adapter?.onDestroy()
            dismissAllowingStateLoss()
            block?.invoke(0, null)
        }
    }


    /**
     * Registers one binder for AdUnlockDialogButton items and hands it the dialog, so onDestroy
     * can release it.
     */
    class Adapter(var dialog: UnLockDramaDialog3) : BaseBinderAdapter() {
        private val binder: UnlockDramaDialog3ItemBinder = UnlockDramaDialog3ItemBinder(dialog)

        init {
            addItemBinder(AdUnlockDialogButton::class.java, binder, null)
        }

        fun onDestroy() {
            binder.onDestroy()
        }
    }

    companion object {

        /**
         * Drama fields may be null and are stored as given; dialogJson is required here, but a
         * blank value still makes initView close the dialog.
         */
        fun newInstance(
            dialogJson: String,
            partNo: String?,
            skitsId: String?, skitsName: String?, skitsSource: String?
        ): UnLockDramaDialog3 {
            val b = Bundle()
            b.putString("dialogJson", dialogJson)
            b.putString("skits_id", skitsId)
            b.putString("skits_name", skitsName)
            b.putString("part_no", partNo)
            b.putString("skits_source", skitsSource)
            return UnLockDramaDialog3().apply {
                arguments = b
            }
        }

    }


}
