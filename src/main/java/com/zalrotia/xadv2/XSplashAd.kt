/*
 * Loads a splash ad into the given container: loadAd logs the id and the warm-start flag, wraps
 * the id in a splash AdSlot and hands it to loadIntoContainer with the tracker and the listener's
 * show, click and close callbacks; warmStart is only logged here.
 */
package com.zalrotia.xadv2

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAd
import com.xy.common.ext.debugLog

/** 开屏广告，渲染到容器中；warmStart 为热启动 */
class XSplashAd(
    private val activity: AppCompatActivity,
    private val warmStart: Boolean,
    private val container: ViewGroup,
) {

    fun loadAd(adId: String, listener: ISplashAdLoadListener, trackListener: ITrackListener) {
        debugLog("开屏广告加载 adId = $adId warmStart = $warmStart", "adLoad")
        loadIntoContainer(
            activity, AdSlot(TTAd.SPLASH, adId), container, trackListener,
            listener::onShow, listener::onAdClick, listener::onAdClosed,
        )
    }
}
