/*
 * Checks the drama widget inside a DramaDetailActivity host. Before its fragment is attached,
 * calls leave the index from the DramaBean untouched and report not playing. Once attached, the
 * index follows setCurrentDramaIndex for 1-based values and ignores 0. A separate test checks that
 * the episode list loaded for a drama reaches the listener. JUnit creates a new test instance for
 * each test, so each test has its own host and widget.
 */
package com.net.hlvideo.drama.widget

import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.EpisodeBean
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.zalrotia.lifeshow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.ApiTest
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class VideoDramaWidgetTest : ApiTest() {

    private val host = Robolectric.buildActivity(DramaDetailActivity::class.java).setup().get()
    private val widget = VideoDramaWidget()

    @Test
    fun `before its fragment is added playback calls do nothing, then episode numbers are 1-based outside`() {
        // getCurrentDramaIndex returns the bean's index 3 until the attached fragment takes a new
        // value.
        widget.initWidget(host, DramaBean().apply { id = "d01"; index = 3 }, host.binding.dramaContainer, null)
        widget.startPlay()
        widget.setCurrentDramaIndex(1)
        assertFalse(widget.isPlaying())
        assertEquals(3, widget.getCurrentDramaIndex())

        // commitNow attaches the fragment synchronously, so the next call sees it added.
        host.supportFragmentManager.beginTransaction().add(R.id.dramaContainer, widget.getFragment()!!).commitNow()
        assertEquals(3, widget.getCurrentDramaIndex())
        widget.setCurrentDramaIndex(2)
        // 0 is out of range for a 1-based index and leaves 2 in place.
        widget.setCurrentDramaIndex(0)
        assertEquals(2, widget.getCurrentDramaIndex())
        widget.onDestroy()
    }

    @Test
    fun `the drama's episode list reaches the listener`() {
        val lists = mutableListOf<List<EpisodeBean>>()
        widget.initWidget(host, DramaBean().apply { id = "d03" }, host.binding.dramaContainer, null)
        widget.setDramaListener(object : DramaWidgetListener {
            override fun onEpisodeList(list: List<EpisodeBean>) { lists += list }
        })
        // The list arrives asynchronously, so the test polls until the listener has received it.
        waitUntil("episode list") { lists.isNotEmpty() }
        // single() also checks that the listener ran exactly once. Episodes 1 and 2 of d03 map to
        // their video URLs in order.
        assertEquals((1..2).map { "https://video.example.com/drama/d03/$it.mp4" }, lists.single().map { it.videoUrl })
    }
}
