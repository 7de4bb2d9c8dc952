package apistub

/**
 * Stand-in for the app's episode call: the episodes (title, video URL) of a drama, from the
 * "episode" key of api-data.json (drama id -> its episodes in order).
 */
object EpisodeRoutes {

    fun register() {
        ApiServer.route("drama/episodes") { call ->
            ApiServer.data.getJSONObject("episode").getJSONArray(call.params.getString("dramaId"))
                ?: throw ApiServer.ApiException(404, "no such drama")
        }
    }
}
