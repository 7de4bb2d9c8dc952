// Stand-in for libpag's PAGView: libpag renders through native code that cannot run on this host,
// so this is a plain View that holds the file and whether it plays; freeCache lets the file go.
package org.libpag

import android.content.Context
import android.util.AttributeSet
import android.view.View

class PAGView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var composition: PAGFile? = null

    var isPlaying = false
        private set

    /**
     * Only sets a flag: no frames advance or draw, unlike libpag's PAGView, which animates the
     * composition.
     */
    fun play() {
        isPlaying = composition != null
    }

    fun stop() {
        isPlaying = false
    }

    fun freeCache() {
        composition = null
    }
}
