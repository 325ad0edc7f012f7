// Stands in for the app's backend server: the REST server behind AppBaseServiceClient.DBX_JAVA_BASE_URL (BaseResponse
// envelope) and the learn/quick server behind LearnBaseServiceClient.NODE_BASE_URL (LearnBaseResponse envelope), one
// process for both. In-memory state seeded from stubs/backend/seed.json; every path of shared/gaps/endpoints.md.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class BackendServer(seed: String = defaultSeed()) {
    class Biz(msg: String) : Exception(msg)
    class Unauthorized : Exception("登录已失效，请重新登录")
    class Session(val accountId: Int, var companyId: Int)
    class Call(val ex: HttpExchange, val p: List<String>, val body: JsonElement, val q: Map<String, String>, val s: Session?) {
        val b: JsonObject get() = if (body.isJsonObject) body.asJsonObject else JsonObject()
        fun str(k: String) = b.str(k)
    }
    private class Route(val re: Regex, val learn: Boolean, val auth: Boolean, val h: (Call) -> Any?)

    private val gson = Gson()
    private val db = JsonParser.parseString(seed).asJsonObject
    private val sessions = HashMap<String, Session>()
    private val sms = HashMap<String, Pair<String, String>>() // verifyToken -> (phone, code)
    private val lastSms = HashMap<String, String>()
    private val learned = HashMap<String, MutableSet<Int>>()
    private val served = HashMap<String, HashMap<Int, Long>>() // user -> question id -> time of the page that served it
    private val files = HashMap<String, Pair<String, ByteArray>>()
    private val uploads = HashMap<String, List<String>>() // upload tag -> the urls it stored
    private val seq = AtomicInteger(9000)
    private val routes = ArrayList<Route>()
    private var server: HttpServer? = null
    private var packageHost: ServerSocket? = null
    /** Called with (phone, code) for each SMS code sent; the standalone server prints it. */
    var onSms: (String, String) -> Unit = { _, _ -> }

    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"
    private val packageUrl: String get() = "http://127.0.0.1:${packageHost!!.localPort}/"
    fun lastSmsCode(phone: String): String? = synchronized(this) { lastSms[phone] }
    /** A copy of a stored table's rows (e.g. "learnRecords"), for seeing what the app sent. */
    fun table(name: String): List<JsonObject> = synchronized(this) { t(name).map { it.asJsonObject.deepCopy() } }

    fun start(port: Int = 0): BackendServer {
        // the accounts' IM nicknames (their real names), as the server imports its accounts into the IM cloud
        rows("users").forEach { com.tencent.imsdk.IMCloud.setNickName(it.int("accountId").toString(), it.str("realname")) }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { ex -> synchronized(this@BackendServer) { serve(ex) } }
            start()
        }
        packageHost = startPackageHost()
        return this
    }

    fun stop() {
        server?.stop(0)
        packageHost?.close()
    }

    // region plumbing: envelopes, token, body parsing
    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.path
        if (ex.requestMethod == "GET" && path.startsWith("/files/")) return serveFile(ex, path.removePrefix("/files/"))
        val m = routes.firstNotNullOfOrNull { r -> r.re.matchEntire(path)?.let { r to it.groupValues.drop(1) } }
            ?: return reply(ex, 404, JsonObject().apply { addProperty("code", 404); addProperty("msg", "no such path: $path") })
        val (route, params) = m
        val raw = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val form = if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(String(raw)) else emptyMap()
        val body = when {
            type.startsWith("multipart/") -> multipart(raw, type.substringAfter("boundary=").trim('"'))
            form.isNotEmpty() -> gson.toJsonTree(form)
            raw.isNotEmpty() -> JsonParser.parseString(String(raw, Charsets.UTF_8))
            else -> JsonObject()
        }
        val token = ex.requestHeaders.getFirst(TOKEN) ?: form["token"]
        val call = Call(ex, params, body, parseQuery(ex.requestURI.rawQuery ?: ""), token?.let { sessions[it] })
        val out = JsonObject()
        var status = 200
        try {
            if (route.auth && call.s == null) throw Unauthorized()
            val data = gson.toJsonTree(route.h(call))
            if (route.learn) { out.addProperty("message", "ok"); out.addProperty("code", 200); out.addProperty("success", true); out.add("result", data) }
            else { out.addProperty("code", 200); out.addProperty("msg", "ok"); out.add("data", data) }
        } catch (e: Exception) {
            if (e is Unauthorized) status = 401
            val code = if (e is Biz || e is Unauthorized) status.coerceAtLeast(400) else 500
            val msg = e.message ?: e.toString()
            if (route.learn) { out.addProperty("message", msg); out.addProperty("code", code); out.addProperty("success", false) }
            else { out.addProperty("code", code); out.addProperty("msg", msg) }
        }
        reply(ex, status, out)
    }

    private fun reply(ex: HttpExchange, status: Int, json: JsonObject) {
        val bytes = json.toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun serveFile(ex: HttpExchange, name: String) {
        val f = files[name]
        if (f == null) { ex.sendResponseHeaders(404, -1); ex.close(); return }
        ex.responseHeaders.add("Content-Type", f.first)
        ex.sendResponseHeaders(200, f.second.size.toLong())
        ex.responseBody.use { it.write(f.second) }
    }

    /**
     * The host the upgrade packages are downloaded from, answering GET/HEAD /files/<name> (whole, or the asked byte range
     * as a file server does) in HTTP written here: HttpServer sends "Content-length", which Aria looks up as
     * "Content-Length" in the JDK's case-sensitive header map (Android's ignores case) and so reads the size as -1.
     */
    private fun startPackageHost(): ServerSocket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).also { host ->
        thread(isDaemon = true) {
            while (true) {
                val socket = try { host.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { socket.use { servePackage(it) } }
            }
        }
    }

    private fun servePackage(socket: Socket) {
        val input = socket.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        val (method, path) = input.readLine().split(' ')
        var range: MatchResult? = null
        while (true) {
            val line = input.readLine()
            if (line.isNullOrEmpty()) break
            if (line.startsWith("Range:", ignoreCase = true)) range = Regex("bytes=(\\d+)-(\\d*)").find(line)
        }
        val name = path.removePrefix("/files/")
        val f = synchronized(this) { files[name] ?: upgradePackage(name) }
        val size = f?.second?.size ?: 0
        val from = range?.groupValues?.get(1)?.toInt() ?: 0
        val to = range?.groupValues?.get(2)?.toIntOrNull()?.coerceAtMost(size - 1) ?: (size - 1)
        val head = when {
            f == null -> "404 Not Found\r\nContent-Length: 0"
            range == null -> "200 OK\r\nContent-Type: ${f.first}\r\nContent-Length: $size"
            else -> "206 Partial Content\r\nContent-Type: ${f.first}\r\nContent-Range: bytes $from-$to/$size\r\nContent-Length: ${to - from + 1}"
        }
        socket.getOutputStream().apply {
            write("HTTP/1.1 $head\r\nConnection: close\r\n\r\n".toByteArray())
            if (f != null && method == "GET") write(f.second, from, to - from + 1)
            flush()
        }
    }

    /**
     * The Android package of the app version whose url is /files/<name>: made with aapt (as the build makes the app's)
     * for the app's package name and the row's ver_code/name, unsigned; kept once made.
     */
    private fun upgradePackage(name: String): Pair<String, ByteArray>? {
        val v = rows("appVersions").firstOrNull { it.int("client_type") == 0 && it.str("url") == "/files/$name" } ?: return null
        val dir = kotlin.io.path.createTempDirectory("upgrade").toFile()
        val manifest = java.io.File(dir, "AndroidManifest.xml").apply {
            writeText("""<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="$APP_PACKAGE" """ +
                """android:versionCode="${v.int("ver_code")}" android:versionName="${v.str("name")}"><uses-sdk android:minSdkVersion="21" android:targetSdkVersion="30"/></manifest>""")
        }
        val apk = java.io.File(dir, "app.apk")
        val framework = System.getenv("ANDROID_FRAMEWORK_RES") ?: "/usr/share/android-framework-res/framework-res.apk"
        // aapt packs only the manifest, and nothing signs the result. Android installs only signed
        // packages, so the system installer will not install this file the way it would install a
        // real upgrade package.
        ProcessBuilder(System.getenv("AAPT") ?: "aapt", "package", "-M", manifest.path, "-I", framework, "-F", apk.path).inheritIO().start().waitFor()
        return ("application/vnd.android.package-archive" to apk.readBytes()).also { files[name] = it; dir.deleteRecursively() }
    }

    private fun parseQuery(q: String) = q.split('&').filter { it.contains('=') }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    /** multipart/form-data: text parts become string fields, file parts lists of {name, type, bytes} under their part name. */
    private fun multipart(raw: ByteArray, boundary: String): JsonObject {
        val out = JsonObject()
        val text = String(raw, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary").drop(1).dropLast(1)) {
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            // the part headers carry UTF-8 (okhttp writes a file name as it is): read them back as UTF-8
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)?.let { String(it.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8) }
            if (fileName == null) out.addProperty(name, String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
            else (out.getAsJsonArray(name) ?: JsonArray().also { out.add(name, it) }).add(obj("name" to fileName,
                "type" to (Regex("Content-Type: (\\S+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream"), "bytes" to content))
        }
        return out
    }
    // endregion

    // region state helpers
    private fun t(name: String): JsonArray = db.getAsJsonArray(name) ?: JsonArray().also { db.add(name, it) }
    private fun rows(name: String) = t(name).map { it.asJsonObject }
    private fun find(name: String, id: String, what: String) = rows(name).firstOrNull { it.str("id") == id } ?: throw Biz("${what}不存在")
    private fun mine(name: String, id: String, what: String, c: Call) =
        find(name, id, what).also { if (it.int("companyId") != c.s!!.companyId) throw Biz("无权访问该$what") }
    private fun user(c: Call) = rows("users").firstOrNull { it.int("accountId") == c.s!!.accountId && it.int("companyId") == c.s.companyId }
        ?: throw Biz("请先选择企业")
    private fun uid(c: Call) = user(c).str("id")
    private fun account(id: Int) = rows("accounts").first { it.int("id") == id }
    private fun company(id: Int) = rows("companies").first { it.int("id") == id }
    private fun userStatus(r: JsonObject, uid: String) = r.getAsJsonObject("userStatus")?.get(uid)?.asInt ?: 0
    private fun setUserStatus(r: JsonObject, uid: String, v: Int) = r.getAsJsonObject("userStatus").addProperty(uid, v)
    /** A record as the app sees it: the caller's own status added (1 = not acted yet), the per-user map left out. */
    private fun view(r: JsonObject, uid: String) = r.deepCopy().apply { remove("userStatus"); addProperty("statusToUser", maxOf(1, userStatus(r, uid))) }
    private fun pick(r: JsonObject, vararg keys: String) = JsonObject().apply { keys.forEach { k -> r.get(k)?.let { add(k, it) } } }
    private fun obj(vararg kv: Pair<String, Any?>) = JsonObject().apply { kv.forEach { (k, v) -> add(k, gson.toJsonTree(v)) } }
    private fun now() = System.currentTimeMillis()
    /** A page path of the seed (/h5/...) as a full url on this server's host: the app opens the urls it gets as they are. */
    private fun hosted(path: String) = if (path.startsWith("/")) url + path.removePrefix("/") else path
    /** This record with its page urls under [keys] made [hosted]. */
    private fun JsonObject.hostUrls(vararg keys: String) = apply { keys.forEach { k -> if (has(k)) addProperty(k, hosted(str(k))) } }

    private fun hash(salt: String, clientHash: String) = md5(salt + clientHash)
    private fun newToken(accountId: Int, companyId: Int, c: Call): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = Session(accountId, companyId)
        c.ex.responseHeaders.add(TOKEN, token)
        return token
    }
    private fun issueSms(phone: String): String {
        if (!phone.matches(Regex("1\\d{10}"))) throw Biz("手机号格式不正确")
        val code = (100000 + (Math.random() * 900000).toInt()).toString()
        val verifyToken = UUID.randomUUID().toString()
        sms[verifyToken] = phone to code
        lastSms[phone] = code
        // No text message is sent here: the code only reaches the onSms callback and lastSms (read
        // back through lastSmsCode), where a real SMS endpoint would deliver it to the phone.
        onSms(phone, code)
        return verifyToken
    }
    private fun checkSms(phone: String, code: String, token: String, consume: Boolean): Boolean {
        val ok = sms[token] == (phone to code)
        if (ok && consume) sms.remove(token)
        return ok
    }
    private fun accountReply(a: JsonObject, c: Call): JsonObject {
        val users = rows("users").filter { it.int("accountId") == a.int("id") }
        val companyId = a.int("companyId").takeIf { id -> users.any { it.int("companyId") == id } } ?: 0
        newToken(a.int("id"), companyId, c)
        return obj("companyId" to companyId, "id" to a.int("id"), "phone" to a.str("phone"), "wechatToken" to a.str("wechatUnionId"),
            "users" to users.map { obj("companyId" to it.int("companyId"), "company" to companyView(it.int("companyId")), "status" to it.int("status")) })
    }
    private fun companyView(id: Int) = pick(company(id), "id", "nickname")
    private fun userReply(c: Call): JsonObject {
        val u = user(c)
        return pick(u, "accountId", "address", "avatarUrl", "companyId", "email", "gender", "id", "idCardNo", "nickname", "pinyin",
            "realname", "status", "verified", "permissions", "mapId", "locationId").apply {
            addProperty("phone", account(c.s!!.accountId).str("phone"))
            add("company", companyView(c.s.companyId))
        }
    }
    /** Turns an event into a new work order; the event keeps the order's id and, when given, a new status. */
    private fun workOrderFrom(c: Call, table: String?, newStatus: Int? = null): Any {
        val b = c.b
        val src = table?.let { rows(it).firstOrNull { r -> r.str("id") == b.str("eventId") } ?: throw Biz("事件不存在") }
        val n = seq.incrementAndGet()
        t("workOrders").add(obj("id" to "W$n", "companyId" to c.s!!.companyId, "customId" to n, "title" to b.str("title").ifEmpty { src?.str("title") ?: "" },
            "devices" to b.str("deviceId"), "level" to b.int("level"), "status" to 1, "supervisor" to "", "userStatus" to JsonObject(),
            "eventId" to b.str("eventId"), "groupId" to b.str("groupId"), "reason" to b.str("reason"), "remark" to b.str("remark"),
            "taskId" to b.str("taskId"), "taskIds" to b.str("taskIds"), "attachments" to b.str("attachments"), "createdBy" to uid(c)))
        src?.addProperty("workOrderId", "W$n")
        if (newStatus != null) src?.addProperty("status", newStatus)
        return obj("msg" to "W$n")
    }
    /** Appends an entry to the alarm's handling history (AlarmHandler as the detail screens read it). */
    private fun record(a: JsonObject, c: Call, action: String, status: Int) {
        val list = a.getAsJsonArray("handlers") ?: JsonArray().also { a.add("handlers", it) }
        list.add(obj("id" to seq.incrementAndGet(), "action" to action, "handlerName" to user(c).str("realname"), "avatarUrl" to user(c).str("avatarUrl"),
            "alarmLiable" to a.str("alarmLiable"), "inTime" to now(), "reason" to c.b.int("reason"), "remark" to c.str("remark"),
            "attachments" to c.str("attachments"), "photoVideoUrls" to (uploads[c.str("attachments")] ?: emptyList()), "status" to status))
    }
    private fun handlers(a: JsonObject) = a.getAsJsonArray("handlers")?.map { it.asJsonObject } ?: emptyList()
    /** An alarm as the list/detail screens read it (AlarmListItem); status on the app's scale (AlarmStatus): 1 new, 2 accepted, 4 handled, 5 closed. */
    private fun listItem(a: JsonObject) = obj("alarmId" to a.str("id"), "deviceId" to a.str("deviceId"), "deviceName" to a.str("deviceName"),
        "deviceAddress" to a.str("address"), "title" to a.str("title"), "type" to a.str("type"), "level" to a.int("level"),
        "inTime" to a.get("createdTime").asLong * 1000, "reason" to a.str("reason"), "remark" to a.str("remark"),
        "alarmLiable" to a.str("alarmLiable"), "principalls" to a.str("principal"), "monitors" to a.str("supervisor"),
        "lastUpdate" to (handlers(a).lastOrNull()?.str("handlerName") ?: ""), "status" to a.int("status"))
    private fun page(c: Call, items: List<JsonObject>): JsonObject {
        val page = c.b.int("page").coerceAtLeast(1)
        val size = c.b.int("size").takeIf { it > 0 } ?: 10
        return obj("list" to items.drop((page - 1) * size).take(size), "page" to page, "size" to size, "total" to items.size)
    }
    private fun learnedBy(c: Call) = learned.getOrPut(uid(c)) { HashSet() }
    private fun questions() = rows("questions")
    // endregion

    private fun route(path: String, learn: Boolean = false, auth: Boolean = true, h: (Call) -> Any?) {
        routes.add(Route(Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)")), learn, auth, h))
    }

    init {
        // region user (endpoints.md B: U1-U12) and upload
        route("/api/user/login", auth = false) { c ->
            val b = c.b
            val a = when (b.str("type")) {
                "password" -> rows("accounts").firstOrNull { b.str("account").isNotEmpty() && (it.str("account") == b.str("account") || it.str("phone") == b.str("account")) }
                    ?.takeIf { hash(it.str("salt"), b.str("password")) == it.str("password") } ?: throw Biz("账号或密码错误")
                "code" -> if (checkSms(b.str("account"), b.str("code"), b.str("token"), true)) rows("accounts").firstOrNull { it.str("phone") == b.str("account") }
                    ?: throw Biz("该手机号未注册") else throw Biz("验证码错误或已失效")
                // the WeChat auth code stands for the WeChat user: an unknown one gets a new account without a phone
                "wechat" -> if (b.str("token").isEmpty()) throw Biz("微信授权失败") else rows("accounts").firstOrNull { it.str("wechatUnionId") == b.str("token") }
                    ?: obj("id" to seq.incrementAndGet(), "account" to "", "phone" to "", "salt" to "", "password" to "", "wechatUnionId" to b.str("token"), "companyId" to 0)
                        .also { t("accounts").add(it) }
                // one-tap login: the phone-number auth token names the device's phone number
                "ghost" -> rows("accounts").firstOrNull { b.str("token").isNotEmpty() && it.str("phone") == b.str("token") } ?: throw Biz("本机号码未注册")
                else -> throw Biz("不支持的登录方式")
            }
            accountReply(a, c)
        }
        route("/api/user/sms/send", auth = false) { c -> obj("verifyToken" to issueSms(c.str("mobile"))) }
        route("/api/user/sms/check", auth = false) { c -> checkSms(c.str("mobile"), c.str("code"), c.str("token"), false) }
        route("/api/user/password/forget", auth = false) { c ->
            if (!checkSms(c.str("mobile"), c.str("code"), c.str("token"), true)) throw Biz("验证码错误或已失效")
            val a = rows("accounts").firstOrNull { it.str("phone") == c.str("mobile") } ?: throw Biz("该手机号未注册")
            a.addProperty("password", hash(a.str("salt"), c.str("password"))); obj()
        }
        route("/api/user/wechat/bindPhone", auth = false) { c ->
            val w = rows("accounts").firstOrNull { it.str("wechatUnionId") == c.str("unionId") && c.str("unionId").isNotEmpty() } ?: throw Biz("微信账号不存在")
            if (!checkSms(c.str("phone"), c.str("code"), c.str("token"), true)) throw Biz("验证码错误或已失效")
            val existing = rows("accounts").firstOrNull { it.str("phone") == c.str("phone") }
            val a = if (existing != null && existing !== w) existing.also { it.addProperty("wechatUnionId", w.str("wechatUnionId")); t("accounts").remove(w) }
                else w.also { it.addProperty("phone", c.str("phone")) }
            accountReply(a, c)
        }
        route("/api/user/switchCompany/{companyId}") { c ->
            val id = c.p[0].toIntOrNull() ?: throw Biz("企业不存在")
            if (rows("users").none { it.int("accountId") == c.s!!.accountId && it.int("companyId") == id }) throw Biz("您不属于该企业")
            account(c.s!!.accountId).addProperty("companyId", id)
            newToken(c.s.accountId, id, c)
            userReply(Call(c.ex, c.p, c.body, c.q, Session(c.s.accountId, id)))
        }
        route("/api/user/info") { c -> userReply(c) }
        route("/api/user/companies") { c ->
            val index = c.b.int("pageIndex").coerceAtLeast(1)
            val size = c.b.int("pageSize").takeIf { it > 0 } ?: Int.MAX_VALUE
            rows("users").filter { it.int("accountId") == c.s!!.accountId }.sortedBy { it.int("companyId") }
                .drop(((index - 1).toLong() * size).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()).take(size).map {
                    val co = company(it.int("companyId"))
                    obj("companyId" to co.int("id"), "companyName" to co.str("nickname"), "nickname" to co.str("nickname"), "status" to it.int("status"))
                }
        }
        route("/api/user/password/modify") { c ->
            val a = account(c.s!!.accountId)
            if (hash(a.str("salt"), c.str("oldPassword")) != a.str("password")) throw Biz("原密码错误")
            a.addProperty("password", hash(a.str("salt"), c.str("password"))); obj()
        }
        route("/api/user/mobile/modify") { c ->
            if (!checkSms(c.str("mobile"), c.str("code"), c.str("token"), true)) throw Biz("验证码错误或已失效")
            if (rows("accounts").any { it.str("phone") == c.str("mobile") }) throw Biz("该手机号已被使用")
            account(c.s!!.accountId).addProperty("phone", c.str("mobile")); obj()
        }
        route("/api/user/info/modify") { c ->
            val u = user(c)
            c.str("nickname").takeIf { it.isNotEmpty() }?.let { u.addProperty("nickname", it) }
            c.str("avatarUrl").takeIf { it.isNotEmpty() }?.let { u.addProperty("avatarUrl", it) }; obj()
        }
        route("/api/im/group/join") { c ->
            val event = listOf("alarms", "cases", "drills").flatMap { rows(it) }
                .firstOrNull { it.str("groupId") == c.str("groupId") } ?: throw Biz("群组不存在")
            val members = event.getAsJsonArray("members") ?: JsonArray().also { event.add("members", it) }
            val me = uid(c)
            if (members.none { it.asString == me }) members.add(me)
            // the IM side of the join: the account (its IM user id) goes into the group, made on first join
            com.tencent.imsdk.IMCloud.createGroup(c.str("groupId"), event.str("title"), event.str("companyId"), listOf(c.s!!.accountId.toString()))
            obj()
        }
        route("/api/file/upload") { c ->
            val parts = c.b.entrySet().filter { it.value.isJsonArray }.flatMap { it.value.asJsonArray.map { f -> f.asJsonObject } }
            if (parts.isEmpty()) throw Biz("没有上传文件")
            val dir = c.str("path").trim('/').replace('/', '_').let { if (it.isEmpty()) "" else it + "_" }
            val tag = "upload-${seq.incrementAndGet()}"
            val urls = parts.map { f ->
                val name = "$dir${seq.incrementAndGet()}_${f.str("name").substringAfterLast('/')}"
                files[name] = f.str("type") to f.str("bytes").toByteArray(Charsets.ISO_8859_1)
                "${url}files/$name"
            }
            uploads[tag] = urls
            obj("tag" to tag, "urls" to urls)
        }
        // endregion

        // region alarms (#9-14), alarm v2 cases (#38-39), emergency plans (#25-26)
        // statuses on the app's scales: an alarm's (AlarmStatus) 1 new, 2 accepted, 4 handled, 5 closed, 6 turned into a drill;
        // a user's own 1 not acted, 2 accepted, 3 arrived, 4 handled
        route("/api/alarm/getAlarmInfo") { c -> view(mine("alarms", c.str("alarmId"), "告警", c), uid(c)) }
        route("/api/alarm/receivingAlarm") { c ->
            val a = mine("alarms", c.str("eventId"), "告警", c)
            if (a.int("status") >= 5) throw Biz("告警已结束")
            setUserStatus(a, uid(c), maxOf(2, userStatus(a, uid(c))))
            if (a.int("status") == 1) a.addProperty("status", 2)
            record(a, c, "accept", 2); obj()
        }
        route("/api/alarm/receivingAlarmArrived") { c ->
            val a = mine("alarms", c.str("eventId"), "告警", c)
            if (userStatus(a, uid(c)) < 2) throw Biz("请先接警")
            setUserStatus(a, uid(c), maxOf(3, userStatus(a, uid(c)))); obj()
        }
        route("/api/alarm/handlerAlarm") { c ->
            val a = mine("alarms", c.str("eventId"), "告警", c)
            if (userStatus(a, uid(c)) < 2) throw Biz("请先接警")
            setUserStatus(a, uid(c), 4); a.addProperty("status", 4); a.addProperty("reason", c.b.int("reason"))
            record(a, c, "handle", 4); obj()
        }
        route("/api/alarm/processedAlarm") { c ->
            val a = mine("alarms", c.str("eventId"), "告警", c)
            // 5 closes the alarm; 1 ("重新处理") and 3 ("继续处理") send it back to be handled again
            setUserStatus(a, uid(c), 5); a.addProperty("status", if (c.b.int("status") == 5) 5 else 2); a.addProperty("confirmStatus", c.b.int("status"))
            a.addProperty("remark", c.str("remark")); record(a, c, "confirm", c.b.int("status")); obj()
        }
        route("/api/alarm/alarmTurnWorkOrder") { c -> mine("alarms", c.str("eventId"), "告警", c); workOrderFrom(c, "alarms", 4) }
        // alarm and work-order lists, alarm detail, timeline and device history of the list screens (paths chosen here)
        route("/api/alarm/getAlarmList") { c ->
            val key: (JsonObject) -> Long = if (c.str("sort") == "level") { a -> a.int("level").toLong() } else { a -> a.get("createdTime").asLong }
            val mine = rows("alarms").filter { it.int("companyId") == c.s!!.companyId }
            page(c, (if (c.str("asc") == "true") mine.sortedBy(key) else mine.sortedByDescending(key)).map { listItem(it) })
        }
        route("/api/workorder/getWorkOrderList") { c ->
            // a row is the alarm its order came from (the app opens rows in the alarm detail) with the order's own words and
            // type (the work-order codes: smoke, electron, ...); an order that came from no alarm has no row
            val alarms = rows("alarms").associateBy { it.str("id") }
            page(c, rows("workOrders").filter { it.int("companyId") == c.s!!.companyId && it.str("eventId") in alarms }.reversed().map { w ->
                listItem(alarms.getValue(w.str("eventId"))).apply {
                    addProperty("title", w.str("title")); addProperty("type", w.str("type")); addProperty("level", w.int("level")); addProperty("reason", w.str("reason")); addProperty("remark", w.str("remark"))
                }
            })
        }
        route("/api/alarm/getAlarmHistoryInfo") { c ->
            val a = mine("alarms", c.str("alarmId"), "告警", c)
            obj("alarm" to listItem(a), "alarmHandler" to handlers(a).lastOrNull { it.str("action") == "handle" }, "alarmHandlerList" to handlers(a).reversed())
        }
        route("/api/alarm/getAlarmTimeLine") { c ->
            val a = mine("alarms", c.str("alarmId"), "告警", c)
            listOf(obj("title" to "报警", "middleText" to a.str("title"), "subtitle" to a.get("createdTime").asLong * 1000, "color" to "#DF2024", "textColor" to "#333333")) +
                handlers(a).map { obj("title" to it.str("handlerName"), "middleText" to it.str("action"), "subtitle" to it.get("inTime").asLong, "color" to "#1389E8", "textColor" to "#333333") }
        }
        route("/api/alarm/getCurrentUserAlarmStatus") { c -> maxOf(1, userStatus(mine("alarms", c.str("alarmId"), "告警", c), uid(c))) }
        route("/api/alarm/getDeviceAlarmHistory") { c ->
            rows("alarms").filter { it.int("companyId") == c.s!!.companyId && it.str("deviceId") == c.str("deviceId") }.sortedByDescending { it.get("createdTime").asLong }
                .map { listItem(it) }.map { pick(it, "alarmId", "deviceId", "inTime", "level", "reason", "remark", "status", "type") }
        }
        route("/api/case/alarm/list") { c ->
            rows("cases").filter { it.int("companyId") == c.s!!.companyId && it.int("status") < 8 }.sortedByDescending { it.get("createdTime").asLong }
                .map { it.deepCopy().hostUrls("infoUrl", "workOrderUrl") }
        }
        route("/api/event/act/alarm/{id}") { c ->
            val a = mine("cases", c.p[0], "报警", c)
            when (c.q["act"]) {
                // the app's scale (AlarmV2Status): 0 new, 1 accepted, 6 arrived, 8 finished
                "read" -> if (a.int("status") < 1) a.addProperty("status", 1)
                "arrived" -> if (a.int("status") < 1) throw Biz("请先接警") else a.addProperty("status", 6)
                "handle" -> {
                    if (a.int("status") < 1) throw Biz("请先接警")
                    a.addProperty("status", 8); a.addProperty("reason", c.b.int("reason"))
                    a.addProperty("remark", c.str("remark")); a.addProperty("imags", c.str("imags"))
                }
                "transEmergency" -> {
                    if (a.int("status") >= 8) throw Biz("报警已处理")
                    val n = seq.incrementAndGet()
                    t("emergencies").add(obj("id" to n, "companyId" to a.int("companyId"), "title" to a.str("title") + "应急预案",
                        "description" to a.str("description"), "status" to 1, "createdTime" to now(), "infoUrl" to "/h5/emergency/$n",
                        "workOrderUrl" to a.str("workOrderUrl"), "groups" to JsonArray(), "readBy" to JsonArray(), "tasks" to JsonArray(), "caseId" to a.int("id")))
                    a.addProperty("status", 8)
                }
                else -> throw Biz("不支持的操作")
            }
            "ok"
        }
        route("/api/case/emergency/list") { c ->
            rows("emergencies").filter { it.int("companyId") == c.s!!.companyId && it.int("status") == 1 }.maxByOrNull { it.get("createdTime").asLong }
                ?.deepCopy()?.hostUrls("infoUrl", "workOrderUrl")?.apply { remove("readBy") } ?: throw Biz("暂无进行中的应急预案")
        }
        route("/api/event/act/emergency/{id}") { c ->
            val e = mine("emergencies", c.p[0], "应急预案", c)
            when (c.q["act"]) {
                "read" -> e.getAsJsonArray("readBy").let { r -> if (r.none { it.asString == uid(c) }) r.add(uid(c)) }
                "handle" -> {
                    val task = e.getAsJsonArray("tasks").map { it.asJsonObject }.firstOrNull { it.int("caseTaskId") == c.b.int("caseTaskId") } ?: throw Biz("任务不存在")
                    if (task.int("status") != 3) throw Biz("您已经完成了该任务！")
                    task.addProperty("status", 8); task.addProperty("finishTime", now())
                    if (e.getAsJsonArray("tasks").all { it.asJsonObject.int("status") == 8 }) e.addProperty("status", 2)
                }
                else -> throw Biz("不支持的操作")
            }
            "ok"
        }
        // endregion

        // region work orders (#21-24, #46), inspections (#40-41, #48), hidden dangers (#42-43, #47), handover, training
        route("/api/workorder/getWorkOrderInfo") { c -> view(mine("workOrders", c.str("eventId"), "工单", c), uid(c)) }
        // WorkOrderStatus: 1 new, 2 accepted, 3 handled, 4 closed (closing sends 4, rejecting 2); a user's own 1 new, 2 accepted, 3 handled
        route("/api/workorder/receivingWorkOrder") { c ->
            val w = mine("workOrders", c.str("eventId"), "工单", c)
            if (w.str("supervisor").let { it.isNotEmpty() && it != uid(c) }) throw Biz("工单已被他人接单")
            w.addProperty("supervisor", uid(c)); w.addProperty("status", maxOf(2, w.int("status"))); setUserStatus(w, uid(c), 2)
            view(w, uid(c))
        }
        route("/api/workorder/processedWorkOrder") { c ->
            val w = mine("workOrders", c.str("eventId"), "工单", c)
            if (w.str("supervisor") != uid(c)) throw Biz("请先接单")
            w.addProperty("status", 3); w.addProperty("riskType", c.str("riskType")); setUserStatus(w, uid(c), 3)
            view(w, uid(c))
        }
        route("/api/workorder/closedWorkOrder") { c ->
            val w = mine("workOrders", c.str("eventId"), "工单", c)
            w.addProperty("status", c.str("status").toIntOrNull() ?: throw Biz("状态不正确")); setUserStatus(w, uid(c), 3)
            view(w, uid(c))
        }
        route("/api/workorder/createdWorkOrder") { c -> workOrderFrom(c, null) }
        route("/api/inspection/getInspectionInfo") { c -> pick(mine("inspections", c.str("inspectionId"), "巡检", c), "address", "deviceList", "title") }
        route("/api/inspection/getInspectionStatusInfo") { c ->
            pick(mine("inspections", c.str("inspectionId"), "巡检", c), "id", "level", "status", "devicesName", "devices", "essential", "workOrderId")
        }
        route("/api/inspection/inspectionTurnWorkOrder") { c -> workOrderFrom(c, "inspections") }
        route("/api/trouble/getTroubleList") { c ->
            rows("troubles").filter { it.int("companyId") == c.s!!.companyId && it.str("taskId") == c.str("taskId") && it.int("type") == c.b.int("type") }
                .map { pick(it, "id", "title") }
        }
        route("/api/trouble/getTroubleInfo/{id}") { c -> pick(mine("troubles", c.p[0], "隐患", c), "id", "level", "status", "devicesName", "devices", "workOrderId") }
        route("/api/trouble/troubleTurnWorkOrder") { c -> workOrderFrom(c, "troubles", 1) }
        route("/api/imHandover/getHandoverGroupInfo") { c -> obj("groupId" to company(c.s!!.companyId).str("handoverGroupId")) }
        route("/api/imHandover/startHandover") { c ->
            if (c.str("groupId") != company(c.s!!.companyId).str("handoverGroupId")) throw Biz("交接班群组不正确")
            val id = "H${seq.incrementAndGet()}"
            t("handovers").add(c.b.deepCopy().apply { addProperty("id", id); addProperty("userId", uid(c)); addProperty("time", now()) }); id
        }
        route("/api/imTraining/info/{id}") { c ->
            val s = mine("trainings", c.p[0], "培训", c)
            obj("modelId" to s.str("modelId"), "isRater" to s.getAsJsonArray("raters").any { it.asString == uid(c) })
        }
        // endregion

        // region drills (#27-37)
        fun drill(c: Call, id: String) = mine("drills", id, "演练", c)
        fun tasks(d: JsonObject) = d.getAsJsonArray("tasks").map { it.asJsonObject }
        route("/api/drill/getDrillInfo") { c ->
            val d = drill(c, c.str("drillId"))
            pick(d, "assessor", "supervisor", "createTime", "groupId", "id", "openTime", "startTime", "status", "title").apply {
                addProperty("statusToUser", userStatus(d, uid(c))); addProperty("tag", tasks(d).any { it.str("principalId") == uid(c) })
            }
        }
        route("/api/drill/getNotOpenDrillList") { c -> rows("drills").filter { it.int("companyId") == c.s!!.companyId && it.int("status") == 0 }.map { pick(it, "id", "startTime", "title") } }
        route("/api/drillTask/getDrillTaskListByUserId") { c ->
            val d = drill(c, c.str("drillId"))
            tasks(d).filter { it.str("principalId") == uid(c) }.map { it.deepCopy().apply { addProperty("eventId", d.str("id")) } }
        }
        route("/api/alarm/alarmTurnDrill") { c ->
            val d = drill(c, c.str("drillId"))
            if (d.int("status") != 0) throw Biz("演练已开启")
            d.addProperty("status", 1); d.addProperty("openTime", now() / 1000); d.addProperty("eventId", c.str("eventId"))
            if (c.str("groupId").isNotEmpty()) d.addProperty("groupId", c.str("groupId"))
            rows("alarms").firstOrNull { it.str("id") == c.str("eventId") }?.addProperty("status", 6)
            d.str("id")
        }
        route("/api/drill/receivingDrill/{drillId}") { c ->
            val d = drill(c, c.p[0])
            if (d.int("status") != 1) throw Biz(if (d.int("status") == 0) "演练未开启" else "演练已结束")
            setUserStatus(d, uid(c), maxOf(1, userStatus(d, uid(c)))); obj()
        }
        route("/api/drill/drillArrived/{drillId}") { c ->
            val d = drill(c, c.p[0])
            if (userStatus(d, uid(c)) < 1) throw Biz("请先接警")
            setUserStatus(d, uid(c), 2); obj()
        }
        route("/api/drill/confirm") { c ->
            val d = drill(c, c.str("drillId"))
            val ids = c.str("taskIds").split(',').mapNotNull { it.trim().toIntOrNull() }
            val chosen = tasks(d).filter { it.int("id") in ids }
            if (chosen.isEmpty()) throw Biz("任务不存在")
            if (chosen.any { it.str("principalId") != uid(c) }) throw Biz("不是您的任务")
            chosen.forEach {
                it.addProperty("status", 3); it.addProperty("openTime", d.get("openTime").asLong.toInt()); it.addProperty("finishTime", (now() / 1000).toInt())
            }
            obj()
        }
        route("/api/drill/drillFinish/{drillId}") { c -> drill(c, c.p[0]).addProperty("status", 3); obj() }
        route("/api/drill/closedDrill/{drillId}") { c -> drill(c, c.p[0]).addProperty("status", 4); obj() }
        route("/api/drill/drillTurnWorkOrder") { c -> drill(c, c.str("eventId")); workOrderFrom(c, "drills") }
        route("/api/common/dataSynchronization") { c ->
            t("messages").add(c.b.deepCopy().apply { addProperty("userId", uid(c)); addProperty("time", now()) }); obj()
        }
        // endregion

        // region contacts, functions, location, mqtt, notices (#5-8, #15, #19-20)
        route("/api/department/contacts") { c ->
            val depts = rows("departments").filter { it.int("companyId") == c.s!!.companyId }
            fun tree(d: JsonObject): JsonObject = pick(d, "id", "companyId", "name").apply {
                add("members", gson.toJsonTree(rows("users").filter { it.str("departmentId") == d.str("id") }.map { pick(it, "id", "accountId", "realname", "avatarUrl") }))
                add("children", gson.toJsonTree(depts.filter { it.str("parentId") == d.str("id") }.map { tree(it) }))
            }
            depts.filter { it.str("parentId").isEmpty() }.map { tree(it) }
        }
        route("/api/company/functional/all") { c ->
            val mine = rows("users").filter { it.int("accountId") == c.s!!.accountId }.map { it.int("companyId") }
            mine.associate { id -> id.toString() to rows("functions").filter { it.int("companyId") == id }
                .map { pick(it, "id", "name", "icon", "url", "sort").hostUrls("url") } }
        }
        route("/api/company/functional/info/{functionId}") { c ->
            pick(mine("functions", c.p[0], "功能", c), "menus").deepCopy().apply { getAsJsonArray("menus")?.forEach { it.asJsonObject.hostUrls("url") } }
        }
        route("/api/location/upload") { c ->
            if (!c.body.isJsonArray) throw Biz("参数错误")
            c.body.asJsonArray.forEach { t("locations").add(it.asJsonObject.apply { if (str("userId").isEmpty()) addProperty("userId", uid(c)) }) }
            true
        }
        route("/api/case/location/check") { c ->
            val co = c.s!!.companyId
            rows("cases").any { it.int("companyId") == co && it.int("status") < 8 } || rows("drills").any { it.int("companyId") == co && it.int("status") == 1 } ||
                rows("emergencies").any { it.int("companyId") == co && it.int("status") == 1 }
        }
        route("/api/mqtt/p/app") { c -> db.getAsJsonObject("mqtt").deepCopy().apply { addProperty("clientId", "app-${uid(c)}") } }
        route("/api/notice/unread_count") { c ->
            val co = c.str("company_id").toIntOrNull() ?: c.s!!.companyId
            obj("unread_count" to rows("notices").count { it.int("companyId") == co && it.str("userId") == uid(c) && !it.get("read").asBoolean })
        }
        // endregion

        // region learn / quick server (#1-4, #16-18): LearnBaseResponse, except findTrainTaskCount
        route("/quickApi/checkAppUpgrade", learn = true, auth = false) { c ->
            rows("appVersions").filter { it.int("client_type") == c.b.int("clientType") && it.int("is_enable") == 1 && it.int("deleted") == 0 }
                .sortedByDescending { it.int("ver_code") }
                // a package kept here (/files/...) is answered with its address on the package host
                .map { v -> v.deepCopy().apply { if (str("url").startsWith("/")) addProperty("url", packageUrl + str("url").removePrefix("/")) } }
        }
        route("/quickApi/previewExam", learn = true) { c ->
            val e = rows("exams").firstOrNull { it.int("id") == c.b.int("id") } ?: throw Biz("试卷不存在")
            val ids = e.getAsJsonArray("questionIds").map { it.asInt }
            questions().filter { it.int("id") in ids }
        }
        route("/findTrainExam", learn = true) { c ->
            val rule = db.getAsJsonObject("learnRule")
            // type is the range ("all", or "today": the day's ruleCount questions), not a show_type
            val all = questions().let { if (c.str("type") == "today") it.take(rule.int("ruleCount")) else it }
            val done = learnedBy(c)
            // baseTime is the reply time of the previous page: questions served up to then are not served again
            val base = c.b.get("baseTime")?.asLong ?: 0L
            val seen = served.getOrPut(uid(c)) { HashMap() }
            val rest = all.filter { it.int("id") !in done && (base == 0L || (seen[it.int("id")] ?: Long.MAX_VALUE) > base) }
            val page = rest.take(rule.int("pageSize"))
            val time = now().also { t -> page.forEach { seen[it.int("id")] = t } }
            obj("list" to page, "alreadyLearned" to done.size, "baseTime" to time, "learned" to all.count { it.int("id") in done },
                "pageSize" to rule.int("pageSize"), "ruleCount" to rule.int("ruleCount"), "ruleType" to rule.str("ruleType"),
                "tolearn" to all.size, "totalRest" to rest.size - page.size)
        }
        route("/updateTrainExamStatus", learn = true) { c ->
            val q = questions().firstOrNull { it.int("id") == c.b.int("exam_id") } ?: throw Biz("题目不存在")
            val id = c.b.int("record_id").takeIf { it > 0 } ?: seq.incrementAndGet()
            t("learnRecords").add(c.b.deepCopy().apply { addProperty("record_id", id); addProperty("userId", uid(c)); addProperty("time", now()) })
            // a question is learned once left or answered
            if (c.str("action").startsWith("leave") || c.str("action") == "enterAnalysis") learnedBy(c).add(q.int("id"))
            obj("record_id" to id)
        }
        route("/getUserTrainProgress", learn = true) { c -> obj("total" to questions().size, "current" to learnedBy(c).size) }
        route("/getUserTrainHome", learn = true) { c -> obj("current" to learnedBy(c).size) }
        route("/findTrainTaskCount") { c -> obj("count" to questions().size - learnedBy(c).size) }
        // endregion
    }

    companion object {
        const val TOKEN = "x-access-token"
        /** The package name of the app the upgrade packages are made for. */
        const val APP_PACKAGE = "com.selmebex.dingbaoxin"

        fun md5(s: String): String = BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())).toString(16).padStart(32, '0')

        fun defaultSeed(): String = BackendServer::class.java.getResource("/backend/seed.json")?.readText()
            ?: java.io.File("stubs/backend/seed.json").takeIf { it.exists() }?.readText()
            ?: java.io.File("../stubs/backend/seed.json").readText()

        /** Standalone: `BackendServer [port]` (0 or none = a free port); prints its URL and each SMS code sent. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer().apply { onSms = { phone, code -> println("SMS to $phone: $code") } }
            server.start(args.firstOrNull()?.toInt() ?: 0)
            println("backend stand-in on ${server.url}")
        }
    }
}

private fun JsonObject.str(k: String): String = get(k)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
private fun JsonObject.int(k: String): Int = get(k)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt() ?: 0
