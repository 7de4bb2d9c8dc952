/*
 * Drives the home feed. onViewCreated registers a binder per row class on one load-more adapter
 * and requests the tabs, search hint and watch history; each tab list rebuilds the strip and
 * selects the first tab. select points listModel at that tab's own view model and loads page one,
 * which returns through showPage. Refresh and load more both call loadDrama, which needs select to
 * have run.
 */
package com.net.hlvideo.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.net.common.bean.FeedAdBean
import com.net.common.databinding.HaoluDramaHomeFragmentBinding
import com.net.hlvideo.bean.DramaHomeModuleBannerBean
import com.net.hlvideo.bean.DramaListDoubleBean
import com.net.hlvideo.bean.DramaListMultipleFirstBean
import com.net.hlvideo.bean.DramaListMultipleSecondBean
import com.net.hlvideo.bean.DramaListSingleBean
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.bean.HistoryTodayBean
import com.net.hlvideo.ui.favorite.adapter.RecentlyTodayBinder
import com.net.hlvideo.ui.home.adapter.DramaHomeBannerBinder
import com.net.hlvideo.ui.home.adapter.DramaListDoubleBinder
import com.net.hlvideo.ui.home.adapter.DramaListMultipleFirstBinder
import com.net.hlvideo.ui.home.adapter.DramaListMultipleSecondBinder
import com.net.hlvideo.ui.home.adapter.DramaListSingleBinder
import com.net.hlvideo.ui.home.adapter.DramaShowcaseBinder
import com.net.hlvideo.ui.home.adapter.FeedAdBinder
import com.xtheme.bean.XThemeShowcaseBean
import com.zalrotia.lifeshow.R

/**
 * 首页推荐流: 搜索提示文字, 分类 Tab (默认第一个, 点击切换), 所选 Tab 的短剧列表 (最近观看为第一行);
 * 下拉刷新第一页, 滑到底加载下一页
 */
class DramaHomeFragment : Fragment() {

    lateinit var binding: HaoluDramaHomeFragmentBinding
    lateinit var viewModel: DramaHomeViewModel
    /** 所选 Tab 的列表: 每个 Tab 有自己的页码与广告计数, 别的 Tab 晚到的页不显示 */
    lateinit var listModel: DramaHomeViewModel
    /**
     * Rows are bound by the binder registered for their class; LoadMoreModule adds the footer that
     * showPage drives.
     */
    val adapter: BaseBinderAdapter = object : BaseBinderAdapter(), LoadMoreModule {}
    private var tab: HaoLuHomeVideoTabBean.Tab? = null
    /**
     * Read by showPage to choose between replacing and appending.
     */
    private var firstLoad = true
    /**
     * Null when the history list is null or empty; kept so each first page can lead with it.
     */
    private var recently: HistoryTodayBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.haolu_drama_home_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[DramaHomeViewModel::class.java]
        adapter.addItemBinder(DramaHomeModuleBannerBean::class.java, DramaHomeBannerBinder(this))
            .addItemBinder(DramaListDoubleBean::class.java, DramaListDoubleBinder(null))
            .addItemBinder(FeedAdBean::class.java, FeedAdBinder())
            .addItemBinder(DramaListSingleBean::class.java, DramaListSingleBinder())
            .addItemBinder(DramaListMultipleFirstBean::class.java, DramaListMultipleFirstBinder())
            .addItemBinder(DramaListMultipleSecondBean::class.java, DramaListMultipleSecondBinder())
            .addItemBinder(XThemeShowcaseBean::class.java, DramaShowcaseBinder())
            .addItemBinder(HistoryTodayBean::class.java, RecentlyTodayBinder())
        // Reaching the footer asks the selected tab for its next page.
        adapter.loadMoreModule.setOnLoadMoreListener { loadDrama(false) }
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            // With no tab yet, the spinner stops at once and the tab list is asked for again.
            if (tab == null) {
                it.finishRefresh()
                viewModel.getHomeTabCategoryList()
            } else {
                loadDrama(true)
            }
        }
        viewModel.tabListData.observe(viewLifecycleOwner) {
            // Each tab list replaces the strip; each TextView's click selects its tab by index.
            binding.tabLayout.removeAllViews()
            it.tabList?.forEachIndexed { index, item ->
                binding.tabLayout.addView(TextView(requireContext()).apply {
                    text = item.name
                    setPadding(24, 12, 24, 12)
                    setOnClickListener { select(index, item) }
                })
            }
            // A null or empty list leaves the strip empty while tab still holds the last
            // selection.
            it.tabList?.firstOrNull()?.let { first -> select(0, first) }
        }
        viewModel.searchConfigData.observe(viewLifecycleOwner) {
            binding.tvHint.text = it.hintList?.firstOrNull()
        }
        // 最近观看: 非空时为列表的第一行 (第一页时随列表一起显示, 列表已显示时插到最前)
        viewModel.mRecentlyBrowserData.observe(viewLifecycleOwner) { bean ->
            recently = bean?.list?.takeIf { it.isNotEmpty() }?.let { HistoryTodayBean().apply { todayBean = it; listPage = 1 } }
            if (adapter.data.isNotEmpty()) recently?.let { adapter.addData(0, it) }
        }
        viewModel.getHomeTabCategoryList()
        viewModel.searchTextConfigData()
        viewModel.getRecentlyBrowserDrama()
    }

    /** 选中 Tab: 文字标红, 由它自己的 DramaHomeViewModel 加载第一页 */
    private fun select(index: Int, item: HaoLuHomeVideoTabBean.Tab) {
        binding.tabLayout.children.forEachIndexed { i, view ->
            (view as TextView).setTextColor(if (i == index) Color.parseColor("#FF4D4F") else resources.getColor(R.color.color_333333))
        }
        // Keyed by index, so reselecting a tab returns the same model for the life of this
        // fragment.
        val model = ViewModelProvider(this)["tab$index", DramaHomeViewModel::class.java]
        // One observer per model, so reselecting a tab does not stack them.
        if (!model.mDramaMultipleListData.hasObservers()) {
            model.mDramaMultipleListData.observe(viewLifecycleOwner) { if (model === listModel) showPage(it) }
        }
        tab = item
        listModel = model
        loadDrama(true)
    }

    /** 所选 Tab 的一页: 第一页替换列表, 之后的页接在后面 */
    private fun showPage(page: List<Any>) {
        // With history and a page of 10 dramas, the list becomes 11 rows with the history row
        // first.
        if (firstLoad) adapter.setList(listOfNotNull(recently) + page) else adapter.addData(page)
        binding.refreshLayout.finishRefresh()
        // 失败或空页时不自动再加载, 点击底部重试
        when {
            // noMoreData is checked first, so an empty last page ends loading rather than offering
            // a retry.
            listModel.noMoreData -> adapter.loadMoreModule.loadMoreEnd()
            page.isEmpty() -> adapter.loadMoreModule.loadMoreFail()
            else -> adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /** 加载所选 Tab 的短剧: firstLoad 为第一页 */
    fun loadDrama(firstLoad: Boolean) {
        val tab = tab ?: return
        // Set before the request so the page that comes back is replaced or appended accordingly.
        this.firstLoad = firstLoad
        listModel.getDramaResource(tab.uiStyleCode, tab.category, tab.videoSourceFrom, tab.showFeedAd, firstLoad)
    }
}
