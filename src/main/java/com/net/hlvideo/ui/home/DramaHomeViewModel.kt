/*
 * Loads the drama home tab's data and reshapes it into row items for the list. Each page of dramas
 * comes from the factory picked by the source, is laid out as single, triple (mixed) or double
 * rows, gets feed ad placeholders at a start row and a fixed interval, and is posted to
 * mDramaMultipleListData. The counters totalListRow, countADRow, listPage and noMoreData are
 * shared across pages, and only a call with firstLoad true resets them. In triple style, the first
 * page waits for the module request, whose showcase feeds the placeholder getters. Tabs, recently
 * browsed dramas and the search config each post to their own LiveData.
 */
package com.net.hlvideo.ui.home

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.net.common.MyApplication
import com.net.common.bean.FeedAdBean
import com.net.common.bean.ModuleData
import com.net.common.bean.SearchTextConfigBean
import com.net.common.ext.isNull
import com.net.common.ext.request
import com.net.common.manager.DataStoreManager
import com.net.common.network.Request
import com.net.common.ui.main.tab.TabViewModel
import com.net.common.util.ToastUtil
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaHomeBannerBean
import com.net.hlvideo.bean.DramaHomeModuleBannerBean
import com.net.hlvideo.bean.DramaListDoubleBean
import com.net.hlvideo.bean.DramaListMultipleFirstBean
import com.net.hlvideo.bean.DramaListMultipleSecondBean
import com.net.hlvideo.bean.DramaListSingleBean
import com.net.hlvideo.bean.DramaResultData
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.bean.RecentlyBrowserDramaBean
import com.net.hlvideo.drama.DramaManager
import com.net.hlvideo.drama.factory.IDramaFactory
import com.xtheme.bean.XThemeBannerModuleBean
import com.xtheme.bean.XThemeShowcaseBean
import com.xy.xframework.command.SingleLiveEvent

import kotlinx.coroutines.launch

/**
 * 主页面--推荐列表
 */
class DramaHomeViewModel(application: Application) : TabViewModel(application) {
    /**
     * Set by getModuleResourceData: it stays true unless a module result came back whose showcase
     * totalList or banner image list is non-empty.
     */
    var moduleDataIsNull = true
    /**
     * Becomes true when the source reports no more pages or a later page comes back empty; only
     * initFirstLoad sets it back to false.
     */
    var noMoreData = false

    /**
     * Zero or negative values make addAdItem skip ad insertion; initFirstLoad may replace the
     * default from config.
     */
    private var startADRow = 4 // feed流广告从第几条开始
    /**
     * After each ad, countADRow moves on by this value plus one, so with 7 there are seven content
     * rows between two ads.
     */
    private var intervalADRow = 7 // feed流广告间隔的条数
    /**
     * Running count of rows across all pages posted so far, inserted ads included.
     */
    var totalListRow = 0
    /**
     * Absolute position in the combined list where the next ad goes; it starts at startADRow.
     */
    var countADRow = 0
    private val listPageSize = 20
    /**
     * Advanced only on a successful response, so a failed request asks for the same page again.
     */
    var listPage = 0   //列表当前页码
    /**
     * Set by the module request; the placeholder getters read it when the first triple page is
     * built.
     */
    var showCaseBean: XThemeShowcaseBean? = null
    private var mPageCode = "dramaHomePage"

    /**
     * Each page is posted as its own list; an empty list means the page failed or had nothing
     * left.
     */
    val mDramaMultipleListData: SingleLiveEvent<List<Any>> by lazy {
        SingleLiveEvent<List<Any>>()
    }

    val tabListData: SingleLiveEvent<HaoLuHomeVideoTabBean> by lazy {
        SingleLiveEvent<HaoLuHomeVideoTabBean>()
    }
    val searchConfigData: SingleLiveEvent<SearchTextConfigBean> by lazy {
        SingleLiveEvent<SearchTextConfigBean>()
    }

    /**
     * Gets null from the request's callback branch, so observers must handle null.
     */
    var mRecentlyBrowserData: MutableLiveData<RecentlyBrowserDramaBean> = MutableLiveData()

    /**
     * Converts the absolute ad position into an index inside this page. Trace with start 4 and
     * interval 7: a 10-row first page gets an ad at index 4, making 11 rows, and the next ad
     * position becomes 12. A second page of 10 then gets ads at indexes 1 and 9.
     */
    fun addAdItem(itemList: MutableList<Any>, showFeedAd: String? = null) {
        // A null showFeedAd does not disable ads; only the exact string "0" does.
        if (intervalADRow <= 0 || startADRow <= 0 || showFeedAd == "0") {
            return
        }
        // This page's rows begin at this absolute position, so countADRow minus it is the local
        // index.
        val beforeListCount: Int = totalListRow  //增加广告之前的列表数量
        totalListRow += itemList.size
        while (countADRow < totalListRow) {
            val pos: Int = countADRow - beforeListCount
            if (pos < itemList.size) {
                // Inserting shifts later items, so the total is bumped and the next position
                // counts the enlarged list.
                itemList.add(pos, FeedAdBean())
                totalListRow++
                countADRow += (intervalADRow + 1)
            } else {
                return
            }
        }
    }

    /**
     * 获取自定义模块资源数据
     */
    fun getModuleResourceData(callback: ((ModuleData?) -> Unit)? = null) {
        // The callback branch clears the showcase and still invokes the caller with null, so the
        // triple layout is built without modules.
        request(
            Request.getModuleList(mPageCode),
            this,
            callback = {
                showCaseBean = null
                moduleDataIsNull = true
                callback?.invoke(null)
            },
            success = {
                showCaseBean = it?.indexShowcaseItem
                this.moduleDataIsNull = (it == null) || ((it.indexShowcaseItem?.totalList.isNullOrEmpty()) && it.bannerItem?.appResourceImageVoList.isNullOrEmpty())
                callback?.invoke(it)
            })
    }

    /**
     * Ads are added only when bannerAdSwitch is 1 and a feedHomeBanner config exists. index +
     * adCount always equals the current size, so every add appends. With three banners and ads on:
     * when firstShowBannerAdSwitch is 1 the order is ad, b1, ad, b2, ad, b3; otherwise it is b1,
     * ad, b2, ad, b3, ad.
     */
    fun handleBannerList(banner: XThemeBannerModuleBean): DramaHomeModuleBannerBean {
        val resultBean = DramaHomeModuleBannerBean()
        val bannerList = mutableListOf<DramaHomeBannerBean>()
        val conf: Int? = DataStoreManager.globalConfig.homeFeedAdConfig?.bannerAdSwitch
        val firstShowAd: Int? = DataStoreManager.globalConfig.homeFeedAdConfig?.firstShowBannerAdSwitch
        val feedAdConfig = DataStoreManager.adConfig.feedHomeBanner

        if (firstShowAd == 1) {
            var adCount = 0 // 已插入的广告数量
            banner.appResourceImageVoList?.forEachIndexed { index, serverBannerBean ->
                if (conf == 1 && !feedAdConfig.isNull()) {
                    // This ad placeholder carries no image or link, only showFeedAdFlag 1.
                    bannerList.add(index + adCount, DramaHomeBannerBean().apply { showFeedAdFlag = 1 })
                    adCount++
                }
                bannerList.add(index + adCount, DramaHomeBannerBean().apply {
                    imageUrl = serverBannerBean.imageUrl
                    linkUrl = serverBannerBean.linkUrl
                    delayTime = serverBannerBean.delayTime.toString()
                    changeTime = serverBannerBean.intervalTime.toString()
                    resourceId = serverBannerBean.resourceId
                    resourceName = serverBannerBean.name
                    showFeedAdFlag = 0
                })
            }
        } else {
            var adCount = 0 // 已插入的广告数量
            banner.appResourceImageVoList?.forEachIndexed { index, serverBannerBean ->
                bannerList.add(index + adCount, DramaHomeBannerBean().apply {
                    imageUrl = serverBannerBean.imageUrl
                    linkUrl = serverBannerBean.linkUrl
                    delayTime = serverBannerBean.delayTime.toString()
                    changeTime = serverBannerBean.intervalTime.toString()
                    resourceId = serverBannerBean.resourceId
                    resourceName = serverBannerBean.name
                    showFeedAdFlag = 0
                })
                // In this branch each ad follows its banner, so adCount is raised before the index
                // is computed.
                if (conf == 1 && !feedAdConfig.isNull()) {
                    adCount++
                    bannerList.add(index + adCount, DramaHomeBannerBean().apply { showFeedAdFlag = 1 })
                }
            }
        }
        resultBean.bannerList = bannerList
        return resultBean
    }

    /**
     * Wraps each drama in its own single-row bean and writes uiColorStyle onto the passed
     * DramaBean itself. Styles cycle by index modulo 3: items 0 and 3 get styleMain, 1 and 4
     * styleSecond, 2 and 5 styleThird. The cycle restarts on every call.
     */
    fun handleSingleList(resultList: List<DramaBean>): MutableList<Any> {
        val listData = mutableListOf<Any>()
        resultList.forEachIndexed { index, bean ->
            val place = index % 3
            val singleBean = DramaListSingleBean()
            with(singleBean.listSingle) {
                bean.uiColorStyle = if (place == 1) {
                    "styleSecond"
                } else if (place == 2) {
                    "styleThird"
                } else {
                    "styleMain"
                }
                add(bean)
            }
            listData.add(singleBean)
        }
        return listData
    }

    /**
     * The config is read as "start@interval": "3@5" gives start 3 and interval 5. start is
     * assigned before interval is parsed, so "3@x" changes only startADRow before the exception is
     * caught. Without a usable config the last values stay in place.
     */
    private fun initFirstLoad() {
        val adPosConfig = DataStoreManager.globalConfig.app_new_home_ad_add_position
        if (!adPosConfig.isNullOrEmpty() && adPosConfig.contains("@")) {
            try {
                val data = adPosConfig.split("@")
                if (data.size > 1) {
                    startADRow = data[0].toInt()
                    intervalADRow = data[1].toInt()
                }
            } catch (e: Exception) {
                e.message
            }
        }
        totalListRow = 0
        // Ad positions restart at startADRow because totalListRow was just reset to zero.
        countADRow = startADRow
        noMoreData = false
    }


    /**
     * 获取短剧列表
     */
    fun getDramaResource(
        uiStyleCode: String?,
        category: String?,
        videoSourceFrom: String?,
        showFeedAd: String? = null,
        firstLoad: Boolean,
        retryCount: Int = 1
    ) {
        // Must be true on refresh, or page numbers and ad positions carry on from the previous
        // list.
        if (firstLoad) {
            listPage = 0
            initFirstLoad()
        }
        // The page number sent to the source; it is stored in listPage only once the response
        // succeeds.
        val currentPage = listPage + 1
        DramaManager.factory(videoSourceFrom)
            .requestDramaByCategory(category, currentPage, listPageSize, viewModelScope,
                object : IDramaFactory.IDramaCallback {
                    override fun onError(code: Int, msg: String?) {
                        // For -404 the request is retried while retryCount is at most 5, giving
                        // six attempts. The last attempt shows a toast and re-initializes the ads
                        // and DramaManager, but posts no list.
                        if (code == -404) {
                            if (retryCount > 5) {
                                ToastUtil.show("网络异常，正在重试")
                                MyApplication.instance.initAd()
                                DramaManager.init(MyApplication.instance)
                            } else {
                                // The retry is launched in viewModelScope with no delay and keeps
                                // the same firstLoad, so a first-load retry resets the counters
                                // again.
                                viewModelScope.launch {
                                    // 重试加载
                                    getDramaResource(
                                        uiStyleCode,
                                        category,
                                        videoSourceFrom,
                                        showFeedAd,
                                        firstLoad,
                                        retryCount + 1
                                    )
                                }
                            }
                            return
                        }
                        // Other errors follow the same retry count. After that, an empty list is
                        // posted so the UI can stop loading.
                        if (retryCount > 5) {
                            ToastUtil.show("获取短剧列表失败：${msg}(${code})，请稍后重试")
                            mDramaMultipleListData.value = arrayListOf()
                        } else {
                            viewModelScope.launch {
                                // 重试加载
                                getDramaResource(
                                    uiStyleCode,
                                    category,
                                    videoSourceFrom,
                                    showFeedAd,
                                    firstLoad,
                                    retryCount + 1
                                )
                            }
                        }
                    }

                    override fun onSuccess(resultData: DramaResultData?, info: Map<String, Any>?) {
                        if (resultData != null && resultData.resultList.size > 0) {
                            // A non-empty page sets noMoreData from hasMore directly.
                            noMoreData = !resultData.hasMore
                            listPage = currentPage
                            if (uiStyleCode == "single") {
                                //单列样式
                                val listData: MutableList<Any> = handleSingleList(resultData.resultList)
                                addAdItem(listData, showFeedAd)
                                mDramaMultipleListData.value = listData
                            } else if (uiStyleCode == "triple") {
                                // The mixed layout is posted only from inside the module callback,
                                // so it arrives after a second request. addAdItem is not called
                                // here, so totalListRow stays zero and page two's ads are counted
                                // from the start of page two.
                                if (listPage == 1 || firstLoad) {
                                    //混合样式
                                    getModuleResourceData {
                                        val listData = mutableListOf<Any>()
                                        it?.apply {
                                            if (bannerItem != null && (bannerItem!!.appResourceImageVoList?.size
                                                    ?: 0) > 0
                                            ) {
                                                // The banner row is added only when the banner has
                                                // at least one image.
                                                listData.add(handleBannerList(bannerItem!!))
                                            }
                                            if (indexShowcaseItem != null) {
                                                listData.add(indexShowcaseItem!!)
                                            }
                                        }
                                        // Rows are split as up to 10 into the first grid, the next
                                        // 10 into the second, and the rest as single rows. For
                                        // example, 25 results give 10, 10 and 5 single rows.
                                        val listSize = resultData.resultList.size
                                        if (listSize > 0) {
                                            val firstBean = DramaListMultipleFirstBean()
                                            firstBean.listMultipleFirst = resultData.resultList.subList(0, listSize.coerceAtMost(10))
                                            // 设置推荐位的占位距离
                                            firstBean.showPlaceHolder10dp = showPlace10dp
                                            firstBean.showPlaceHolder8dp = showPlace8dp
                                            listData.add(firstBean)
                                            if (listSize > 10) {
                                                val secondBean = DramaListMultipleSecondBean()
                                                secondBean.listMultipleSecond = resultData.resultList.subList(10, listSize.coerceAtMost(20))
                                                listData.add(secondBean)
                                            }
                                            if (listSize > 20) {
                                                listData.addAll(handleSingleList(resultData.resultList.subList(20, listSize)))
                                            }
                                        }
                                        mDramaMultipleListData.value = listData
                                    }
                                } else {
                                    //单列样式
                                    val listData: MutableList<Any> = handleSingleList(resultData.resultList)
                                    addAdItem(listData, showFeedAd)
                                    mDramaMultipleListData.value = listData
                                }
                            } else {
                                //双列样式
                                var listData = mutableListOf<Any>()
                                var listSingleData = DramaListDoubleBean()
                                resultData.resultList.forEachIndexed { index, bean ->
                                    listSingleData.listDouble.add(bean)
                                    if (listSingleData.listDouble.size == 2 || index == resultData.resultList.size - 1) {
                                        listData.add(listSingleData)
                                        listSingleData = DramaListDoubleBean()
                                    }
                                }
                                // Ad positions here count paired rows, not dramas.
                                addAdItem(listData, showFeedAd)
                                mDramaMultipleListData.value = listData
                            }
                        } else {
                            // An empty or null first page posts an empty list but leaves listPage
                            // at 0 and noMoreData false. Any other empty page marks the end and
                            // advances listPage.
                            if (firstLoad && currentPage == 1) {
                                mDramaMultipleListData.value = arrayListOf()
                            } else {
                                noMoreData = true
                                listPage = currentPage
                                mDramaMultipleListData.value = arrayListOf()
                            }
                        }
                    }
                })

    }

    // 获取短剧列表 - 分类列表
    fun getHomeTabCategoryList() {
        // Only success posts; tabListData gets nothing on failure.
        request(
            Request.haoLuHomeVideoTab,
            this,
            success = {
                tabListData.value = it
            })
    }


    fun getRecentlyBrowserDrama() {
        request(
            Request.recentlyBrowserDrama,
            this,
            callback = {
                mRecentlyBrowserData.value = null
            },
            success = {
                mRecentlyBrowserData.value = it
            })
    }

    /**
     * True when the showcase has images and either the up or the down list holds more than 2. For
     * example, up 3 gives true, and up 2 with down 1 gives false.
     */
    val showPlace10dp: Boolean
        get() {
            if (showCaseBean != null) {
                if (showCaseBean?.downAppResourceImageList.isNullOrEmpty() && showCaseBean?.upAppResourceImageList.isNullOrEmpty()
                ) {
                    return false
                } else {
                    val upAppSize: Int = showCaseBean?.upAppResourceImageList?.size ?: 0
                    if (upAppSize > 2) {
                        return true
                    } else {
                        val downAppSize: Int = showCaseBean?.downAppResourceImageList?.size ?: 0
                        if (downAppSize > 2) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    /**
     * True when the showcase has images and either list holds 2 or fewer, including an empty up
     * list. Up 1 with down 3 makes both this and showPlace10dp true; up 3 with down 3 makes this
     * false.
     */
    val showPlace8dp: Boolean
        get() {
            if (showCaseBean != null) {
                if (showCaseBean?.downAppResourceImageList.isNullOrEmpty() && showCaseBean?.upAppResourceImageList.isNullOrEmpty()
                ) {
                    return false
                } else {
                    val upAppSize: Int = showCaseBean?.upAppResourceImageList?.size ?: 0
                    if (upAppSize <= 2) {
                        return true
                    } else {
                        val downAppSize: Int = showCaseBean?.downAppResourceImageList?.size ?: 0
                        if (downAppSize <= 2) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    /**
     * Only success posts to searchConfigData.
     */
    fun searchTextConfigData() {
        request(
            Request.searchTextConfigData(),
            this,
            success = {
                searchConfigData.value = it
            })
    }

}
