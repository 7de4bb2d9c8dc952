// Stand-in for the Umeng share SDK's media (see com/umeng/socialize/ShareAction.kt).
package com.umeng.socialize.media

import android.content.Context

class UMWeb(url: String?) {
    var title: String? = null
    var description: String? = null

    /**
     * Ignored here; Umeng attaches the thumbnail.
     */
    fun setThumb(thumb: UMImage) {}
}

class UMImage(context: Context, url: String?)
