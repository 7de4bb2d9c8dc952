/*
 * Holds at most one showcase module and one banner module, each null until set.
 */
package com.net.common.bean

import com.xtheme.bean.XThemeBannerModuleBean
import com.xtheme.bean.XThemeShowcaseBean

/** 页面的自定义模块: 轮播图与推荐位 */
class ModuleData {
    var indexShowcaseItem: XThemeShowcaseBean? = null
    var bannerItem: XThemeBannerModuleBean? = null
}
