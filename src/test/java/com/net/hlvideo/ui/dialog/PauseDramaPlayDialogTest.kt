/*
 * Shows the pause ad dialog over a drama detail page and checks both ways it ends. With no pause
 * ad id configured, it dismisses itself at once and runs its callback. With ads started, it shows
 * a feed ad and tracks the show and the click with the episode data. In that case it runs the
 * callback only when closed. closed counts callback runs and starts at 0 in each test instance.
 */
package com.net.hlvideo.ui.dialog

import android.os.Looper
import android.view.View
import com.net.common.manager.DataStoreManager
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ApiTest
import testsupport.startAds
import testsupport.tracked
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PauseDramaPlayDialogTest : ApiTest() {

    private lateinit var host: DramaDetailActivity
    private var closed = 0

    @Before
    fun setUp() {
        startAds()
        host = Robolectric.buildActivity(DramaDetailActivity::class.java).setup().get()
    }

    /**
     * "3" and "1001" come back as part_no and skits_id in the tracking checked below. Idling after
     * show runs the dialog's posted work before any check.
     */
    private fun show(skitsName: String) = PauseDramaPlayDialog.newInstance("3", "1001", skitsName, "feed")
        .setBtnCallBack { closed++ }
        .also { it.show(host.supportFragmentManager, "pause"); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun `without a pause ad id it closes at once and runs its block`() {
        // Assigning the edited config back through the property stores the empty pause ad id
        // before the dialog is shown.
        DataStoreManager.adConfig = DataStoreManager.adConfig.apply { feedDramaPlayPause = "" }
        show("none")
        assertEquals(1, closed)
        assertNull(host.supportFragmentManager.findFragmentByTag("pause"))
    }

    @Test
    fun `a shown ad hides the placeholder and is tracked with the episode, close runs the block`() {
        // A name unique to this run lets tracked(name) pick out only this dialog's events.
        val name = "pause-${System.nanoTime()}"
        val dialog = show(name)
        waitUntil("ad shown") { dialog.binding.adPlaceholder.visibility == View.GONE }
        dialog.binding.adContainer.getChildAt(0).performClick()
        // The poll waits until both the show event and the click event are recorded.
        waitUntil("tracking") { tracked(name).size == 2 }
        assertEquals(listOf("ad_click", "ad_show"), tracked(name).map { it.getString("event") }.sorted())
        tracked(name).map { it.getJSONObject("properties") }.forEach { p ->
            assertEquals(listOf("103000002", "3", "1001"), listOf("third_data", "part_no", "skits_id").map { p.getString(it) })
        }

        // Clicking the ad does not count as closing, so the callback has not run yet.
        assertEquals(0, closed)
        dialog.binding.tvClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closed)
    }
}
