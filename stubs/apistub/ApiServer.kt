// Stand-in for the app's API server, which is not to be had here: a small HTTP server on a free
// local port that answers the calls of the app's Retrofit services, computing each answer from the
// data file stubs/api-data.json and the state of the calls before it. Every answer has the envelope
// {"code":200,"msg":..,"data":..}; a failed call gets another code and its message. The calls of
// each area are registered by a *Routes object beside this one.
package apistub

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

object ApiServer {

    /** The parameters of one call: query string, form fields and JSON body together. */
    class Call(val path: String, val params: JSONObject, val headers: Map<String, String>)

    class ApiException(val code: Int, msg: String) : Exception(msg)

    val data: JSONObject by lazy { JSON.parseObject(File(System.getProperty("api.data", "stubs/api-data.json")).readText()) }

    /** Every call served, in order: path and parameters. */
    val calls = mutableListOf<Call>()

    private val routes = HashMap<String, (Call) -> Any?>()
    private var server: HttpServer? = null

    fun route(path: String, handler: (Call) -> Any?) {
        routes[path.trimStart('/')] = handler
    }

    /** Starts the server once and points the app's base URL setting at it; returns that URL. */
    @Synchronized
    fun start(): String {
        server?.let { return baseUrl(it) }
        registerRoutes()
        val http = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        http.createContext("/") { exchange -> serve(exchange) }
        http.start()
        server = http
        return baseUrl(http).also { System.setProperty("api.base.url", it) }
    }

    private fun registerRoutes() {
        EpisodeRoutes.register()
        AdRoutes.register()
        AppRoutes.register()
        H5Routes.register()
        DramaRoutes.register()
    }

    private fun baseUrl(http: HttpServer) = "http://localhost:${http.address.port}/"

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val params = JSONObject()
        parseForm(exchange.requestURI.rawQuery, params)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (body.isNotBlank()) {
            if (body.trimStart().startsWith("{")) params.putAll(JSON.parseObject(body)) else parseForm(body, params)
        }
        val headers = exchange.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() }
        val call = Call(path, params, headers)
        val answer = JSONObject()
        synchronized(this) {
            calls.add(call)
            val handler = routes[path]
            try {
                if (handler == null) throw ApiException(404, "no such call: $path")
                answer["code"] = 200
                answer["msg"] = "ok"
                answer["data"] = handler(call)
            } catch (e: ApiException) {
                answer["code"] = e.code
                answer["msg"] = e.message
            }
        }
        val bytes = answer.toJSONString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(form: String?, into: JSONObject) {
        form?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val pair = it.split('=', limit = 2)
            into[URLDecoder.decode(pair[0], "UTF-8")] = URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        }
    }
}
