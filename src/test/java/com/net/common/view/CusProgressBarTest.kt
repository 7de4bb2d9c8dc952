/*
 * Checks the draw order of the custom progress bar. It first fills its whole area with the colour
 * of the background provider. Then it fills from the left edge up to the current progress with the
 * colour of the fill provider.
 */
package com.net.common.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CusProgressBarTest {

    /** Records each filled rectangle with its colour. */
    class RecordingCanvas : Canvas() {
        val rects = mutableListOf<Pair<Int, RectF>>()
        override fun drawRect(rect: RectF, paint: Paint) {
            // Copying the rect keeps each record intact if the caller reuses the same RectF for
            // its next draw.
            rects += paint.color to RectF(rect)
        }
    }

    /**
     * The providers' drawables are single-colour GradientDrawables, and this solid colour is
     * compared with the paint colours the canvas records.
     */
    private fun GradientDrawable.solid() = color!!.defaultColor

    @Test
    fun barDrawsTheProvidersBackgroundThenFillUpToProgress() {
        val bar = CusProgressBar(RuntimeEnvironment.getApplication())
        val bg = DrawableBarBgProvider(bar)() as GradientDrawable
        val fill = DrawableBarProvider(bar)() as GradientDrawable
        // The two colours must differ, or the check below could not tell the background from the
        // fill.
        assertNotEquals(bg.solid(), fill.solid())

        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 200, 10)
        bar.progress = 40
        val canvas = RecordingCanvas()
        bar.draw(canvas)

        // Progress 40 on a 200 px bar ends the fill at 80 px, which is 40 percent of the width.
        // The full-size background rect comes first in the list.
        assertEquals(listOf(bg.solid() to RectF(0f, 0f, 200f, 10f), fill.solid() to RectF(0f, 0f, 80f, 10f)), canvas.rects)
    }
}
