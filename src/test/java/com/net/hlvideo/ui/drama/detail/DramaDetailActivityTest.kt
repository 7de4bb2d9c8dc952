/*
 * Opens the detail page for episode 2 of drama d02 and steps the player through Robolectric's
 * MediaPlayer shadow. It checks preparing, prepared and playing, then pause and resume with the
 * activity, then release on destroy. Each state change is polled with waitUntil. The surface event
 * and the first-frame event are fired by hand.
 */
package com.net.hlvideo.ui.drama.detail

import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import apistub.ApiServer
import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.net.common.MyApplication
import com.net.hlvideo.bean.DramaBean
import com.xy.common.ext.toJsonString
import com.zalrotia.lifeshow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testsupport.ApiTest
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class DramaDetailActivityTest : ApiTest() {

    @Test
    fun `the page plays its drama through the widget and releases it on destroy`() {
        val drama = DramaBean().apply { id = "d02"; title = "总裁的契约妻子"; index = 2 }
        val url = "https://video.example.com/drama/d02/2.mp4"
        // The MediaPlayer shadow needs media info registered for the URL before it can prepare it.
        // Here that is a 60 000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val intent = Intent(MyApplication.instance, DramaDetailActivity::class.java)
            .putExtra(DramaDetailActivity.EXTRA_DRAMA, toJsonString(drama))
        val page = Robolectric.buildActivity(DramaDetailActivity::class.java, intent).setup()
        val player = page.get().binding.dramaContainer.findViewById<JzvdStd>(R.id.player)
        waitUntil("episode 2 starts") { player.state == Jzvd.STATE_PREPARING }
        assertEquals(url, player.jzDataSource.currentUrl)
        // The page title is the drama title followed by the episode label for index 2.
        assertEquals("总裁的契约妻子 第2集", page.get().title)
        // calls is read while holding the lock on ApiServer. Exactly one recorded request carried
        // dramaId d02.
        assertEquals(1, synchronized(ApiServer) { ApiServer.calls.count { it.params["dramaId"] == "d02" } })
        // the screen's surface and the first frame
        player.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1, 1)
        waitUntil("prepared") { player.state == Jzvd.STATE_PREPARED }
        // MEDIA_INFO_VIDEO_RENDERING_START reports the first rendered frame, after which the
        // player reaches PLAYING.
        shadowOf((player.mediaInterface as JZMediaSystem).mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
        waitUntil("playing") { player.state == Jzvd.STATE_PLAYING }

        // Pausing the activity pauses the player, and resuming the activity resumes it.
        page.pause()
        assertEquals(Jzvd.STATE_PAUSE, player.state)
        page.resume()
        assertEquals(Jzvd.STATE_PLAYING, player.state)

        page.pause().stop().destroy()
        // Destroy clears the global current player and returns the view to its normal state.
        assertNull(Jzvd.CURRENT_JZVD)
        assertEquals(Jzvd.STATE_NORMAL, player.state)
    }
}
