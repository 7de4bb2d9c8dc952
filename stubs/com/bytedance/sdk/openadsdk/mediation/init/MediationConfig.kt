// Stand-in for the ad SDK (an ad service that cannot be had here): its mediation settings.
package com.bytedance.sdk.openadsdk.mediation.init

/** The user segment used to pick ads; the stand-in keeps it only. */
class MediationConfigUserInfoForSegment

class MediationConfig private constructor(val segment: MediationConfigUserInfoForSegment?) {
    class Builder {
        private var segment: MediationConfigUserInfoForSegment? = null

        fun setMediationConfigUserInfoForSegment(segment: MediationConfigUserInfoForSegment?) =
            apply { this.segment = segment }

        fun build() = MediationConfig(segment)
    }
}

/** Personalised-ad switches that the app gives through its TTCustomController. */
abstract class MediationPrivacyConfig {
    open fun isLimitPersonalAds(): Boolean = false
    open fun isProgrammaticRecommend(): Boolean = true
}
