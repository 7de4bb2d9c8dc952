package com.net.hlvideo.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.net.common.bean.FeedAdBean
import com.net.common.databinding.HaoluDramaHomeFragmentBinding
import com.net.hlvideo.bean.DramaHomeModuleBannerBean
import com.net.hlvideo.bean.DramaListDoubleBean
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.ui.home.adapter.DramaHomeBannerBinder
import com.net.hlvideo.ui.home.adapter.DramaListDoubleBinder
import com.net.hlvideo.ui.home.adapter.FeedAdBinder
import com.zalrotia.lifeshow.R

/**
 * 首页推荐流: 取分类 Tab, 显示第一个 Tab 的短剧列表; 下拉刷新第一页, 滑到底加载下一页
 */
class DramaHomeFragment : Fragment() {

    lateinit var binding: HaoluDramaHomeFragmentBinding
    lateinit var viewModel: DramaHomeViewModel
    val adapter: BaseBinderAdapter = object : BaseBinderAdapter(), LoadMoreModule {}
    private var tab: HaoLuHomeVideoTabBean.Tab? = null
    private var firstLoad = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.haolu_drama_home_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[DramaHomeViewModel::class.java]
        adapter.addItemBinder(DramaHomeModuleBannerBean::class.java, DramaHomeBannerBinder(this))
            .addItemBinder(DramaListDoubleBean::class.java, DramaListDoubleBinder(null))
            .addItemBinder(FeedAdBean::class.java, FeedAdBinder())
        adapter.loadMoreModule.setOnLoadMoreListener { loadDrama(false) }
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            if (tab == null) {
                it.finishRefresh()
                viewModel.getHomeTabCategoryList()
            } else {
                loadDrama(true)
            }
        }
        viewModel.tabListData.observe(viewLifecycleOwner) {
            tab = it.tabList?.firstOrNull()
            loadDrama(true)
        }
        viewModel.mDramaMultipleListData.observe(viewLifecycleOwner) {
            if (firstLoad) adapter.setList(it) else adapter.addData(it)
            binding.refreshLayout.finishRefresh()
            // 失败或空页时不自动再加载, 点击底部重试
            when {
                viewModel.noMoreData -> adapter.loadMoreModule.loadMoreEnd()
                it.isEmpty() -> adapter.loadMoreModule.loadMoreFail()
                else -> adapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.getHomeTabCategoryList()
    }

    private fun loadDrama(firstLoad: Boolean) {
        val tab = tab ?: return
        this.firstLoad = firstLoad
        viewModel.getDramaResource(tab.uiStyleCode, tab.category, tab.videoSourceFrom, tab.showFeedAd, firstLoad)
    }
}
