package com.zalrotia.xadv2.bean

/** 广告启动配置，examinePackageFlag 为 "1" 时是审核包 */
class AdInitConfigData {
    /**
     * Kept as a nullable string rather than a boolean, so a missing flag reads as null.
     */
    var examinePackageFlag: String? = null
}
