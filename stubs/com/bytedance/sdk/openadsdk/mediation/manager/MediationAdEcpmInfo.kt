// Stand-in for the ad SDK (an ad service that cannot be had here): the bid info of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager

/** The network, slot and ecpm of an ad; errorMsg says why a load or show failed. */
class MediationAdEcpmInfo(
    val sdkName: String? = null,
    val slotId: String? = null,
    val ecpm: String? = null,
    val errorMsg: String? = null,
)
