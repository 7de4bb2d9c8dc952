package com.xy.common.base

/** Build and app constants, filled in by the application at its start. */
object XBaseConfig {
    /**
     * Defaults to true, so debug logging stays on until the application sets it.
     */
    var isDev: Boolean = true
    var appKey: String = ""
    var appPackage: String = ""
    var appVersion: String = ""
    var appChannel: String = ""
    var abExp: String? = null
    var abIsol: String? = null
}
