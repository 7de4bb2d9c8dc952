package com.zalrotia.xadv2

/** 广告加载动画，由宿主 Activity 实现 */
interface IAdLoading {
    /** Shows the loading view; it ends when the launching job is cancelled. */
    suspend fun showAdLoading(loadingType: String?)

    fun dismissAdLoading(type: String? = null, delay: Long = 0, isForce: Boolean = false)
}
