// Stand-in for the ad SDK (an ad service that cannot be had here): its init settings.
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig

class TTAdConfig private constructor() {
    var appId: String? = null
        private set
    var customController: TTCustomController? = null
        private set

    class Builder {
        private val config = TTAdConfig()

        fun appId(appId: String?) = apply { config.appId = appId }
        fun customController(controller: TTCustomController) = apply { config.customController = controller }

        // Name, debug, mediation, theme and process settings change nothing in the stand-in.
        fun appName(appName: String) = this
        fun debug(debug: Boolean) = this
        fun setMediationConfig(mediationConfig: MediationConfig) = this
        fun useMediation(use: Boolean) = this
        fun themeStatus(status: Int) = this
        fun supportMultiProcess(support: Boolean) = this

        fun build() = config
    }
}
