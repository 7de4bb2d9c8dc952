/*
 * login and vip default to false, and the other fields default to null.
 */
package com.net.common.bean

/** 用户信息 (未登录时为游客) */
class UserInfoBean {
    var userId: String? = null
    var token: String? = null
    var login: Boolean = false
    var vip: Boolean = false
}
