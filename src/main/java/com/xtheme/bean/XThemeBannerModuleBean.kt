/*
 * Holds the images of a banner module; the list is null when not set.
 */
package com.xtheme.bean

/** 轮播图模块 */
class XThemeBannerModuleBean {
    var appResourceImageVoList: List<XThemeResourceImageBean>? = null
}
