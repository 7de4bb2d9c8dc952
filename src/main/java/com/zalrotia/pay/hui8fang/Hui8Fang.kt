/*
 * Mutable holder for a path, query, app id and gh_id, all nullable.
 */
package com.zalrotia.pay.hui8fang

class Hui8Fang {
    var path: String? = null
    var query: String? = null
    var appId: String? = null
    var gh_id: String? = null
}
