package com.zalrotia.xadv2.bean

/** 广告 SDK 的应用 id */
class AdConfig(var appAdId: String? = null)
