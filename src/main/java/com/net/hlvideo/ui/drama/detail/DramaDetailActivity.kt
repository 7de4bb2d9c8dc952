/*
 * Plays one drama. initView parses the DramaBean from the launch intent's JSON extra, hands it to
 * a VideoDramaWidget, puts the widget's fragment into the drama container and starts playback. The
 * activity listens to the widget for episode changes and forwards its pause, resume and destroy to
 * the widget.
 */
package com.net.hlvideo.ui.drama.detail

import com.alibaba.fastjson.JSON
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.widget.DramaWidgetListener
import com.net.hlvideo.drama.widget.IDramaWidget
import com.net.hlvideo.drama.widget.VideoDramaWidget
import com.zalrotia.lifeshow.R

/**
 * 短剧播放页: 由剧集卡片打开 (extra [EXTRA_DRAMA] 为 DramaBean 的 JSON), 经 [VideoDramaWidget] 播放
 */
class DramaDetailActivity : MBBaseActivity<HaoluActivityDramaDetailBinding, MBBaseViewModel>(), DramaWidgetListener {

    /** 待解锁的集数 */
    var needUnLockIndex: Int = 0

    var mDramaBean: DramaBean? = null

    /** 短剧来源 */
    var sourceType: String? = null

    private val dramaWidget: IDramaWidget = VideoDramaWidget()

    override fun getLayoutId(): Int = R.layout.haolu_activity_drama_detail

    override fun initView() {
        mDramaBean = intent.getStringExtra(EXTRA_DRAMA)?.let { JSON.parseObject(it, DramaBean::class.java) }
        // Without a parsable extra the page stays empty and the widget is never initialised or
        // started.
        val drama = mDramaBean ?: return
        dramaWidget.initWidget(this, drama, binding.dramaContainer, null)
        // commitNow attaches the fragment before the listener is set and playback starts;
        // getFragment must return non-null here or the !! throws.
        supportFragmentManager.beginTransaction().replace(R.id.dramaContainer, dramaWidget.getFragment()!!).commitNow()
        dramaWidget.setDramaListener(this)
        dramaWidget.startPlay()
    }

    /** 页面的 DramaBean 与标题跟随正在播放的集 */
    override fun onEpisodeChanged(index: Int) {
        mDramaBean?.index = index
        // For example, episode 3 gives the window title "<drama title> 第3集".
        title = "${mDramaBean?.title} 第${index}集"
    }

    override fun onPause() {
        super.onPause()
        dramaWidget.onPause()
    }

    override fun onResume() {
        super.onResume()
        dramaWidget.onResume()
    }

    override fun onDestroy() {
        dramaWidget.onDestroy()
        super.onDestroy()
    }

    companion object {
        /** 打开本页的 DramaBean (fastjson JSON) */
        const val EXTRA_DRAMA = "dramaBean"
    }
}
