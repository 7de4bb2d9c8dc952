/*
 * The hint list may be null or empty, and no fallback is given here.
 */
package com.net.common.bean

/** 搜索框的提示文字 */
class SearchTextConfigBean {
    var hintList: List<String>? = null
}
