package com.net.hlvideo.drama.widget

import cn.jzvd.JzvdStd
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.EpisodeBean
import com.zalrotia.lifeshow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.AdHostActivity
import testsupport.ApiTest
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class VideoDramaWidgetTest : ApiTest() {

    private val host = Robolectric.buildActivity(AdHostActivity::class.java).setup().get()
    private val widget = VideoDramaWidget()

    private fun urls(dramaId: String, count: Int) = (1..count).map { "https://video.example.com/drama/$dramaId/$it.mp4" }

    @Test
    fun `before its fragment is added playback calls do nothing, then episode numbers are 1-based outside`() {
        widget.initWidget(host, DramaBean().apply { id = "d01"; index = 3 }, host.binding.splashContainer, null)
        widget.startPlay()
        widget.setCurrentDramaIndex(1)
        assertFalse(widget.isPlaying())
        assertEquals(3, widget.getCurrentDramaIndex())

        host.supportFragmentManager.beginTransaction().add(R.id.splashContainer, widget.getFragment()!!).commitNow()
        assertEquals(3, widget.getCurrentDramaIndex())
        widget.setCurrentDramaIndex(2)
        widget.setCurrentDramaIndex(0)
        assertEquals(2, widget.getCurrentDramaIndex())
        val changes = mutableListOf<Int>()
        widget.setDramaListener(object : DramaWidgetListener {
            override fun onEpisodeChanged(index: Int) { changes += index }
        })
        widget.startPlay()
        val player = widget.getFragment()!!.requireView().findViewById<JzvdStd>(R.id.player)
        waitUntil("episode 2 plays") { changes.isNotEmpty() }
        assertEquals(listOf(2), changes)
        assertEquals(urls("d01", 3)[1], player.jzDataSource.currentUrl)
        widget.onDestroy()
    }

    @Test
    fun `the drama's episode list reaches the listener`() {
        val lists = mutableListOf<List<EpisodeBean>>()
        widget.initWidget(host, DramaBean().apply { id = "d03" }, host.binding.splashContainer, null)
        widget.setDramaListener(object : DramaWidgetListener {
            override fun onEpisodeList(list: List<EpisodeBean>) { lists += list }
        })
        waitUntil("episode list") { lists.isNotEmpty() }
        assertEquals(urls("d03", 2), lists.single().map { it.videoUrl })
    }
}
