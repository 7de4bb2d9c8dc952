package com.net.common.bean

/** 列表中的信息流广告行 */
class FeedAdBean
