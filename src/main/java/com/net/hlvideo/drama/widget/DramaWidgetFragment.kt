/*
 * Plays one drama's episodes in a JzvdStd player inside this fragment. The drama arrives as JSON
 * in the arguments, and its 1-based index sets the starting episode. The episode list arrives
 * later through setEpisodeList. Until then, startPlay, pausePlay and setCurrentDramaIndex only
 * record whether to play and which episode, and setEpisodeList acts on them. onPause and onResume
 * pause and restart playback around page visibility, resuming only playback they paused
 * themselves.
 */
package com.net.hlvideo.drama.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import cn.jzvd.Jzvd
import com.alibaba.fastjson.JSON
import com.net.common.databinding.HaoluFragmentDramaWidgetBinding
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.EpisodeBean
import com.xy.common.ext.toJsonString
import com.zalrotia.lifeshow.R

/**
 * 短剧的剧集播放器 (JzvdStd): 宿主交来剧集列表 ([setEpisodeList]) 后播放当前集。集数对外从 1 开始, 内部从 0 开始
 */
class DramaWidgetFragment : Fragment() {

    private lateinit var binding: HaoluFragmentDramaWidgetBinding
    /**
     * Told of each episode change with a 1-based number.
     */
    private var mWidgetListener: DramaWidgetListener? = null
    /**
     * Set in onCreate from the arguments, so the fragment must be created through newInstance.
     */
    private lateinit var drama: DramaBean
    /**
     * Stays null until setEpisodeList; every method treats null as "list not yet arrived".
     */
    private var episodes: List<EpisodeBean>? = null

    /** 当前集, 从 0 开始 */
    private var currentIndex = 0

    /** 宿主要求播放; 剧集列表到达前先记下 */
    private var playWhenReady = false

    /** 页面不可见时暂停的, 回来后继续播放 */
    private var pausedByPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set.
        drama = JSON.parseObject(requireArguments().getString(KEY_DRAMA), DramaBean::class.java)
        // A missing index starts at episode 1, which is internal 0; index 3 gives internal 2.
        currentIndex = (drama.index ?: 1) - 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.haolu_fragment_drama_widget, container, false)
        return binding.root
    }

    /** 剧集列表 (宿主经 requestEpisodeNumList 请求) */
    fun setEpisodeList(list: List<EpisodeBean>) {
        episodes = list
        // Starts playback only if startPlay came before the list; otherwise the list waits for
        // startPlay.
        if (playWhenReady) play(currentIndex)
    }

    /** 播放第 [index] 集 (从 0 开始) */
    private fun play(index: Int) {
        // An index outside the list returns at once and leaves currentIndex unchanged.
        val episode = episodes?.getOrNull(index) ?: return
        currentIndex = index
        // Releases the player Jzvd holds as current before the new episode is set up.
        Jzvd.releaseAllVideos()
        binding.player.setUp(episode.videoUrl, episode.title)
        binding.player.startVideo()
        // The listener gets the 1-based number, so internal 2 is reported as 3.
        mWidgetListener?.onEpisodeChanged(index + 1)
    }

    /** 当前集, 从 1 开始 */
    fun getCurrentDramaIndex(): Int? = currentIndex + 1

    /** 切到第 [index0] 集 (从 0 开始) 并播放; 剧集列表未到时到达后播放它 */
    fun setCurrentDramaIndex(index0: Int) {
        // Before the list arrives, only the target is stored. With the list present, play checks
        // the bound and starts at once, whatever playWhenReady holds.
        if (episodes == null) currentIndex = index0 else play(index0)
    }

    /**
     * Before the list arrives this reports the wish to play; after that, any preparing or playing
     * state counts as playing.
     */
    fun isPlaying(): Boolean =
        if (episodes == null) playWhenReady else binding.player.state in PLAYING_STATES

    fun startPlay() {
        // Recorded first, so a list that arrives later starts playback.
        playWhenReady = true
        if (episodes == null) return
        val player = binding.player
        // A paused player resumes in place through its media interface instead of reloading the
        // episode.
        if (player.state == Jzvd.STATE_PAUSE) {
            player.mediaInterface.start()
            player.onStatePlaying()
        } else if (!isPlaying()) {
            // Any other state that is not playing reloads the current episode from the start.
            play(currentIndex)
        }
    }

    fun pausePlay() {
        // Cleared so that a list arriving later does not start playback.
        playWhenReady = false
        if (episodes == null) return
        val player = binding.player
        // Only prepared or playing states can be paused in place.
        if (player.state == Jzvd.STATE_PREPARED || player.state == Jzvd.STATE_PLAYING) {
            player.mediaInterface.pause()
            player.onStatePause()
        } else if (isPlaying()) {
            // 还在准备, 没有可暂停的播放: 停下, 再播放时重新开始
            player.reset()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses only while playing, so onResume does not restart a video the user paused.
        if (isPlaying()) {
            pausedByPage = true
            pausePlay()
        }
    }

    override fun onResume() {
        super.onResume()
        if (pausedByPage) {
            pausedByPage = false
            startPlay()
        }
    }

    fun setMWidgetListener(listener: DramaWidgetListener?) {
        mWidgetListener = listener
    }

    companion object {
        private const val KEY_DRAMA = "drama"
        /**
         * The preparing states count as playing, so startPlay does not restart a start that is
         * already pending.
         */
        private val PLAYING_STATES = setOf(Jzvd.STATE_PREPARING, Jzvd.STATE_PREPARING_PLAYING, Jzvd.STATE_PREPARED, Jzvd.STATE_PLAYING)

        fun newInstance(drama: DramaBean) = DramaWidgetFragment().apply {
            // The drama is passed as a JSON string and parsed back in onCreate.
            arguments = Bundle().apply { putString(KEY_DRAMA, toJsonString(drama)) }
        }
    }
}
