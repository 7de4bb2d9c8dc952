/*
 * Requests reward ad data from the backend, then loads a rewarded video through XRewardAd and
 * passes its events to the caller's adLoadCallback. Call requestAd first: the extra field of its
 * success result becomes the custom data for loadAd, and a request failure reports onShow(false).
 * Reward verification goes back to the backend through Request.adComplete. The loaded XRewardAd is
 * kept in xRewardAd until destroy releases it.
 */
package com.net.common.ad

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.IRewardAdLoadListener
import com.zalrotia.xadv2.ITrackListener
import com.zalrotia.xadv2.XRewardAd
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.util.TrackUtil
import com.xy.common.ext.debugLog

class RewardAd(
    var activity: AppCompatActivity,
    var userId: String,
    var amount: Int
){


    /**
     * Set this before requestAd; while it is null, the show, close, click and verify results are
     * dropped.
     */
    var adLoadCallback: IRewardAdLoadListener?=null
    var xRewardAd: XRewardAd?=null

    /**
     * trackAdName is added as an extra label to the request and return tracking events for this
     * load.
     */
    fun requestAd(adId: String, bizParams: String? = null, trackAdName: String,){
        Request.adRequestForReward(adId,bizParams).request(
            success = { beans-> loadAd(beans?.extra, adId, object : ITrackListener {
                override fun adRequest(adId: String) {
                    TrackUtil.adRequest(adId, "激励视频广告", trackAdName)
                }

                override fun adReturn(adId: String?, adCode: String?, platformName: String?) {
                    TrackUtil.adReturn(adId, "激励视频广告", trackAdName)
                }

            })},
            errorBlock = {
                debugLog("RewardAd 创建预付款订单异常，error = ${it.message}","adLoad")
                adLoadCallback?.onShow(false)
            }
        )
    }

    private fun loadAd(customData: String?=null,
                       adId: String,
                       trackListener: ITrackListener? = null) {
        // A new XRewardAd is built for each load and stored so that destroy can release it.
        xRewardAd = XRewardAd(activity)
        xRewardAd?.loadAd(
            customData, adId,
            object : IRewardAdLoadListener {
                override fun verifyAd(verifyResult: RewardAdVerifyResult) {
                    debugLog("RewardAd 查询订单接口","adLoad")
                    // On success the server response goes to onRewardVerify; on any request error
                    // null is passed, so the callback must read null as no reward.
                    Request.adComplete(verifyResult).request(
                        success = { adLoadCallback?.onRewardVerify(it) },
                        errorBlock = { adLoadCallback?.onRewardVerify(null) },
                    )
                }

                // This is not forwarded to adLoadCallback, so reward results reach the caller only
                // through verifyAd.
                override fun onRewardVerify(bean: GainRewardBean?) {
                    super.onRewardVerify(bean)
                }

                override fun onAdClosed() {
                    adLoadCallback?.onAdClosed()
                }


                override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                    adLoadCallback?.onShow(result, adId, ecpmInfo)
                }

                override fun onAdClick(adId: String?,codeBits: String?) {
                    adLoadCallback?.onAdClick(adId,codeBits)
                }
            }, trackListener)
    }

    fun destroy() {
        // The body runs only while an ad is held, so a second destroy call does nothing.
        xRewardAd?.also {
            it.destroy()
            xRewardAd=null
        }
    }

}
