/*
 * Plain holder; DramaShowcaseBinder shows the names from totalList, and every list may be null.
 */
package com.xtheme.bean

/** 推荐位模块: 全部图片, 及上下两排 */
class XThemeShowcaseBean {
    var totalList: List<XThemeResourceImageBean>? = null
    var upAppResourceImageList: List<XThemeResourceImageBean>? = null
    var downAppResourceImageList: List<XThemeResourceImageBean>? = null
}
