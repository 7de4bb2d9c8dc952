/*
 * Loads one feed ad of the given dp size and renders it into the container, which is cleared
 * before rendering and again on close.
 */
package com.zalrotia.xadv2

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAd

/** 信息流广告，渲染到容器中；heightDp 为 0 时高度自适应 */
class XFeedAd(private val activity: AppCompatActivity, private val widthDp: Int, private val heightDp: Int) {

    fun loadAd(adId: String, container: FrameLayout, listener: IFeedAdLoadListener, trackListener: ITrackListener) {
        loadIntoContainer(
            activity, AdSlot(TTAd.FEED, adId, widthDp, heightDp), container, trackListener,
            listener::onShow, listener::onAdClick, listener::onAdClosed,
        )
    }
}
