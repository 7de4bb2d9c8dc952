/*
 * Converts units through the system display density, and guards clicks with a last-click time kept
 * separately for each listener.
 */
package com.xy.xframework.extensions

import android.content.Context
import android.content.res.Resources
import android.view.View
import java.security.MessageDigest

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5
 * = 8.75, which becomes 8 px.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Context.getScreenWidthDp(): Float = resources.displayMetrics.run { widthPixels / density }

private const val SINGLE_CLICK_INTERVAL = 500L

/** A click listener that ignores a second click within half a second. */
fun View.setSingleClick(block: (View) -> Unit) {
    // Starts at 0, so the first click always passes. Only accepted clicks update it, so clicks at
    // 1000, 1300 and 1600 ms run at 1000 and 1600.
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= SINGLE_CLICK_INTERVAL) {
            lastClick = now
            block(it)
        }
    }
}

fun getMD5(src: String, upper: Boolean): String {
    // Hashes the string's UTF-8 bytes; each of the 16 digest bytes becomes two hex digits, 32
    // characters in all.
    val hex = MessageDigest.getInstance("MD5").digest(src.toByteArray())
        .joinToString("") { "%02x".format(it) }
    return if (upper) hex.uppercase() else hex
}
