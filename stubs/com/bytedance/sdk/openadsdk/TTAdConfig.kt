// Stand-in for the ad SDK (an ad service that cannot be had here): its init settings.
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig

class TTAdConfig private constructor() {
    var appId: String? = null
        private set
    var appName: String? = null
        private set
    var isDebug = false
        private set
    var customController: TTCustomController? = null
        private set
    var mediationConfig: MediationConfig? = null
        private set

    class Builder {
        private val config = TTAdConfig()

        fun appId(appId: String?) = apply { config.appId = appId }
        fun appName(appName: String) = apply { config.appName = appName }
        fun debug(debug: Boolean) = apply { config.isDebug = debug }
        fun customController(controller: TTCustomController) = apply { config.customController = controller }
        fun setMediationConfig(mediationConfig: MediationConfig) = apply { config.mediationConfig = mediationConfig }

        // Mediation, theme and process settings change nothing in the stand-in.
        fun useMediation(use: Boolean) = this
        fun themeStatus(status: Int) = this
        fun supportMultiProcess(support: Boolean) = this

        fun build() = config
    }
}
