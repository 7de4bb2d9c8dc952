// Stand-in for the ad SDK (an ad service that cannot be had here): the app's privacy switches.
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig

/** What the SDK may read on the device; the app overrides each switch. */
abstract class TTCustomController {
    open fun isCanUseLocation(): Boolean = true
    open fun isCanUsePhoneState(): Boolean = true
    open fun isCanUseWifiState(): Boolean = true
    open fun isCanUseAndroidId(): Boolean = true
    open fun isCanUseWriteExternal(): Boolean = true
    open fun getMediationPrivacyConfig(): MediationPrivacyConfig? = null
}
