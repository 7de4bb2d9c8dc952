/*
 * Plain holder for one resource-slot image; every field is nullable and starts as null.
 */
package com.xtheme.bean

/** 资源位的一张图: delayTime / intervalTime 为秒 */
class XThemeResourceImageBean {
    var resourceId: String? = null
    var name: String? = null
    var imageUrl: String? = null
    var linkUrl: String? = null
    var delayTime: Int? = null
    var intervalTime: Int? = null
}
