/*
 * Both properties read their string resource through the application instance on every access.
 */
package com.xtheme.manager

import com.net.common.MyApplication
import com.zalrotia.xtheme.R

/**
 * 用户协议与隐私政策的地址 (路由地址, 见 navigation)
 */
object XThemeAgreementManager {
    val userAgreement: String?
        get() = MyApplication.instance.getString(R.string.user_agreement_url)

    val privacyPolicyAgreement: String?
        get() = MyApplication.instance.getString(R.string.privacy_policy_url)
}
