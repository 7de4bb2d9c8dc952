package com.net.hlvideo.drama.widget

import com.net.hlvideo.bean.EpisodeBean

/** 播放组件的事件, 宿主页面按需接收 */
interface DramaWidgetListener {
    /** 短剧的剧集列表 */
    fun onEpisodeList(list: List<EpisodeBean>) {}

    /** 开始播放第 [index] 集 (从 1 开始) */
    fun onEpisodeChanged(index: Int) {}
}

/** 把剧集列表的请求结果交给播放器 [fragment] 与 [listener] */
class DramaListenerCallback(private val listener: DramaWidgetListener?, private val fragment: DramaWidgetFragment?) {
    fun onSuccess(list: List<EpisodeBean>?) {
        // A null result becomes an empty list, so the player stops waiting but has nothing to
        // play.
        fragment?.setEpisodeList(list.orEmpty())
        listener?.onEpisodeList(list.orEmpty())
    }
}
