// Stand-in for the ad calls of the app's server (RequestAd, and the app's reward order and verify):
// init config, reward orders granted once each, and the ECPM report, checked and decrypted. Works
// from the "ad" key of api-data.json.
package apistub

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AdRoutes {

    private val ad get() = ApiServer.data.getJSONObject("ad")
    private val orders = HashMap<String, JSONObject>()
    private var orderCount = 0

    /** The decrypted ECPM reports, in order. */
    val aupecReports = mutableListOf<JSONObject>()

    fun register() {
        ApiServer.route("ad/initConfig") { call ->
            // Builds under store review are told so by the version the app sends.
            val version = call.headers.entries.firstOrNull { it.key.equals("appVersion", true) }?.value
            val examine = ad.getJSONArray("examineVersions").contains(version)
            mapOf("examinePackageFlag" to if (examine) "1" else "0")
        }
        ApiServer.route("ad/order") { call -> order(call.params) }
        ApiServer.route("ad/rewardVerify") { call -> verify(call.params) }
        ApiServer.route("ad/aupec") { call -> aupec(call.params) }
    }

    /** A reward order for the given ad id, or for the position of bizAdType (default when blank). */
    private fun order(params: JSONObject): JSONObject {
        val type = params.getString("bizAdType").takeUnless { it.isNullOrBlank() } ?: "default"
        val position = ad.getJSONObject("positions").getJSONObject(type)
            ?: throw ApiServer.ApiException(400, "未配置的广告类型: $type")
        val id = "AD%06d".format(++orderCount)
        val adId = params.getString("adId").takeUnless { it.isNullOrBlank() } ?: position.getString("adId")
        orders[id] = JSONObject().fluentPut("rewardAmount", position.getIntValue("rewardAmount"))
            .fluentPut("bizParams", params.getString("bizParams"))
        return JSONObject().fluentPut("uniqueOrderId", id).fluentPut("adId", adId)
            .fluentPut("adPrimeName", position.getString("adPrimeName")).fluentPut("adType", position.getIntValue("adType"))
            .fluentPut("extra", JSONObject().fluentPut("uniqueOrderId", id).toJSONString())
    }

    /** The SDK's payload names the order in its custom data; each order is rewarded once. */
    private fun verify(params: JSONObject): JSONObject {
        val id = runCatching { JSON.parseObject(params.getString("customData")).getString("uniqueOrderId") }.getOrNull()
        val order = orders[id] ?: throw ApiServer.ApiException(404, "订单不存在")
        if (order.getBooleanValue("granted")) throw ApiServer.ApiException(409, "奖励已发放")
        order["granted"] = true
        order["transId"] = params.getString("transId")
        order["userId"] = params.getString("userId")
        return JSONObject().fluentPut("uniqueOrderId", id).fluentPut("rewardAmount", order["rewardAmount"])
    }

    /** key = MD5 (upper case) of "aupecTimestamp=<ts>&data=<data>"; data is Base64 AES/ECB JSON. */
    private fun aupec(params: JSONObject): Any? {
        val ts = params.getString("aupecTimestamp")
        val data = params.getString("data")
        val md5 = MessageDigest.getInstance("MD5").digest("aupecTimestamp=$ts&data=$data".toByteArray())
            .joinToString("") { "%02X".format(it) }
        if (md5 != params.getString("aupecKey")) throw ApiServer.ApiException(401, "签名错误")
        val report = runCatching {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(ad.getString("aesKey").toByteArray(), "AES"))
            JSON.parseObject(String(cipher.doFinal(Base64.getDecoder().decode(data))))
        }.getOrNull() ?: throw ApiServer.ApiException(400, "数据解密失败")
        aupecReports.add(report)
        return null
    }
}
