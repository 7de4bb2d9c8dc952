/*
 * Supplies the background drawable for a CusProgressBar, read from that bar's own resources on
 * each call.
 */
package com.net.common.view

import android.graphics.drawable.Drawable
import com.zalrotia.lifeshow.R

class DrawableBarBgProvider(private val progressBar: CusProgressBar) : () -> Drawable {
    override fun invoke(): Drawable {
        return progressBar.resources.getDrawable(R.drawable.pic_jindutiao_bg)
    }
}
