/*
 * Draws a horizontal progress bar from two drawables: the background across the full view, then
 * the fill over the left share given by progress.
 */
package com.net.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * 进度条: draws the background drawable over the whole view and the fill drawable up to progress.
 */
class CusProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val bgDrawable by lazy(DrawableBarBgProvider(this))
    private val barDrawable by lazy(DrawableBarProvider(this))

    /** 0..100 */
    var progress = 0
        set(value) {
            field = value
            // Schedules onDraw so the fill is redrawn at the new width.
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bgDrawable.setBounds(0, 0, width, height)
        bgDrawable.draw(canvas)
        // The fill width uses integer maths: a 250 px view at 40 gives 250 * 40 / 100 = 100 px.
        // Values above 100 extend past the right edge.
        barDrawable.setBounds(0, 0, width * progress / 100, height)
        barDrawable.draw(canvas)
    }
}
