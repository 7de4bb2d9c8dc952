// Stand-in for the ad SDK (an ad service that cannot be had here): its mediation settings.
package com.bytedance.sdk.openadsdk.mediation.init

/** The user segment used to pick ads; the stand-in does not pick. */
class MediationConfigUserInfoForSegment

class MediationConfig private constructor() {
    class Builder {
        fun setMediationConfigUserInfoForSegment(segment: MediationConfigUserInfoForSegment?) = this

        fun build() = MediationConfig()
    }
}

/** Personalised-ad switches that the app gives through its TTCustomController. */
abstract class MediationPrivacyConfig {
    open fun isLimitPersonalAds(): Boolean = false
    open fun isProgrammaticRecommend(): Boolean = true
}
