// Stand-in for the app's episode call: the episodes (title, video URL) of a drama of the feed's
// data ("drama" key of api-data.json), as many as the drama's "episodes" or the "episode" key's
// count, each at that key's video URL pattern.
package apistub

import com.alibaba.fastjson.JSONObject

object EpisodeRoutes {

    fun register() {
        ApiServer.route("drama/episodes") { call ->
            val id = call.params.getString("dramaId")
            val drama = DramaRoutes.find(id) ?: throw ApiServer.ApiException(404, "no such drama")
            val episode = ApiServer.data.getJSONObject("episode")
            val count = drama.getInteger("episodes") ?: episode.getIntValue("count")
            (1..count).map { JSONObject().fluentPut("title", "第${it}集").fluentPut("videoUrl", episode.getString("videoUrl").format(id, it)) }
        }
    }
}
