/*
 * Drives RewardAd through order, load, show, watching to the end and the server's reward, then
 * repeats the request with the API pointed at an unreachable server. An IRewardAdLoadListener
 * appends onShow results and rewards to lists, so the test waits on their sizes and asserts the
 * whole sequence at the end.
 */
package com.net.common.ad

import com.bytedance.sdk.openadsdk.TTAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.net.common.network.ApiService
import com.net.common.network.Request
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.xy.network.NetworkManager
import com.zalrotia.xadv2.IRewardAdLoadListener
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.ApiTest
import testsupport.startAds
import testsupport.tracked
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class RewardAdTest : ApiTest() {

    @Test
    fun `a loaded ad is tracked as requested and returned, a verified reward reaches onRewardVerify, a failed order gives onShow(false)`() {
        startAds()
        val shows = mutableListOf<Boolean>()
        val rewards = mutableListOf<GainRewardBean?>()
        val ad = RewardAd(Robolectric.buildActivity(DramaDetailActivity::class.java).setup().get(), "user-1", 1)
        ad.adLoadCallback = object : IRewardAdLoadListener {
            override fun verifyAd(verifyResult: RewardAdVerifyResult) {}
            override fun onRewardVerify(bean: GainRewardBean?) {
                rewards += bean
            }
            override fun onAdClosed() {}
            override fun onAdClick(adId: String?, codeBits: String?) {}
            override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                shows += result
            }
        }
        val name = "reward-${System.nanoTime()}"
        ad.requestAd("102000001", "biz", name)
        waitUntil("shown") { shows.isNotEmpty() }
        // Only ad_request and ad_return are expected under this name; no show event is tracked
        // here.
        waitUntil("tracking") { tracked(name).size == 2 }
        assertEquals(listOf("ad_request", "ad_return"), tracked(name).map { it.getString("event") }.sorted())
        // Watching to the end leads through verification to a single reward of 30 in
        // onRewardVerify.
        TTAd.current!!.watchToEnd()
        waitUntil("verified") { rewards.isNotEmpty() }
        assertEquals(listOf(true), shows)
        assertEquals(30, rewards.single()!!.rewardAmount)

        // The server cannot be reached: no order, no ad.
        Request.api = NetworkManager.buildWithBaseUrl("http://localhost:1/", "down").createService(ApiService::class.java)
        // Same id as before and only the API changed, so the false onShow result comes from the
        // failed order, with no ad shown.
        ad.requestAd("102000001", "biz", "reward")
        waitUntil("order failure") { shows.size == 2 }
        assertEquals(listOf(true, false), shows)
    }
}
