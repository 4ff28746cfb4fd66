// Stands in for the app's REST server: one handler per IService endpoint, reading the state in Data.
package stubserver

import com.google.gson.JsonObject
import com.lormetor.kostar.https.Code
import java.util.Random

internal class Req(val seg: List<String>, val q: Map<String, String>, val b: JsonObject, val user: JsonObject?, val group: String?)
internal class Out(val code: Int, val msg: String, val result: Any? = null)
private class Halt(val out: Out) : Exception()

internal class Api(private val s: StubServer, private val r: Req) {
    private val d = s.data
    private val arg = r.seg.getOrNull(2) ?: ""

    fun route(): Out = try {
        val path = r.seg.take(2).joinToString("/")
        if (path !in open) me()
        when (path) {
            "sms/sendSmsCode" -> sendSmsCode()
            "user/loginByCaptcha" -> loginByCaptcha()
            "user/register" -> register()
            "common/getAllDict" -> ok(d.dict)
            "common/getAllSchool" -> ok(d.schools)
            "wc/minApp" -> { d.applyRs.add(r.b.deepCopy()); ok() }
            "wc/weChatApplets" -> applyForUnit()
            "unit/addUnit" -> addUnit()
            "common/checkAddGroup" -> ok(d.units.none { it.s("creator") == me() })
            "personalInfo/getUserInfo" -> ok(profile(d.users[arg] ?: fail("用户不存在")))
            "unit/getGroupList" -> groupList()
            "team/getAll" -> unit().let { t -> ok(d.groups.filter { it.s("unit") == t }.map { obj("code" to it.s("code"), "name" to it.s("name")) }) }
            "task/getTaskNodePageByUser" -> ok(page(nodes(unit(), arg).sortedBy { it.i("isDone") }))
            "notice/getPage" -> noticePage()
            "notice/read" -> noticeRead()
            "affiche/getPage" -> ok(page(order(d.affiches, "createTime")))
            "meeting/getPage" -> meetingPage()
            "meeting/getDetail" -> ok(meeting(find(d.meetings, "code", "组会")))
            "meeting/getArchives" -> ok(find(d.meetings, "code", "组会").get("archives") ?: emptyList<String>())
            "user/getPersonalPage" -> personal()
            "unit/getUsers" -> users()
            "project/getPage" -> projectPage()
            "project/getDetail" -> ok(find(d.projects, "code", "课题"))
            "achievement/getPaperPage" -> resultPage(d.papers, "projectCode", "createTime")
            "achievement/getPropertyPage" -> resultPage(d.props, "workId", "createTime")
            "prize/getPage" -> resultPage(d.prizes, "", "prizeDate")
            "achievement/getPaperDetail" -> ok(find(d.papers, "code", "论文"))
            "achievement/getPropertyDetail" -> ok(find(d.props, "code", "知识产权"))
            "prize/getDetail" -> ok(find(d.prizes, "code", "获奖"))
            "library/lib" -> unit().let { t ->
                ok(if (d.library.s("groupCode") == t) d.library else obj("id" to "0", "name" to d.library.s("name"), "childList" to emptyList<Any>()))
            }
            "task/getTaskPage" -> taskPage()
            "task/getTaskDetail" -> ok(task(find(d.tasks, "taskId", "任务")))
            "task/getTaskNodes" -> ok(find(d.tasks, "taskId", "任务").get("nodes"))
            "customUnitAffiche/selectPage" -> unit().let { t ->
                ok(page(order(d.announces.filter { it.s("groupCode") == t && has(it, "title", str("keyword")) }, "createTime")))
            }
            else -> Out(Code.Fail, "未知接口 /" + r.seg.joinToString("/"))
        }
    } catch (h: Halt) {
        h.out
    }

    /** Paths answered without a token. */
    private val open = listOf("sms/sendSmsCode", "user/loginByCaptcha", "user/register", "common/getAllDict", "common/getAllSchool", "wc/minApp")

    private fun ok(result: Any? = null) = Out(Code.Success, "成功", result)
    private fun fail(msg: String, code: Int = Code.Fail): Nothing = throw Halt(Out(code, msg))

    /** First non-blank body value among keys, as text. */
    private fun str(vararg keys: String) = keys.firstNotNullOfOrNull { k -> r.b.s(k)?.takeIf { it.isNotBlank() } }
    private fun int(k: String) = str(k)?.toDoubleOrNull()?.toInt()
    private fun me() = (r.user ?: fail("请先登录", Code.NoToken)).s("code")!!

    /** The caller's team: header groupCode if the caller is in it, else the first one. */
    private fun unit(): String {
        val mine = d.members.filter { it.code == me() && (it.type == 1 || it.type == 2) }
        return (mine.firstOrNull { it.unit == r.group } ?: mine.firstOrNull() ?: fail("无所属团队", Code.NoTeam)).unit
    }

    private fun has(o: JsonObject, k: String, text: String?) = text == null || o.s(k)?.contains(text) == true
    private fun inList(o: JsonObject, user: String, vararg lists: String) = lists.any { user in o.codes(it) }
    private fun author(t: JsonObject, user: String) = user in t.o("joinAuthors")!!.codes("userSimpleVOList")

    /** A path argument (or the body's taskId) looked up in list, else Fail. */
    private fun find(list: List<JsonObject>, k: String, what: String): JsonObject {
        val key = if (k == "taskId") str("taskId", "id") else arg
        return list.firstOrNull { it.s(k) == key } ?: fail("${what}不存在")
    }

    /** Newest first by sort: 0 createTime, 2 startTime, else the list's own date. */
    private fun order(rows: List<JsonObject>, date: String): List<JsonObject> {
        val k = when (int("sort")) { 0 -> "createTime"; 2 -> "startTime"; else -> date }
        return rows.sortedByDescending { it.s(k) ?: it.s(date) ?: "" }
    }

    /** One page of rows by pageNumber / pageSize, top level or inside "page" (pageSize 20 when absent or 0). */
    private fun page(rows: List<JsonObject>, vararg extra: Pair<String, Any?>): JsonObject {
        val p = r.b.o("page") ?: r.b
        val n = (p.i("pageNumber") ?: 1).coerceAtLeast(1)
        val size = p.i("pageSize")?.takeIf { it > 0 } ?: 20
        return obj(
            "pageNumber" to n, "pageSize" to size, "total" to rows.size, "totalPage" to (rows.size + size - 1) / size,
            "list" to rows.drop((n - 1) * size).take(size), *extra
        )
    }

    private fun sendSmsCode(): Out {
        val phone = str("phone", "mobile") ?: fail("请输入手机号")
        if (str("msgType") == "bind" && d.byPhone(phone) != null) return Out(Code.NoRgs, "该手机号已注册")
        val code = "%06d".format(Random().nextInt(1_000_000))
        s.codes[phone] = code
        println("SMS code for $phone: $code")
        return ok()
    }

    private fun checkCode(): String {
        val phone = str("phone", "mobile") ?: fail("请输入手机号")
        if (str("code", "captcha", "smsCode").let { it == null || it != s.codes[phone] }) fail("验证码错误")
        return phone
    }

    private fun loginByCaptcha(): Out = ok(s.login(d.byPhone(checkCode()) ?: fail("不存在此用户", Code.NoUser)))

    private fun register(): Out {
        val phone = checkCode()
        if (d.byPhone(phone) != null) return Out(Code.NoRgs, "该手机号已注册")
        val u = obj(
            "code" to "u${d.users.size + 1}", "phone" to phone, "name" to str("realName", "name"), "sex" to int("sex"),
            "schoolId" to int("schoolId"), "jobName" to "", "historyUnit" to r.b.get("historyUnit")
        )
        d.users[u.s("code")!!] = u
        return ok(s.login(u))
    }

    private fun applyForUnit(): Out {
        val u = me()
        val t = d.unit(str("groupCode", "unitCode", "teamCode", "code")) ?: fail("团队不存在")
        val code = t.s("code")
        if (d.members.any { it.unit == code && it.code == u && it.type != 3 }) return ok("1")
        val a = d.apps.firstOrNull { it.s("user") == u && it.s("unit") == code }
            ?: obj("user" to u, "unit" to code, "status" to "0").also { d.apps.add(it) }
        return ok(a.s("status"))
    }

    private fun addUnit(): Out {
        val u = me()
        val name = str("name", "unitName", "groupName")?.trim() ?: fail("请填写团队名称")
        if (d.units.any { it.s("creator") == u }) return Out(Code.NoCreate, "不可重复创建")
        val code = "T${d.units.size + 1}"
        d.units.add(obj("code" to code, "name" to name, "creator" to u))
        d.members.add(Member(code, u, 1, 5))
        return ok(obj("groupCode" to code, "groupName" to name))
    }

    /** UserInfo (GoKV "userInfo"), with the role in the caller's team. */
    private fun profile(u: JsonObject): JsonObject {
        val code = u.s("code")
        val m = d.members.filter { it.code == code }.let { ms -> ms.firstOrNull { it.unit == r.group } ?: ms.firstOrNull() }
        return obj(
            "code" to code, "name" to u.s("name"), "sex" to (u.i("sex") ?: 0), "headImg" to "", "phone" to u.s("phone"),
            "roleName" to (m?.let { d.roleName(it.role) } ?: ""), "jobName" to (u.s("jobName") ?: "")
        )
    }

    private fun groupList(): Out {
        val u = me()
        val info = d.members.filter { it.code == u && (it.type == 1 || it.type == 2) }.map { m ->
            obj("groupName" to d.unit(m.unit)!!.s("name"), "groupCode" to m.unit, "roleId" to m.role, "roleName" to d.roleName(m.role), "userType" to m.type)
        } + d.apps.filter { it.s("user") == u && it.s("status") == "0" }.map { a ->
            obj("groupName" to d.unit(a.s("unit"))!!.s("name"), "groupCode" to a.s("unit"), "roleId" to 8, "roleName" to d.roleName(8))
        }
        return ok(obj("groupInfo" to info, "userInfo" to profile(r.user!!)))
    }

    /** Task nodes of team t assigned to user, as DutyList rows. */
    private fun nodes(t: String, user: String) = d.tasks.filter { it.s("groupCode") == t }.flatMap { k ->
        k.a("nodes").filter { it.o("assignedUser")?.s("code") == user }.map { n ->
            obj(
                "nodeName" to n.s("nodeName"), "isDone" to (n.i("isDone") ?: 0), "deadline" to n.get("deadline"),
                "taskType" to if (k.i("taskType") == 1) "论文" else "知识产权", "taskName" to k.s("taskName"), "taskId" to k.i("taskId")
            )
        }
    }

    private fun noticePage(): Out {
        val u = me()
        val t = unit()
        val mine = d.notices.filter { it.s("noticeUser") == u && it.s("groupCode") == t }
        val rows = mine.filter { n -> int("read").let { it == null || it == n.i("isRead") } && str("operatorCode").let { it == null || it == n.s("operatorCode") } }
        return ok(page(order(rows, "createTime"), "allRead" to mine.count { it.i("isRead") == 1 }))
    }

    private fun noticeRead(): Out {
        val u = me()
        val code = r.q["code"]?.takeIf { it.isNotBlank() } ?: str("code")
        val list = d.notices.filter { it.s("noticeUser") == u && (code == null || it.s("code") == code) }
        if (code != null && list.isEmpty()) fail("通知不存在")
        list.filter { it.i("isRead") == 1 }.forEach { it.addProperty("isRead", 0) }
        return ok()
    }

    /** A meeting with isSign = the caller's sign-in. */
    private fun meeting(m: JsonObject) = m.deepCopy().apply {
        addProperty("isSign", (m.a("reportUserList") + m.a("joinUserList")).firstOrNull { it.s("code") == me() }?.i("isSign") ?: 0)
    }

    /** isJoin 1: meetings the caller reports at or attends, 2: the others, else all; status 0 all, 1, 6 or 5. */
    private fun meetingPage(): Out {
        val u = me()
        val t = unit()
        val all = d.meetings.filter { it.s("groupCode") == t }
        val rows = when (int("isJoin")) {
            1 -> all.filter { inList(it, u, "reportUserList", "joinUserList") }
            2 -> all.filterNot { inList(it, u, "reportUserList", "joinUserList") }
            else -> all
        }
        val st = int("status") ?: 0
        fun n(v: Int) = rows.count { it.i("status") == v }
        return ok(page(order(rows.filter { st == 0 || it.i("status") == st }, "startTime").map { meeting(it) },
            "begin" to n(1), "doing" to n(6), "end" to n(5), "all" to rows.size))
    }

    private fun personal(): Out {
        val t = unit()
        val user = arg
        val tasks = d.tasks.filter { it.s("groupCode") == t && author(it, user) }
        return ok(obj(
            "projectCount" to d.projects.count { it.s("groupCode") == t && inList(it, user, "leaderList", "userList") },
            "nodeCount" to nodes(t, user).size, "paperCount" to tasks.count { it.i("taskType") == 1 },
            "propertyCount" to tasks.count { it.i("taskType") == 2 }
        ))
    }

    /** unit/getUsers: TeamManagerList rows of the team by userType, keyword and teamCode (a group, or "NONE"). */
    private fun users(): Out {
        val t = unit()
        val all = d.members.filter { it.unit == t }
        val groups = d.groups.filter { it.s("unit") == t }
        val inGroups = groups.flatMap { g -> g.getAsJsonArray("members").map { it.asString } }
        val tc = str("teamCode")
        val rows = all.filter { m ->
            int("userType").let { it == null || it == m.type } &&
                has(d.users[m.code] ?: d.orgs[m.code]!!, "name", str("keyword")) &&
                (tc == null || if (tc == "NONE") m.code !in inGroups else groups.any { g -> g.s("code") == tc && g.getAsJsonArray("members").any { it.asString == m.code } })
        }
        fun n(v: Int) = all.count { it.type == v }
        return ok(page(rows.map { member(it, t, groups) }, "inner" to n(1), "outerUser" to n(2), "outerGroup" to n(3), "graduate" to n(20)))
    }

    private fun member(m: Member, t: String, groups: List<JsonObject>): JsonObject {
        val base = obj("code" to m.code, "userType" to m.type, "roleType" to m.role, "roleName" to d.roleName(m.role), "groupCode" to t, "headImage" to "")
        val u = d.users[m.code] ?: return base.apply { d.orgs[m.code]!!.entrySet().forEach { (k, v) -> add(k, v) } }
        val projects = d.projects.filter { it.s("groupCode") == t && inList(it, m.code, "leaderList", "userList") }
        val tasks = d.tasks.filter { it.s("groupCode") == t && author(it, m.code) }
        fun tc(type: Int, done: Boolean) = tasks.count { it.i("taskType") == type && (it.i("status") == 4) == done }
        return base.apply {
            for (k in listOf("name", "enName", "email", "jobName", "yearStr", "mentor")) addProperty(k, u.s(k) ?: "")
            addProperty("sex", if (u.i("sex") == 1) "男" else "女")
            addProperty("phone", u.s("phone")); addProperty("phoneNumber", u.s("phone"))
            addProperty("number", m.code.uppercase()); addProperty("schoolName", d.school(u.i("schoolId")))
            addProperty("studentType", if (m.type == 20) 2 else 1)
            add("outGroupList", gson.toJsonTree(u.getAsJsonArray("org")?.map { d.uv(it.asString) } ?: emptyList<Any>()))
            add("teamList", gson.toJsonTree(groups.filter { g -> g.getAsJsonArray("members").any { it.asString == m.code } }
                .map { obj("code" to it.s("code"), "name" to it.s("name")) }))
            addProperty("doingProject", projects.count { it.i("status") == 1 }); addProperty("endProject", projects.count { it.i("status") == 2 })
            addProperty("doingPaper", tc(1, false)); addProperty("endPaper", tc(1, true))
            addProperty("doingProperty", tc(2, false)); addProperty("endProperty", tc(2, true))
        }
    }

    /** project/getPage: status 0 all / 1 / 2; join 1 with, 2 without the targetUser (default the caller); teamCode a group or "NONE". */
    private fun projectPage(): Out {
        val who = str("targetUser") ?: me()
        val t = unit()
        val tc = str("teamCode")
        val rows = d.projects.filter { p ->
            p.s("groupCode") == t && has(p, "name", str("keyword")) &&
                when (int("join")) { 1 -> inList(p, who, "leaderList", "userList"); 2 -> !inList(p, who, "leaderList", "userList"); else -> true } &&
                (tc == null || p.codes("teamList").let { if (tc == "NONE") it.isEmpty() else tc in it })
        }
        val st = int("status") ?: 0
        return ok(page(order(rows.filter { st == 0 || it.i("status") == st }, "startTime"),
            "all" to rows.size, "doing" to rows.count { it.i("status") == 1 }, "end" to rows.count { it.i("status") == 2 }))
    }

    /** Papers / IP / prizes of the team; linkKey is the body key naming a linked subject; counts of all three. */
    private fun resultPage(list: List<JsonObject>, linkKey: String, date: String): Out {
        val t = unit()
        val rows = list.filter { x ->
            x.s("groupCode") == t && has(x, if (x.has("title")) "title" else "name", str("keyword")) &&
                str(linkKey).let { it == null || it in x.codes("projectDoList") } &&
                str("userCode").let { it == null || it in x.codes("userSimpleVOList") } &&
                int("userType").let { ty -> ty == null || x.a("userSimpleVOList").any { it.i("userType") == ty } } &&
                str("zone").let { z -> z == null || x.getAsJsonArray("zoneTemp")?.any { it.asString == z } == true }
        }
        fun n(l: List<JsonObject>) = l.count { it.s("groupCode") == t }
        return ok(page(order(rows, date), "paper" to n(d.papers), "property" to n(d.props), "prize" to n(d.prizes)))
    }

    private fun task(t: JsonObject) = t.deepCopy().apply { remove("nodes") }

    /** task/getTaskPage: listType 1 the caller's, else all; taskType; isRelease 0/1 (other values: all); workId a subject. */
    private fun taskPage(): Out {
        val u = me()
        val t = unit()
        val tc = str("teamCode")
        val rows = d.tasks.filter { k ->
            k.s("groupCode") == t && (int("listType") != 1 || author(k, u)) && has(k, "taskName", str("keyword")) &&
                int("isRelease").let { it !in listOf(0, 1) || it == k.i("isRelease") } &&
                str("applyNo").let { it == null || it == k.s("applyNo") } &&
                str("workId").let { it == null || it in k.codes("projectList") } &&
                (tc == null || k.a("projectList").map { it.codes("teamList") }.let { g -> if (tc == "NONE") g.all { it.isEmpty() } else g.any { tc in it } })
        }
        val type = int("taskType")
        return ok(page(order(rows.filter { type == null || it.i("taskType") == type }, "createTime").map { task(it) },
            "paperAll" to rows.count { it.i("taskType") == 1 }, "propertyAll" to rows.count { it.i("taskType") == 2 }))
    }
}
