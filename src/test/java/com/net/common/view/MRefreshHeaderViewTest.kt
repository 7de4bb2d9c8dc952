/*
 * Attaches the refresh header to a SmartRefreshLayout in a bare activity and feeds it synthetic
 * touches. The test checks which .pag composition is set at each refresh state: pulling,
 * releasing, refreshing and finishing. The main looper's shadow advances time-based steps, so the
 * test needs no real waits.
 */
package com.net.common.view

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MRefreshHeaderViewTest {

    @Test
    fun pullReleaseRefreshAndFinishDriveTheAnimation() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val header = MRefreshHeaderView(activity)
        val layout = SmartRefreshLayout(activity)
        layout.setRefreshHeader(header)
        layout.setRefreshContent(View(activity))
        activity.setContentView(layout)
        val looper = shadowOf(Looper.getMainLooper())
        // Runs the first layout pass so the header has a size before any touch arrives.
        looper.idle()
        val iv = header.iv!!
        // Every event uses down time 0 and x 100, and only the action and y change, so each
        // gesture is a purely vertical pull.
        fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y, 0)
        )

        touch(MotionEvent.ACTION_DOWN, 10f)
        // A 50 px pull leaves the layout in PullDownToRefresh with the pull-down composition set.
        touch(MotionEvent.ACTION_MOVE, 60f)
        val pulled = iv.composition
        assertEquals(RefreshState.PullDownToRefresh, layout.state)
        assertEquals("refresh_down.pag", pulled?.path())
        touch(MotionEvent.ACTION_MOVE, 80f)
        // Pulling further replaces the composition object itself, not just its frame, and starts
        // playback.
        assertNotSame(pulled, iv.composition)
        assertTrue(iv.isPlaying)

        touch(MotionEvent.ACTION_MOVE, 600f)
        // A 590 px pull followed by release switches to the release composition before the layout
        // reports Refreshing.
        touch(MotionEvent.ACTION_UP, 600f)
        assertEquals("refresh_release.pag", iv.composition?.path())
        // After one second of looper time the layout reports Refreshing and the refreshing
        // composition is set.
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(RefreshState.Refreshing, layout.state)
        val refreshing = iv.composition
        assertEquals("refresh_ing.pag", refreshing?.path())

        // A new drag during the refresh must neither swap nor stop the refreshing composition.
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, 60f)
        touch(MotionEvent.ACTION_UP, 60f)
        assertSame(refreshing, iv.composition)
        assertTrue(iv.isPlaying)

        layout.finishRefresh()
        // After two seconds of looper time the layout is back to None, playback has stopped and
        // the composition is cleared.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(RefreshState.None, layout.state)
        assertFalse(iv.isPlaying)
        assertNull(iv.composition)
    }
}
