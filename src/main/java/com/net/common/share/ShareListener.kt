/*
 * Shows a toast for each share outcome reported by the UMeng callback and ignores the start event.
 * An error toast prints "null" when the throwable or its message is missing.
 */
package com.net.common.share

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.net.common.util.ToastUtil

/** 分享结果的提示 */
class ShareListener : UMShareListener {
    override fun onStart(platform: SHARE_MEDIA) {}

    override fun onResult(platform: SHARE_MEDIA) = ToastUtil.show("分享成功")

    override fun onError(platform: SHARE_MEDIA, t: Throwable?) = ToastUtil.show("分享失败：${t?.message}")

    override fun onCancel(platform: SHARE_MEDIA) = ToastUtil.show("分享已取消")
}
