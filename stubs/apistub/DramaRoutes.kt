// Stand-in for the app's drama calls: the home tabs, the drama list of a category page by page, the
// page modules (banner and showcase), the recently watched dramas and the search hints. Works from
// the "drama" key of api-data.json; a category no tab names is an error.
package apistub

import com.alibaba.fastjson.JSONObject

object DramaRoutes {

    private val drama get() = ApiServer.data.getJSONObject("drama")

    /** The dramas, each with the data's cover image unless it has its own. */
    private val dramas
        get() = drama.getJSONArray("dramas").map { ((it as JSONObject).clone() as JSONObject).apply { putIfAbsent("cover", drama["cover"]) } }

    fun register() {
        ApiServer.route("drama/homeTab") { JSONObject().fluentPut("tabList", drama["tabs"]) }
        ApiServer.route("drama/list") { call -> list(call.params) }
        ApiServer.route("drama/moduleList") { call ->
            drama.getJSONObject("modules")[call.params.getString("pageCode")]
                ?: throw ApiServer.ApiException(400, "no such page")
        }
        ApiServer.route("drama/recentlyBrowser") {
            val list = drama.getJSONArray("recently").map { it as JSONObject }.map { seen ->
                find(seen["id"])!!.fluentPut("index", seen["index"])
            }
            JSONObject().fluentPut("list", list)
        }
        ApiServer.route("drama/searchTextConfig") { drama["searchText"] }
    }

    /** The drama of the data with this id. */
    fun find(id: Any?) = dramas.firstOrNull { it["id"] == id }

    /** One page (from 1) of the category's dramas, or of all for no category. */
    private fun list(params: JSONObject): JSONObject {
        val category = params.getString("category").orEmpty()
        val tabs = drama.getJSONArray("tabs").map { (it as JSONObject).getString("category") }
        if (category !in tabs) throw ApiServer.ApiException(400, "no such category: $category")
        val all = dramas.filter { category.isEmpty() || it["category"] == category }
        val size = params.getIntValue("pageSize")
        val from = ((params.getIntValue("page") - 1) * size).coerceIn(0, all.size)
        val to = (from + size).coerceAtMost(all.size)
        return JSONObject().fluentPut("resultList", all.subList(from, to)).fluentPut("hasMore", to < all.size)
    }
}
