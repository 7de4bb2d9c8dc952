// Stand-in for the server calls of the H5 pages' bridge: the push text and the pay reminders, each
// reminder numbered in order. Works from the "h5" key of api-data.json.
package apistub

import com.alibaba.fastjson.JSONObject

object H5Routes {

    private val h5 get() = ApiServer.data.getJSONObject("h5")
    private var reminders = 0

    fun register() {
        ApiServer.route("push/notifyData") { h5.getJSONObject("pushNotify") }
        ApiServer.route("push/purchaseOrder") {
            val reminder = h5.getJSONObject("purchaseReminder")
            JSONObject().fluentPut("pushTitle", reminder.getString("pushTitle"))
                .fluentPut("pushContent", reminder.getString("pushContent").replace("{n}", "${++reminders}"))
        }
    }
}
