/*
 * Loads one reward video through the ad SDK, keeps it until it is shown or destroyed, and turns
 * its events into IRewardAdLoadListener calls. load reports both success and failure through one
 * callback, and callers tell them apart with isReady. show must follow a successful load; it
 * reports the reward with the SDK's transaction data, or a null reward when the ad closes without
 * one.
 */
package com.zalrotia.xadv2

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.bean.RewardAdVerifyResult

/**
 * 激励视频：customData 为服务端订单的自定义数据，看完后随校验数据带回。
 * loadAd 加载后立即展示；预加载时先 load，之后再 show。
 */
class XRewardAd(private val activity: AppCompatActivity, private val userId: String? = null) {

    private var ad: TTAd? = null
    private var adId: String? = null

    fun loadAd(customData: String?, adId: String, listener: IRewardAdLoadListener, trackListener: ITrackListener?) {
        trackListener?.adRequest(adId)
        // adReturn is tracked only for a ready ad, while a failed load goes to onShow false.
        load(customData, adId) { info ->
            if (isReady()) {
                trackListener?.adReturn(adId, info?.slotId, info?.sdkName)
                show(listener)
            } else {
                listener.onShow(false, adId, info)
            }
        }
    }

    /** onLoad gets the ad's info, or the failure's when it did not load. */
    internal fun load(customData: String?, adId: String?, onLoad: (MediationAdEcpmInfo?) -> Unit) {
        // Kept for the ids passed in show's callbacks.
        this.adId = adId
        // customData goes to the SDK as media extra and comes back in onRewardArrived.
        val slot = AdSlot(TTAd.REWARD, adId, userId = userId, mediaExtra = customData)
        TTAdSdk.loadAd(slot, object : TTAdSdk.LoadListener {
            override fun onLoad(ad: TTAd) {
                this@XRewardAd.ad = ad
                // The ad is destroyed with the activity even if it is never shown.
                activity.destroyWith(ad)
                onLoad(ad.ecpmInfo)
            }

            override fun onError(info: MediationAdEcpmInfo) = onLoad(info)
        })
    }

    /** Loaded and neither shown nor destroyed. */
    internal fun isReady() = ad?.isReady() == true

    internal fun show(listener: IRewardAdLoadListener) {
        // Without a loaded ad the call does nothing, and no listener method runs.
        val ad = ad ?: return
        // Fresh for each show, so each show decides on its own whether the close needs a null
        // reward.
        var rewarded = false
        ad.show(object : TTAd.Listener {
            override fun onShow() = listener.onShow(true, adId, ad.ecpmInfo)
            override fun onClick() = listener.onAdClick(adId, ad.ecpmInfo.slotId)

            override fun onRewardArrived(transId: String, userId: String?, mediaExtra: String?) {
                rewarded = true
                listener.verifyAd(RewardAdVerifyResult().also {
                    it.transId = transId
                    it.userId = userId
                    it.customData = mediaExtra
                })
            }

            override fun onClose() {
                // Closing before the reward arrives reports a null reward first, then the close.
                if (!rewarded) listener.onRewardVerify(null)
                listener.onAdClosed()
            }
        })
    }

    /**
     * Clearing the field makes isReady false and turns any later show into a no-op.
     */
    fun destroy() {
        ad?.destroy()
        ad = null
    }
}
