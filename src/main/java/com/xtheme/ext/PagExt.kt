package com.xtheme.ext

import org.libpag.PAGFile
import org.libpag.PAGView

/** Sets the PAG file on the view and plays it. */
fun PAGView.loadImage(file: PAGFile?) {
    // The composition must be set before play, which plays whatever is set.
    composition = file
    play()
}
