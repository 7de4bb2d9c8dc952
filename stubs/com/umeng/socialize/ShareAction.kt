// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not served: only the members
// ShareUtil calls. A share goes through the WeChat app: with it installed the share succeeds,
// without it the share ends in the listener's onError.
package com.umeng.socialize

import android.app.Activity
import android.content.pm.PackageManager
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class ShareAction(private val activity: Activity) {
    private var platform: SHARE_MEDIA? = null
    private var listener: UMShareListener? = null

    fun setPlatform(platform: SHARE_MEDIA) = apply { this.platform = platform }

    /**
     * The media is dropped here, unlike Umeng, which shares it.
     */
    fun withMedia(web: UMWeb) = this

    fun withMedia(image: UMImage) = this

    fun withText(text: String?) = this

    fun setCallback(listener: UMShareListener) = apply { this.listener = listener }

    fun share() {
        val platform = platform ?: return
        listener?.onStart(platform)
        val installed = try {
            activity.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        activity.runOnUiThread {
            if (installed) listener?.onResult(platform)
            else listener?.onError(platform, IllegalStateException("$platform is not installed"))
        }
    }
}

interface UMShareListener {
    fun onStart(platform: SHARE_MEDIA)
    fun onResult(platform: SHARE_MEDIA)
    fun onError(platform: SHARE_MEDIA, t: Throwable?)
    fun onCancel(platform: SHARE_MEDIA)
}
