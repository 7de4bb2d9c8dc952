/*
 * Declares the ad module's four Retrofit endpoints, each returning a Call of BaseResponse, so the
 * caller decides whether to execute or enqueue it. Three are form-encoded POSTs: init config built
 * from any field map, the aupec payload with its timestamp and key, and the order, whose null
 * fields Retrofit leaves out of the form. rewardVerify instead sends the whole
 * RewardAdVerifyResult as a request body, serialized by the configured converter.
 */
package com.zalrotia.xadv2.net

import com.xy.network.BaseResponse
import com.zalrotia.xadv2.bean.AdInitConfigData
import com.zalrotia.xadv2.bean.AdOrderInfo
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AdApi {

    @FormUrlEncoded
    @POST("ad/initConfig")
    fun requestAdInitData(@FieldMap map: HashMap<String, String>): Call<BaseResponse<AdInitConfigData>>

    @FormUrlEncoded
    @POST("ad/aupec")
    fun postAupec(
        @Field("aupecTimestamp") timestamp: String,
        @Field("data") data: String,
        @Field("aupecKey") key: String,
    ): Call<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("ad/order")
    fun orderAdInfo(
        @Field("bizParams") bizParams: String?,
        @Field("bizAdType") bizAdType: String?,
        @Field("nextPreload") nextPreload: String?,
    ): Call<BaseResponse<AdOrderInfo>>

    @POST("ad/rewardVerify")
    fun rewardVerify(@Body result: RewardAdVerifyResult): Call<BaseResponse<GainRewardBean>>
}
