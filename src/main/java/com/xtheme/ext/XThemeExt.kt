package com.xtheme.ext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.xy.xframework.extensions.launchCatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * True for null and for "".
 */
fun String?.isNull(): Boolean = isNullOrEmpty()

/** launchCatch whose block runs on the main thread. */
fun CoroutineScope.launchMainCatch(block: suspend CoroutineScope.() -> Unit): Job =
    launchCatch { withContext(Dispatchers.Main) { block() } }

/**
 * Null when the params are not ConstraintLayout params, for example when the parent is some other
 * layout.
 */
fun View.getConstraintLayoutLayoutParams(): ConstraintLayout.LayoutParams? =
    layoutParams as? ConstraintLayout.LayoutParams

/** Clips the view to rounded corners of the given radius in px. */
fun View.setRoundCorner(radiusPx: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The size is read when the outline is built, so the rounding follows size changes.
            outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
        }
    }
    // Without clipToOutline the outline only shapes the shadow, not the drawing.
    clipToOutline = true
}
