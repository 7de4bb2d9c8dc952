/*
 * Builds UMeng share actions for a web page, an image or text and sends them to the given
 * platform. The results go to a ShareListener.
 */
package com.net.common.util

import androidx.fragment.app.FragmentActivity
import com.net.common.share.ShareListener
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/** 分享到微信 (友盟): 网页, 图片, 文字 */
object ShareUtil {

    fun shareWeb(act: FragmentActivity, media: SHARE_MEDIA, url: String?, title: String?, desc: String?, image: String?, listener: ShareListener) {
        val web = UMWeb(url).apply {
            this.title = title
            description = desc
            // The thumbnail is set only when image is non-empty; otherwise the web share has no
            // thumbnail.
            if (!image.isNullOrEmpty()) setThumb(UMImage(act, image))
        }
        // share() only starts the flow; the outcome arrives later through the listener.
        ShareAction(act).setPlatform(media).withMedia(web).setCallback(listener).share()
    }

    fun sharePic(act: FragmentActivity, media: SHARE_MEDIA, image: String?, listener: ShareListener) =
        ShareAction(act).setPlatform(media).withMedia(UMImage(act, image)).setCallback(listener).share()

    fun shareText(act: FragmentActivity, media: SHARE_MEDIA, text: String?, listener: ShareListener) =
        ShareAction(act).setPlatform(media).withText(text).setCallback(listener).share()
}
