package com.xtheme.ext

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at the URL into the view (Glide). */
fun ImageView.loadImage(url: String?) {
    // Glide.with(view) ties the request to the lifecycle of the view's host.
    Glide.with(this).load(url).into(this)
}
