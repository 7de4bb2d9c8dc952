/*
 * Loads one interstitial ad and shows it over the activity as soon as it loads, passing its events
 * to the listener.
 */
package com.zalrotia.xadv2

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAd

/** 插屏广告，加载后立即展示 */
class XInsertAd(private val activity: AppCompatActivity) {

    fun loadAd(adId: String, listener: IInsertAdLoadListener, trackListener: ITrackListener) {
        loadAndShowAd(
            activity, AdSlot(TTAd.INSERT, adId), trackListener,
            listener::onShow, listener::onAdClick, listener::onAdClosed,
        ) { ad, adListener -> ad.show(adListener) }
    }
}
