/*
 * Adapts a DramaWidgetFragment to the IDramaWidget interface. initWidget stores the activity,
 * drama and container and creates the fragment. Later play, pause, resume and episode-index calls
 * are forwarded to the fragment only while it reports isAdded. Reads fall back to the stored
 * DramaBean otherwise. setDramaListener wires a listener to the fragment and requests the episode
 * list, so it belongs after initWidget.
 */
package com.net.hlvideo.drama.widget

import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import cn.jzvd.Jzvd

import com.net.hlvideo.bean.DramaBean

class VideoDramaWidget : IDramaWidget {

    val TAG: String = "VideoDramaWidget"

    private var dramaBean: DramaBean? = null
    private var mActivity: AppCompatActivity? = null
    private var dramaContainer: View? = null
    private var dramaWidgetFragment: DramaWidgetFragment? = null
    @Volatile
    private var isPlaying: Boolean = false

    /**
     * Both branches default to 1 when no value is available, so a widget queried before initWidget
     * returns 1.
     */
    override fun getCurrentDramaIndex(): Int {
        return if (dramaWidgetFragment?.isAdded == true) {
            dramaWidgetFragment?.getCurrentDramaIndex() ?: 1
        } else {
            dramaBean?.index ?: 1
        }
    }

    override fun getDramaBean(): DramaBean? = dramaBean

    override fun getDramaContainer(): View? = dramaContainer

    override fun getFragment(): Fragment? = dramaWidgetFragment


    override fun getMActivity(): AppCompatActivity? {
        return mActivity
    }

    override fun initWidget(
        activity: AppCompatActivity,
        drama: DramaBean,
        containerView: View,
        callback: ((Boolean) -> Unit)?
    ) {
        mActivity = activity
        this.dramaBean = drama
        this.dramaContainer = containerView
        // Nothing here adds the fragment to a host, and until it is added the isAdded checks below
        // make the forwarding methods do nothing.
        this.dramaWidgetFragment =
            DramaWidgetFragment.newInstance(drama)
        // The callback always receives true once the fields are set.
        callback?.let { it(true) }
    }

    override fun isPlaying(): Boolean {
       return dramaWidgetFragment?.isPlaying() ?: false
    }

    override fun onBackPressed(): Boolean = true

    override fun onDestroy() {
        // Jzvd.releaseAllVideos is a static call that acts on the Jzvd player state as a whole,
        // not on this widget alone.
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        if (dramaWidgetFragment?.isAdded == true) {
            dramaWidgetFragment?.onPause()
        }
    }

    override fun onResume() {
        if (dramaWidgetFragment?.isAdded == true) {
            dramaWidgetFragment?.onResume()
        }
    }

    override fun pausePlay() {
        if (dramaWidgetFragment?.isAdded == true) {
            Log.d(TAG, "pausePlay1: isPlaying=${isPlaying()}")
            // Checking the fragment's state first keeps a repeated pausePlay from pausing twice,
            // and startPlay mirrors this.
            if (isPlaying()) {
                dramaWidgetFragment?.pausePlay()
            }
        }
    }

    override fun refresh() {

    }

    override fun setCurrentDramaIndex(index: Int) {
        if (dramaWidgetFragment?.isAdded == true) {
            // Callers pass a 1-based episode number and the fragment receives it 0-based, so 3
            // becomes 2, while 0 or negative values are dropped.
            if (index > 0) {
                dramaWidgetFragment?.setCurrentDramaIndex(index - 1)
            }
        }
    }

    override fun setDramaBean(dramaBean: DramaBean?) {
        this.dramaBean = dramaBean
    }

    override fun setDramaContainer(dramaContainer: View?) {
        this.dramaContainer = dramaContainer
    }

    /**
     * The listener goes to the fragment only if initWidget has already run; the episode request is
     * made either way, and its list goes to the fragment and the listener.
     */
    override fun setDramaListener(listener: DramaWidgetListener?) {
        dramaWidgetFragment?.setMWidgetListener(listener)
        // The callback captures the fragment reference as it is at this moment, so before
        // initWidget it holds null.
        requestEpisodeNumList(DramaListenerCallback(listener, dramaWidgetFragment))
    }

    override fun setMActivity(mActivity: AppCompatActivity?) {
        this.mActivity = mActivity
    }

    override fun setPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    override fun startPlay() {
        if (dramaWidgetFragment?.isAdded == true) {
            Log.d(TAG, "startPlay1: isPlaying=${isPlaying()}")
            if (!isPlaying()) {
                dramaWidgetFragment?.startPlay()
            }
        }
    }

}
