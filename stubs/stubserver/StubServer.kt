// Stands in for the app's REST server: a plain HTTP server on 127.0.0.1 serving every IService path under /api/.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Answers {"code", "msg", "result"} computed from in-memory state seeded by seed.json. The user is the one whose
 * token (from loginByCaptcha / register) comes in the header "token"; the team is the header "groupCode" when the
 * user belongs to it, else the user's first team.
 */
class StubServer private constructor(port: Int, seed: String) {
    /** The last SMS code sent to each phone, as printed on the console. */
    val codes: MutableMap<String, String> = ConcurrentHashMap()
    internal val tokens = ConcurrentHashMap<String, String>()
    internal val data = Data(JsonParser.parseString(File(seed).readText()).asJsonObject)
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = http.address.port

    init {
        http.createContext("/api/") { handle(it) }
        http.start()
    }

    fun stop() = http.stop(0)

    internal fun login(u: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = u.s("code")!!
        return obj("token" to token, "userCode" to u.s("code"))
    }

    private fun handle(ex: HttpExchange) {
        val out = try {
            val uri = ex.requestURI
            val seg = uri.rawPath.removePrefix("/api/").split("/").filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
            val q = (uri.rawQuery ?: "").split("&").filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
            val user = ex.requestHeaders.getFirst("token")?.let { tokens[it] }?.let { data.users[it] }
            synchronized(data) { Api(this, Req(seg, q, body, user, ex.requestHeaders.getFirst("groupCode"))).route() }
        } catch (e: Exception) {
            Out(0, "服务器错误: $e")
        }
        val json = obj("code" to out.code, "msg" to out.msg).apply { if (out.result != null) add("result", gson.toJsonTree(out.result)) }
        val bytes = json.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val SEED = "stubs/stubserver/seed.json"

        /** Starts the server on port (0 picks a free one) with the seed file at seed, relative to the working directory. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 18080, seed: String = SEED) = StubServer(port, seed)
    }
}

/** Usage: main [port, default 18080] [seed path, default stubs/stubserver/seed.json]. */
fun main(args: Array<String>) {
    val s = StubServer.start(args.getOrNull(0)?.toInt() ?: 18080, args.getOrNull(1) ?: StubServer.SEED)
    println("Stub server at http://127.0.0.1:${s.port}/api/")
}
