/*
 * Declares the Retrofit endpoints of the app server. Each method returns an unexecuted Call that
 * wraps the payload in BaseResponse. Paths are relative, so they resolve against the base URL of
 * the Retrofit instance that creates this interface. GET endpoints pass arguments as query
 * parameters, and a null query value is left out of the URL.
 */
package com.net.common.network

import com.net.common.bean.AdConfigBean
import com.net.common.bean.GlobalConfigBean
import com.net.common.bean.ModuleData
import com.net.common.bean.PushNotifyBean
import com.net.common.bean.SearchTextConfigBean
import com.net.common.bean.UserInfoBean
import com.net.hlvideo.bean.DramaResultData
import com.net.hlvideo.bean.EpisodeBean
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.bean.RecentlyBrowserDramaBean
import com.xy.network.BaseResponse
import com.zalrotia.xadv2.bean.AdOrderInfo
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** 应用接口 */
interface ApiService {

    @GET("app/adConfig")
    fun adConfig(): Call<BaseResponse<AdConfigBean>>

    @GET("app/globalConfig")
    fun globalConfig(): Call<BaseResponse<GlobalConfigBean>>

    @GET("user/info")
    fun userInfo(): Call<BaseResponse<UserInfoBean>>

    /**
     * A null dramaId sends no dramaId parameter.
     */
    @GET("drama/episodes")
    fun episodeList(@Query("dramaId") dramaId: String?): Call<BaseResponse<List<EpisodeBean>>>

    @GET("drama/moduleList")
    fun getModuleList(@Query("pageCode") pageCode: String): Call<BaseResponse<ModuleData>>

    @GET("drama/homeTab")
    fun haoLuHomeVideoTab(): Call<BaseResponse<HaoLuHomeVideoTabBean>>

    @GET("drama/recentlyBrowser")
    fun recentlyBrowserDrama(): Call<BaseResponse<RecentlyBrowserDramaBean>>

    @GET("drama/searchTextConfig")
    fun searchTextConfigData(): Call<BaseResponse<SearchTextConfigBean>>

    /**
     * Paged list; a null category is left out of the query, while page and pageSize are always
     * sent.
     */
    @GET("drama/list")
    fun dramaList(@Query("category") category: String?, @Query("page") page: Int, @Query("pageSize") pageSize: Int): Call<BaseResponse<DramaResultData>>

    /**
     * Sent as form fields; a null bizParams is not sent.
     */
    @FormUrlEncoded
    @POST("ad/order")
    fun adRequestForReward(@Field("adId") adId: String, @Field("bizParams") bizParams: String?): Call<BaseResponse<AdOrderInfo>>

    /**
     * The result object is sent as the request body, serialised by the converter registered on
     * Retrofit.
     */
    @POST("ad/rewardVerify")
    fun adComplete(@Body result: RewardAdVerifyResult): Call<BaseResponse<GainRewardBean>>

    @GET("push/notifyData")
    fun pushNotifyData(): Call<BaseResponse<PushNotifyBean>>

    /**
     * POST with no body or parameters.
     */
    @POST("push/purchaseOrder")
    fun createPurchaseOrder(): Call<BaseResponse<PushNotifyBean>>
}
