package com.zalrotia.xadv2

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * Loads one ad of the slot (request and return tracked), has display show it and passes its
 * show, click and close on; a failed load is a failed show. The ad is destroyed with the activity.
 */
internal fun loadAndShowAd(
    activity: AppCompatActivity,
    slot: AdSlot,
    trackListener: ITrackListener?,
    onShow: (Boolean, String?, MediationAdEcpmInfo?) -> Unit,
    onClick: (String?, String?) -> Unit,
    onClose: () -> Unit,
    display: (TTAd, TTAd.Listener) -> Unit,
) {
    val adId = slot.codeId
    // No request event when the slot has no codeId.
    adId?.let { trackListener?.adRequest(it) }
    TTAdSdk.loadAd(slot, object : TTAdSdk.LoadListener {
        override fun onLoad(ad: TTAd) {
            // Return is tracked only on load; a failed load reports through onShow(false).
            trackListener?.adReturn(adId, ad.ecpmInfo.slotId, ad.ecpmInfo.sdkName)
            // Tied to the activity before display, so the ad is destroyed even if it is never
            // shown.
            activity.destroyWith(ad)
            display(ad, object : TTAd.Listener {
                override fun onShow() = onShow(true, adId, ad.ecpmInfo)
                override fun onClick() = onClick(adId, ad.ecpmInfo.slotId)
                override fun onClose() = onClose()
            })
        }

        // The failure passes its error info in place of the ad's ecpm info.
        override fun onError(info: MediationAdEcpmInfo) = onShow(false, adId, info)
    })
}

/** Feed and splash: the ad's view goes into the container and leaves it on close. */
internal fun loadIntoContainer(
    activity: AppCompatActivity,
    slot: AdSlot,
    container: ViewGroup,
    trackListener: ITrackListener?,
    onShow: (Boolean, String?, MediationAdEcpmInfo?) -> Unit,
    onClick: (String?, String?) -> Unit,
    onClosed: () -> Unit,
) = loadAndShowAd(activity, slot, trackListener, onShow, onClick, onClose = {
    container.removeAllViews()
    onClosed()
}) { ad, adListener ->
    container.removeAllViews()
    // The container is emptied first so a new ad replaces the old one rather than stacking.
    ad.render(container, adListener)
}

/**
 * The observer is never removed; it only destroys the ad on ON_DESTROY.
 */
internal fun AppCompatActivity.destroyWith(ad: TTAd) {
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) ad.destroy()
    })
}
