/*
 * Exposes the current user's fields by reading userInfo from DataStoreManager on every access, so
 * each getter parses the stored JSON again.
 */
package com.net.common.manager

import com.net.common.bean.UserInfoBean
import com.net.common.ext.request
import com.net.common.network.Request

/** 当前用户: 服务端的用户信息, 存于 DataStoreManager */
object UserManager {

    private val user: UserInfoBean
        get() = DataStoreManager.userInfo

    val userID: String get() = user.userId.orEmpty()

    val userToken: String? get() = user.token

    fun isLogin(): Boolean = user.login

    fun isVipMember(): Boolean = user.vip

    /** 从服务端刷新用户信息 */
    fun requestUserInfo() {
        // A null body replaces the stored user with a fresh UserInfoBean.
        Request.userInfo().request(success = { DataStoreManager.userInfo = it ?: UserInfoBean() })
    }
}
