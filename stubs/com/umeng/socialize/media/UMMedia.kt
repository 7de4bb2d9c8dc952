// Stand-in for the Umeng share SDK's media (see com/umeng/socialize/ShareAction.kt).
package com.umeng.socialize.media

import android.content.Context

class UMWeb(val url: String?) {
    var title: String? = null
    var description: String? = null
    private var thumb: UMImage? = null

    fun setThumb(thumb: UMImage) {
        this.thumb = thumb
    }
}

class UMImage(context: Context, val url: String?)
