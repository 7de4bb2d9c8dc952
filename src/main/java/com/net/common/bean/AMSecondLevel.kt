/*
 * A plain holder of three nullable strings, null until set.
 */
package com.net.common.bean

/** 资源位埋点数据 */
class AMSecondLevel {
    var resource_id: String? = null
    var resource_type: String? = null
    var resource_name: String? = null
}
