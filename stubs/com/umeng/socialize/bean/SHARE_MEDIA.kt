// Stand-in for the Umeng share SDK's platforms (see com/umeng/socialize/ShareAction.kt).
package com.umeng.socialize.bean

/**
 * Only two platforms here; Umeng's enum has many more.
 */
@Suppress("ClassName")
enum class SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE }
