// Stand-in for the ad SDK (an ad service that cannot be had here): a loaded ad. Feed and splash
// ads put a plain view into their container; interstitial and reward ads only count as shown.
// The user's actions are plain calls: click(), close(), watchToEnd().
package com.bytedance.sdk.openadsdk

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import java.util.UUID

/** What to load: the ad type, its code id and, for reward ads, the user and custom data. */
class AdSlot(
    val type: Int,
    val codeId: String?,
    val widthDp: Int = 0,
    val heightDp: Int = 0,
    val userId: String? = null,
    val mediaExtra: String? = null,
)

class TTAd internal constructor(val slot: AdSlot) {

    interface Listener {
        fun onShow()
        fun onClick()
        fun onClose()
        /** Reward ads watched to the end: the payload the app's server verifies. */
        fun onRewardArrived(transId: String, userId: String?, mediaExtra: String?) {}
    }

    /** The stand-in holds no auction, so an ad has no ECPM. */
    val ecpmInfo = MediationAdEcpmInfo("standin", slot.codeId)
    private var listener: Listener? = null
    private var shown = false
    private var destroyed = false

    fun isReady() = !shown && !destroyed

    fun render(container: ViewGroup, listener: Listener) {
        val density = container.resources.displayMetrics.density
        val view = TextView(container.context).apply {
            text = "广告"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            setOnClickListener { click() }
        }
        val width = if (slot.widthDp > 0) (slot.widthDp * density).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        val height = if (slot.heightDp > 0) (slot.heightDp * density).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
        container.addView(view, ViewGroup.LayoutParams(width, height))
        show(listener)
    }

    fun show(listener: Listener) {
        this.listener = listener
        shown = true
        current = this
        Handler(Looper.getMainLooper()).post { this.listener?.onShow() }
    }

    fun click() {
        listener?.onClick()
    }

    fun watchToEnd() {
        if (slot.type == REWARD) listener?.onRewardArrived(UUID.randomUUID().toString(), slot.userId, slot.mediaExtra)
    }

    fun close() {
        listener?.onClose()
        listener = null
    }

    fun destroy() {
        destroyed = true
        listener = null
    }

    companion object {
        const val FEED = 1
        const val INSERT = 2
        const val REWARD = 3
        const val SPLASH = 4

        /** The ad the user sees now. */
        var current: TTAd? = null
    }
}
