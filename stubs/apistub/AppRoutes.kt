// Stand-in for the app's start and user calls and the analytics service: the ad and global config,
// the user (a guest, not signed in and not VIP, until a test signs a user in) and the analytics
// events, recorded so tests can read them back. Works from the "app" key of api-data.json.
package apistub

import com.alibaba.fastjson.JSONObject

object AppRoutes {

    private val app get() = ApiServer.data.getJSONObject("app")
    private var user: JSONObject? = null

    /** The analytics events received, in order: {"event": .., "properties": {..}}. */
    val events = mutableListOf<JSONObject>()

    fun register() {
        ApiServer.route("app/adConfig") { app.getJSONObject("adConfig") }
        ApiServer.route("app/globalConfig") { app.getJSONObject("globalConfig") }
        ApiServer.route("user/info") { user ?: app.getJSONObject("guest") }
        ApiServer.route("track") { call -> events.add(call.params); null }
    }

    fun signIn(userId: String, vip: Boolean) = synchronized(ApiServer) {
        user = JSONObject().fluentPut("userId", userId).fluentPut("token", "token-$userId")
            .fluentPut("login", true).fluentPut("vip", vip)
    }

    fun signOut() = synchronized(ApiServer) { user = null }
}
