package com.xy.xframework.bean

/** 授权结果，发到 "PayAuthLiveData" */
class AuthResult(val authState: AuthState, val bindType: String? = null, val msg: String? = null)
