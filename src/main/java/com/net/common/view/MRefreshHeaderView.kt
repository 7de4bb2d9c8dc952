/*
 * A pull-to-refresh header for the SmartRefreshLayout library that shows PAG animations loaded
 * from assets according to the refresh state. onStateChanged stores each new state in mState and
 * swaps the animation when the pull is released and when refreshing starts. onMoving reads that
 * stored state: in PullDownToRefresh it reloads the pull-down animation, and while refreshing it
 * returns before the superclass sees the move. onFinish stops playback and frees the PAG cache
 * before handing back the superclass result.
 */
package com.net.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zalrotia.lifeshow.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.xtheme.ext.loadImage
import org.libpag.PAGFile
import org.libpag.PAGView

class MRefreshHeaderView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    /**
     * The last state given to onStateChanged; it stays null until the first change, so onMoving
     * skips both branches until then.
     */
    var mState: RefreshState? = null
    var iv: PAGView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.refresh_header,this)
        iv = findViewById(R.id.iv)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        try {
            iv?.stop()
            iv?.freeCache()
        }catch (e: Exception){
            e.printStackTrace()
        }

        return super.onFinish(refreshLayout, success)
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (mState == RefreshState.Refreshing){
            // While refreshing, the method returns before super.onMoving, so drag updates never
            // reach the base component.
            return
        }else if (mState == RefreshState.PullDownToRefresh){
            // The file is loaded from assets again on every move event while the header is in this
            // state.
            val file = PAGFile.Load(context.assets, "refresh_down.pag")
            iv?.loadImage(file)
        }
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        mState = newState
        if (newState == RefreshState.RefreshReleased) {
            val file = PAGFile.Load(context.assets, "refresh_release.pag")
            iv?.loadImage(file)
        }else if (newState == RefreshState.Refreshing){
            val file = PAGFile.Load(context.assets, "refresh_ing.pag")
            iv?.loadImage(file)
        }
        super.onStateChanged(refreshLayout, oldState, newState)
    }

}
