// Stand-in for the ad SDK (an ad service that cannot be had here): init, start and ad loads.
// No network and no billing; answers arrive on the main thread as the SDK's do.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

object TTAdSdk {

    interface Callback {
        fun success()
        fun fail(code: Int, msg: String?)
    }

    interface LoadListener {
        fun onLoad(ad: TTAd)
        fun onError(info: MediationAdEcpmInfo)
    }

    /** The settings of the last init, privacy controller included. */
    var config: TTAdConfig? = null
        private set
    private var started = false

    fun init(context: Context, config: TTAdConfig) {
        this.config = config
        started = false
    }

    /** Succeeds once init has given an app id. */
    fun start(callback: Callback) {
        when {
            config == null -> callback.fail(4000, "sdk not init")
            config?.appId.isNullOrBlank() -> callback.fail(4001, "app id is blank")
            else -> {
                started = true
                callback.success()
            }
        }
    }

    fun updateAdConfig(config: TTAdConfig) {
        this.config = config
    }

    /** Loads one ad of the slot; fails before start or without a code id. */
    fun loadAd(slot: AdSlot, listener: LoadListener) {
        Handler(Looper.getMainLooper()).post {
            when {
                !started -> listener.onError(MediationAdEcpmInfo(slotId = slot.codeId, errorMsg = "sdk not started"))
                slot.codeId.isNullOrBlank() -> listener.onError(MediationAdEcpmInfo(errorMsg = "code id is blank"))
                else -> listener.onLoad(TTAd(slot))
            }
        }
    }
}
