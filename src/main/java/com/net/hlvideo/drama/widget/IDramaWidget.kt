/*
 * Describes a player component that a host page sets up with initWidget, places in a container and
 * then controls, with episode numbers counted from 1. Its one default method fetches the episode
 * list of the current drama and passes it to a DramaListenerCallback, which feeds both the player
 * fragment and the host's listener.
 */
package com.net.hlvideo.drama.widget

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.hlvideo.bean.DramaBean

/**
 * 短剧播放组件: 宿主页面 initWidget 后把 [getFragment] 放进容器, 再控制播放; 集数从 1 开始
 */
interface IDramaWidget {
    fun getCurrentDramaIndex(): Int
    fun getDramaBean(): DramaBean?
    fun getDramaContainer(): View?
    fun getFragment(): Fragment?
    fun getMActivity(): AppCompatActivity?
    fun initWidget(activity: AppCompatActivity, drama: DramaBean, containerView: View, callback: ((Boolean) -> Unit)?)
    fun isPlaying(): Boolean
    fun onBackPressed(): Boolean
    fun onDestroy()
    fun onPause()
    fun onResume()
    fun pausePlay()
    fun refresh()
    /**
     * Takes a 1-based index, unlike DramaWidgetFragment.setCurrentDramaIndex, which takes a
     * 0-based one.
     */
    fun setCurrentDramaIndex(index: Int)
    fun setDramaBean(dramaBean: DramaBean?)
    fun setDramaContainer(dramaContainer: View?)
    fun setDramaListener(listener: DramaWidgetListener?)
    fun setMActivity(mActivity: AppCompatActivity?)
    fun setPlaying(isPlaying: Boolean)
    fun startPlay()

    /** 请求当前短剧的剧集列表, 结果交给 [cb] */
    fun requestEpisodeNumList(cb: DramaListenerCallback) {
        // Without a drama no dramaId is sent; only a successful result reaches the callback here.
        Request.episodeList(getDramaBean()?.id).request(success = cb::onSuccess)
    }
}
