// Stands in for the app's REST server: its in-memory state, loaded from seed.json.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.text.SimpleDateFormat
import java.util.Locale

internal val gson = Gson()

internal fun JsonObject.s(k: String): String? =
    get(k)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

internal fun JsonObject.i(k: String): Int? = s(k)?.toDoubleOrNull()?.toInt()
internal fun JsonObject.o(k: String): JsonObject? = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
internal fun JsonObject.a(k: String): List<JsonObject> =
    get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()

/** The "code" of each object in the list k. */
internal fun JsonObject.codes(k: String) = a(k).map { it.s("code") }
internal fun obj(vararg p: Pair<String, Any?>) = JsonObject().apply { p.forEach { add(it.first, gson.toJsonTree(it.second)) } }

/** A user (or a cooperating unit, type 3) in a team: userType 1 inside, 2 partner, 3 unit, 20 graduated; roleType 5..7. */
internal class Member(val unit: String, val code: String, val type: Int, val role: Int)

internal class Data(seed: JsonObject) {
    private val days = 86_400_000L
    private val dateFmt = "yyyy-MM-dd HH:mm"
    val roles = seed.o("roles")!!
    val dict = seed.o("dict")!!
    val schools = seed.getAsJsonArray("schools")!!
    val users = LinkedHashMap<String, JsonObject>()
    val orgs = LinkedHashMap<String, JsonObject>()
    val units = seed.a("units").toMutableList()
    val members = ArrayList<Member>()
    val apps = seed.a("applications").toMutableList()
    val applyRs = ArrayList<JsonObject>()
    val groups = seed.a("groups")
    private val first = units[0].s("code")!!
    val projects = ArrayList<JsonObject>()
    val tasks = ArrayList<JsonObject>()
    val papers = ArrayList<JsonObject>()
    val props = ArrayList<JsonObject>()
    val prizes = ArrayList<JsonObject>()
    val meetings = ArrayList<JsonObject>()
    val notices = ArrayList<JsonObject>()
    val affiches = ArrayList<JsonObject>()
    val announces = ArrayList<JsonObject>()
    val library: JsonObject

    init {
        seed.a("users").forEach { users[it.s("code")!!] = it }
        seed.a("orgs").forEach { orgs[it.s("code")!!] = it }
        units.forEach { u ->
            u.getAsJsonArray("members").forEach { m ->
                val x = m.asJsonArray
                members.add(Member(u.s("code")!!, x[0].asString, x[1].asInt, x[2].asInt))
            }
            u.remove("members")
        }
        val b = seed.o("bulkUsers")!!
        val sur = b.s("surnames")!!
        val given = b.getAsJsonArray("given").map { it.asString }
        val types = b.getAsJsonArray("types").flatMap { t -> List(t.asJsonArray[1].asInt) { t.asJsonArray[0].asInt } }
        for ((i, type) in types.withIndex()) {
            val n = i + 1
            val code = "s$n"
            users[code] = obj(
                "code" to code, "phone" to "138000011%02d".format(n), "name" to "${sur[n % sur.length]}${given[n % given.size]}",
                "sex" to n % 2, "jobName" to b.s("jobName"), "schoolId" to 1, "yearStr" to "${2019 + n % 5}", "mentor" to b.s("mentor")
            )
            members.add(Member(b.s("unit")!!, code, type, 7))
        }
        val bulk = seed.o("bulk")!!
        for ((k, list, name) in listOf(
            Triple("projects", projects, "name"), Triple("tasks", tasks, "taskName"), Triple("papers", papers, "title"),
            Triple("props", props, "title"), Triple("prizes", prizes, "name"), Triple("meetings", meetings, null),
            Triple("notices", notices, null), Triple("affiches", affiches, null), Triple("announces", announces, null)
        )) {
            seed.getAsJsonArray(k).forEach { e ->
                list.add((fix(e, "", k == "meetings") as JsonObject).apply { if (!has("groupCode")) addProperty("groupCode", first) })
            }
            bulk.i(k)?.let { n -> clone(list, n, name) }
        }
        library = (fix(seed.o("library")!!, "") as JsonObject).apply { if (!has("groupCode")) addProperty("groupCode", first) }
        tasks.forEach { t ->
            t.addProperty("id", t.i("taskId"))
            t.addProperty("unitCode", t.s("groupCode"))
            t.addProperty("activeNodeName", t.a("nodes").firstOrNull { it.i("isDone") != 1 }?.s("nodeName") ?: "已完成")
        }
        notices.forEach { n ->
            val op = uv(n.s("operator") ?: "")
            n.addProperty("operatorCode", op.s("code")); n.addProperty("operatorName", op.s("name"))
            n.addProperty("operatorImage", "")
        }
    }

    fun byPhone(phone: String) = users.values.firstOrNull { it.s("phone") == phone }
    fun unit(code: String?) = units.firstOrNull { it.s("code") == code }
    fun roleName(role: Int) = roles.s("$role") ?: ""

    /** UserSimpleVoList for a user or a cooperating unit. */
    fun uv(code: String): JsonObject {
        val u = users[code] ?: orgs[code] ?: JsonObject()
        val sex = u.i("sex") ?: 0
        return obj(
            "code" to code, "name" to u.s("name"), "enName" to (u.s("enName") ?: ""), "headImage" to "", "sex" to sex,
            "sexName" to if (sex == 1) "男" else "女", "phoneNumber" to u.s("phone"), "schoolName" to school(u.i("schoolId")),
            "userType" to if (orgs.containsKey(code)) 3 else 1
        )
    }

    fun school(id: Int?) = schools.map { it.asJsonObject }.firstOrNull { it.i("id") == id }?.s("school") ?: ""

    private fun millis(t: String) = SimpleDateFormat(dateFmt.take(t.length), Locale.CHINA).parse(t).time

    /** Expands the seed's compact forms (see seed.json "_") into the models' JSON. */
    private fun fix(e: JsonElement, key: String, meeting: Boolean = false): JsonElement = when {
        e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(item(it, key, meeting)) } }
        e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, fix(v, k, meeting)) } }
        !e.isJsonPrimitive || !e.asJsonPrimitive.isString -> e
        key in listOf("createTime", "updateTime", "deadline") || (!meeting && key in listOf("startTime", "endTime")) ->
            JsonPrimitive(millis(e.asString))
        key == "assignedUser" || key == "fromUser" -> uv(e.asString)
        else -> e
    }

    private fun item(x: JsonElement, key: String, meeting: Boolean): JsonElement = when (key) {
        "leaderList", "userList", "userSimpleVOList", "outerGroupVOList", "reportUserList", "joinUserList" ->
            if (x.isJsonPrimitive) uv(x.asString)
            else (fix(x, "", meeting) as JsonObject).let { o -> uv(o.remove("u").asString).apply { o.entrySet().forEach { (k, v) -> add(k, v) } } }
        "projectFileDoList", "achvFileDoList", "prizeFileDoList", "fileList", "files" -> x.asJsonArray.let { f ->
            val name = f[0].asString
            obj(
                "name" to name, "type" to name.substringAfterLast('.').lowercase(), "size" to f[1].asLong,
                "moduleType" to (f.getOrNull(2)?.asInt ?: 0), "createUserName" to (users[f.getOrNull(3)?.asString]?.s("name") ?: ""),
                "createTime" to millis(f.getOrNull(4)?.asString ?: "2024-01-01")
            )
        }
        "teamList" -> groups.first { it.s("code") == x.asString }.let { obj("code" to it.s("code"), "name" to it.s("name")) }
        "projectList" -> projects.first { it.s("code") == x.asString }.deepCopy()
        "projectDoList" -> projects.first { it.s("code") == x.asString }
            .let { obj("code" to it.s("code"), "projectNum" to it.s("projectNum"), "name" to it.s("name")) }
        else -> fix(x, "", meeting)
    }

    private fun JsonArray.getOrNull(i: Int) = if (i < size()) get(i) else null

    /** Fills list up to n rows with numbered copies of the first team's rows, each round a month earlier. */
    private fun clone(list: ArrayList<JsonObject>, n: Int, name: String?) {
        val base = list.filter { it.s("groupCode") == first }
        while (list.size < n) {
            val k = list.size
            val round = k / base.size
            val c = base[k % base.size].deepCopy()
            val code = c.s("code")
            if (code != null) c.addProperty("code", code.trimEnd { it.isDigit() } + (k + 1))
            if (c.has("taskId")) c.addProperty("taskId", k + 1)
            if (name != null) c.addProperty(name, "${c.s(name)} ${k + 1}")
            if (c.has("num")) c.addProperty("num", "第${round + 1}期")
            for (t in listOf("createTime", "startTime", "endTime", "prizeDate")) {
                val v = c.get(t)?.asJsonPrimitive ?: continue
                if (v.isNumber) c.addProperty(t, v.asLong - round * 30 * days)
                else SimpleDateFormat(dateFmt.take(v.asString.length), Locale.CHINA).let { f -> c.addProperty(t, f.format(f.parse(v.asString).time - round * 30 * days)) }
            }
            list.add(c)
        }
    }
}
