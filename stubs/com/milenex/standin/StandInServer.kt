// Stand-in for: the app's own backend (relative paths on ConfigURL.HIDDENTAG_URL and the absolute
// `.example` addresses named in the repositories), the shop's sign-on (ShopbyApi, /oauth2/openid)
// and Naver's profile API (/v1/nid/me), none of which can be reached here. A small working server on
// okhttp's MockWebServer: it keeps its data in memory (StandInStore) and computes every answer from
// what was stored or sent. It dispatches on method + path only, whatever host the app named (the
// system property `hiddentag.server` points the app's requests at it).
//
// Start:   val server = StandInServer(); val base = server.start()   // "http://127.0.0.1:PORT"
//          System.setProperty("hiddentag.server", base)  ...  server.close()
// Tests can seed what the app has no endpoint to create: addPromotion, notifyPromotion,
// addChatRoom, addScanHistory, grantBadge, addLabel, and for the distribution module addCompany,
// addDistributionCode; read what a user would read elsewhere: mailedResetCode; and read back what the
// app reported: launches, collectedToken. Given the app's key (appKey), it reads the encrypted `gen`
// parameters of label lookups (the scan result page) and scan history, as the real backend does.
package com.milenex.standin

import java.io.Closeable
import java.net.InetAddress
import java.net.URLDecoder
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class StandInServer : Closeable {
    private val server = MockWebServer()
    private val store = StandInStore()
    private val lock = Any()
    private var base: String? = null

    /** The base URL, like http://127.0.0.1:PORT (no trailing slash); start() first. */
    val url: String get() = base ?: error("StandInServer is not started")

    /** Starts on 127.0.0.1 ([port] 0 = any free port) and returns the base URL. */
    fun start(port: Int = 0): String {
        base?.let { return it }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(lock) { handle(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return "http://127.0.0.1:${server.port}".also { base = it }
    }

    override fun close() = server.shutdown()

    // ---- seeding for tests (the app has no endpoint that creates these) -------------------------

    /** Adds a promotion that a scan of label [scanNo] (and [iqrCategory], if given) takes part in. Returns its promotionInfoNo. */
    fun addPromotion(
        name: String, scanNo: Int, type: Int = 1, customerName: String = "", landingPath: String = "",
        startDt: String = "2000-01-01", endDt: String = "2999-12-31", iqrCategory: String? = null,
        winners: Int = 0, inner: Boolean = false,
    ): Int = synchronized(lock) {
        require(type != 0) { "type 0 means 'no promotion' to the app" }
        val no = store.next().toInt()
        store.promotions[no] = Promotion(no, name, customerName, type, scanNo, iqrCategory, landingPath, startDt, endDt, winners, inner)
        no
    }

    /** Records that promotion [promotionNo] was pushed to user [userNo]; returns the historyNo. */
    fun notifyPromotion(promotionNo: Int, userNo: Long, deviceImei: String = ""): Int = synchronized(lock) {
        require(promotionNo in store.promotions) { "no promotion $promotionNo" }
        val no = store.next().toInt()
        store.participations += Participation(no, promotionNo, userNo, deviceImei, Participation.PUSH, 0, now())
        no
    }

    /** Adds a chat room between two users; with [tradeNo] it is a trade room about that trade post. Returns the room number. */
    fun addChatRoom(senderNo: Long, recipientNo: Long, tradeNo: Long? = null, senderUnread: Long = 0, recipientUnread: Long = 0): Long =
        synchronized(lock) {
            val no = store.next()
            store.rooms += Room(no, senderNo, recipientNo, tradeNo, senderUnread, recipientUnread, now())
            no
        }

    /** Adds one HistoryEntity-shaped entry to the scan history answered for the encrypted param [gen]. */
    fun addScanHistory(gen: String, entry: JsonObject): Unit = synchronized(lock) {
        store.scanHistory.getOrPut(gen) { mutableListOf() } += entry
    }

    /** The app's AES key (its aes256key2 resource), which the backend shares; without it no `gen` can be read. */
    @Volatile var appKey: String? = null

    /** Adds a label whose QR code carries [index] and whose page shows [serial]; condition 0 genuine, 1 or 2 fake. */
    fun addLabel(index: String, serial: String, condition: Int = 0): Unit = synchronized(lock) {
        store.labels[index] = Label(index, serial, condition)
    }

    /** The label lookups the result page made: each the query the app encrypted, read back. */
    fun labelLookups(): List<Map<String, String>> = synchronized(lock) { store.lookups.toList() }

    /** The abnormal-scan reports: the dto the app sent and the bytes of each image. */
    fun invalidScans(): List<Pair<JsonObject, List<ByteArray>>> = synchronized(lock) {
        store.invalidScans.values.map { (dto, names) -> dto to names.map { store.images.getValue(it).second } }
    }

    /** Unlocks badge [badgeNo] (1..9) for user [userNo]. */
    fun grantBadge(userNo: Long, badgeNo: Long): Unit = synchronized(lock) {
        require(badgeNo in store.badgeIds) { "no badge $badgeNo" }
        (store.users[userNo] ?: error("no user $userNo")).badges += badgeNo
    }

    /** Adds a company of distribution member [memberNo]; returns its number (proc_company_no). */
    fun addCompany(memberNo: String, name: String): Int = synchronized(lock) {
        store.next().toInt().also { store.companies[it] = Company(it, memberNo, name) }
    }

    /** Adds code [codeNo] of [kind] (BARCODE or HTQR); with [covers] it is a representative code for those (added as single codes). */
    fun addDistributionCode(codeNo: String, kind: String = "BARCODE", covers: List<String> = emptyList()): Unit = synchronized(lock) {
        covers.forEach { store.distCodes.getOrPut(it) { DistCode(it, kind, emptyList()) } }
        store.distCodes[codeNo] = DistCode(codeNo, kind, covers)
    }

    /** What the app stored: the posts of [kind] (trade, tip, debate, review) or, for "fakecase", the fake reports, each as (its JSON part, its image paths). */
    fun stored(kind: String): List<Pair<JsonObject, List<String>>> = synchronized(lock) {
        if (kind == "fakecase") store.fakeReports.values.toList() else store.posts.values.filter { it.kind == kind }.map { it.dto to it.images }
    }

    /** The password-reset code last mailed to [email] (what its inbox shows), or null if none is pending. */
    fun mailedResetCode(email: String): String? = synchronized(lock) { store.resetCodes[email.trim().lowercase()] }

    /** The state registrations left on [codeNo]: INPUT, OUTPUT, REJECT, or null. */
    fun distributionState(codeNo: String): String? = synchronized(lock) { store.distCodes[codeNo]?.state }

    /** The launches the app reported (auth/execute bodies), oldest first. */
    fun launches(): List<JsonObject> = synchronized(lock) { store.launches.toList() }

    /** The last push-token body the app sent for device [deviceImei] (token/collector), or null. */
    fun collectedToken(deviceImei: String): JsonObject? = synchronized(lock) { store.collectedTokens[deviceImei]?.second }

    // ---- dispatch ------------------------------------------------------------------------------

    private class Bad(message: String) : Exception(message)
    private class FormPart(val name: String?, val filename: String?, val contentType: String?, val bytes: ByteArray)

    private class Req(r: RecordedRequest) {
        val method = r.method ?: "GET"
        val path: String
        val query: Map<String, String>
        val headers = r.headers
        val body: ByteArray = r.body.clone().readByteArray()

        init {
            var target = r.path ?: "/"
            if (target.startsWith("http://") || target.startsWith("https://")) target = "/" + target.substringAfter("://").substringAfter('/', "")
            path = target.substringBefore('?')
            query = form(target.substringAfter('?', ""), plusIsSpace = false)
        }

        fun q(name: String) = query[name]
        fun need(name: String) = q(name)?.takeIf { it.isNotBlank() } ?: throw Bad("query parameter '$name' is required")
        fun needLong(name: String) = need(name).toLongOrNull() ?: throw Bad("query parameter '$name' must be a number")
        fun json(): JsonObject = runCatching { Json.parseToJsonElement(body.decodeToString()) as JsonObject }.getOrNull()
            ?: throw Bad("the body must be a JSON object")

        fun parts(): List<FormPart> {
            val boundary = headers["Content-Type"]?.toMediaTypeOrNull()?.parameter("boundary") ?: throw Bad("multipart body expected")
            val out = mutableListOf<FormPart>()
            MultipartReader(Buffer().write(body), boundary).use { reader ->
                while (true) {
                    val p = reader.nextPart() ?: break
                    val cd = p.headers["Content-Disposition"].orEmpty()
                    out += FormPart(disposition(cd, "name"), disposition(cd, "filename"), p.headers["Content-Type"], p.body.readByteArray())
                }
            }
            return out
        }

        fun jsonPart(parts: List<FormPart>, name: String): JsonObject =
            parts.firstOrNull { it.name == name }?.let { runCatching { Json.parseToJsonElement(it.bytes.decodeToString()) as JsonObject }.getOrNull() }
                ?: throw Bad("multipart part '$name' must be a JSON object")

        companion object {
            fun form(s: String, plusIsSpace: Boolean): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.associate {
                fun dec(x: String) = URLDecoder.decode(if (plusIsSpace) x else x.replace("+", "%2B"), "UTF-8")
                dec(it.substringBefore('=')) to dec(it.substringAfter('=', ""))
            }

            fun disposition(cd: String, key: String) = Regex("""(?:^|;)\s*$key="([^"]*)"""").find(cd)?.groupValues?.get(1)
        }
    }

    private fun handle(r: RecordedRequest): MockResponse = try {
        route(Req(r))
    } catch (e: Bad) {
        fail(400, e.message ?: "bad request")
    } catch (e: Exception) {
        fail(500, e.toString())
    }

    private fun route(c: Req): MockResponse = when ("${c.method} ${c.path}") {
        // sign-up (SignUpApi)
        "POST /api/app/auth/createAppUser" -> createUser(c)
        "GET /api/app/auth/existId" -> c.need("id").let { id ->
            val type = c.q("type")?.toIntOrNull()
            ok(store.users.values.any { it.id.equals(id.trim(), ignoreCase = true) && (type == null || it.type == type) })
        }
        "GET /api/app/auth/existNickname" -> ok(store.userByNickname(c.need("nickname").trim()) != null)
        "GET /new_app/json/country.json" -> json(200, JsonArray(store.countries.map { it.toJson() }))
        // log-in (LoginApi) and Naver's profile API
        "GET /api/app/auth/existSnsAppUser" -> ok(snsUser(c.need("snsuuid"), c.needLong("type").toInt()) != null)
        "GET /api/app/auth/login" -> login(c)
        "GET /v1/nid/me" -> naverProfile(c)
        // account (AccountApi)
        "GET /api/app/auth/refresh/token" -> refreshToken(c)
        "GET /api/app/auth/appUserInfo" -> store.users[c.needLong("no")]?.let { ok(store.fullUserInfoJson(it)) } ?: fail(404, "no such user")
        "PUT /api/app/auth/updateAppUser" -> updateUser(c)
        "DELETE /api/app/auth/deleteAppUser" -> deleteUser(c)
        "POST /api/app/sendEmail/password" -> sendResetCode(c)
        "POST /api/app/auth/updateAppUserPassword" -> resetPassword(c)
        "GET /api/app/auth/badge" -> store.users[c.needLong("userNo")]?.let { ok(store.badgeListJson(it)) } ?: fail(404, "no such user")
        "PUT /api/app/auth/updateUserBadge" -> chooseBadge(c)
        "POST /api/app/auth/createAppUserDevice" -> createDevice(c)
        "POST /api/app/auth/saveFcmToken" -> saveFcmToken(c)
        // common (CommonApi)
        "POST /api/app/auth/execute" -> appLaunched(c)
        "POST /api/token/collector" -> collectToken(c)
        "GET /check_connectivity.html" -> MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body>ok</body></html>")
        // community (CommunityApi, FakeReportApi) and scans (ScanApi, ScanHistoryApi)
        "POST /api/app/trade", "PUT /api/app/trade" -> savePost(c, "trade")
        "POST /api/app/community/tip" -> savePost(c, "tip")
        "POST /api/app/community/debate" -> savePost(c, "debate")
        "POST /api/app/community/productReview" -> savePost(c, "review")
        "GET /api/app/trade/detail" -> post(c, "trade")?.let { ok(store.tradeDetailJson(it)) } ?: fail(404, "no such trade post")
        "GET /api/app/community/tip/detail" -> post(c, "tip")?.let { ok(store.tipDetailJson(it)) } ?: fail(404, "no such tip")
        "GET /api/app/community/debate/detail" -> post(c, "debate")?.let { ok(store.debateDetailJson(it)) } ?: fail(404, "no such question")
        "GET /api/app/community/productReview/detail" -> post(c, "review")?.let { ok(store.reviewDetailJson(it)) } ?: fail(404, "no such review")
        "POST /api/app/community/fakeCase" -> saveReport(c, store.fakeReports, "fakecase")
        "POST /api/vendor/app/invalidScan" -> saveReport(c, store.invalidScans, "invalidscan")
        "POST /history.asp" -> (c.q("gen") ?: Req.form(c.body.decodeToString(), plusIsSpace = true)["gen"])
            ?.let { gen -> json(200, JsonArray(store.scanHistory[gen].orEmpty() + deviceHistory(gen))) } ?: fail(400, "gen is required")
        // the label lookup the scan result page loads, and the pages it leads to
        "GET /iqr/scan.asp" -> lookupLabel(decrypt(c.need("gen")))
        "GET /iqr/landing.jsp", "GET /iqr/warning.jsp" -> labelPage(store.labels.values.firstOrNull { it.serial == c.q("srno") })
        // distribution module (DistributionCommonAPI): the company list's gen is AES, unreadable here, so it lists every company
        "GET /mobile/inout/m_companylist.rdi" -> c.need("gen").let {
            json(200, obj("result" to if (store.companies.isEmpty()) "0" else "1", "level" to 1,
                "companyList" to store.companies.values.map { obj("name" to it.name, "no" to it.no) }))
        }
        "POST /mobile/inout/m_scan_code.rdi" -> lookupDistCode(c.json())
        "POST /mobile/inout/m_insert_code.rdi" -> insertDistCode(c.json())
        "POST /mobile/inout/m_insert_input_list.rdi" -> insertDistList(c.json(), "INPUT")
        "POST /mobile/inout/m_insert_output_list.rdi" -> insertDistList(c.json(), "OUTPUT")
        "POST /mobile/inout/m_insert_reject_list.rdi" -> insertDistList(c.json(), "REJECT")
        // chat (ChatApi)
        "GET /api/app/chat/roomList" -> rooms(c.needLong("userNo"), trade = false)
        "GET /api/app/chat/tradeRoomList" -> rooms(c.needLong("userNo"), trade = true)
        // promotions (PromotionApi)
        "POST /api/promotion/scan" -> promotionScan(c)
        "GET /api/promotion/promotionPartInfo" -> promotionParts(c)
        "GET /api/promotion/promotionPartInfo/count" -> c.needLong("user_no").let { u ->
            ok(obj("list" to (0..2).map { obj("type" to it, "cnt" to store.partsOfTab(u, it).size) }))
        }
        "GET /api/admin/cknb/promotion/part" -> c.needLong("userMasterNo").let { u ->
            val list = store.participations.filter { it.userNo == u && it.kind == Participation.PUSH && store.promotions[it.promotionNo]?.inner == true }
            ok(obj("list" to list.map { store.promotionJson(store.promotions.getValue(it.promotionNo), it, list.size) }))
        }
        "PUT /api/admin/cknb/promotion/part" -> markNotification(c) { it.read = true }
        "PUT /api/admin/cknb/promotion/part/url" -> markNotification(c) { it.read = true; it.linkClicked = true }
        "GET /api/admin/cknb/promotion/part/confirm" -> participationState(c)
        // the shop's sign-on (ShopbyApi)
        "POST /oauth2/openid" -> shopSignOn(c)
        "PUT /oauth2/openid" -> shopReauth(c)
        "DELETE /profile" -> shopWithdraw(c)
        else -> store.images[c.path.removePrefix("/")]?.takeIf { c.method == "GET" }?.let { (type, bytes) ->
            MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))
        } ?: fail(404, "no ${c.method} ${c.path} here")
    }

    // ---- replies -------------------------------------------------------------------------------

    private fun json(code: Int, body: JsonElement) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())

    /** HTApiResponse success: {"statusCode":200,"status":"OK","data":...}. */
    private fun ok(data: Any?) = json(200, obj("statusCode" to 200, "status" to "OK", "data" to data))

    /** HTApiResponse failure: the HTTP status and statusCode agree, data is null. */
    private fun fail(code: Int, message: String): MockResponse {
        val status = when (code) {
            400 -> "BAD_REQUEST"; 401 -> "UNAUTHORIZED"; 403 -> "FORBIDDEN"; 404 -> "NOT_FOUND"; 409 -> "CONFLICT"
            else -> "INTERNAL_SERVER_ERROR"
        }
        return json(code, obj("statusCode" to code, "status" to status, "message" to message, "data" to JsonNull))
    }

    private fun saveImages(parts: List<FormPart>, folder: String): List<String> =
        parts.filter { it.filename != null && it.bytes.isNotEmpty() }.mapIndexed { i, p ->
            val name = p.filename!!.replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "image" }
            "upload/$folder/${i}_$name".also { store.images[it] = (p.contentType ?: "application/octet-stream") to p.bytes }
        }

    // ---- labels --------------------------------------------------------------------------------

    /** A `gen` parameter read back: Base64 (line breaks allowed) of AES-256-CBC with a zero IV under the app's key, holding a query. */
    private fun decrypt(gen: String): Map<String, String> {
        val key = appKey ?: throw Bad("the stand-in has no app key to read gen with")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(ByteArray(16)))
        val query = runCatching { cipher.doFinal(Base64.getMimeDecoder().decode(gen)).decodeToString() }.getOrNull() ?: throw Bad("gen is unreadable")
        return query.split('&').filter { it.isNotEmpty() }.associate { it.substringBefore('=') to it.substringAfter('=', "") }
    }

    /** The device a lookup's uniq names (its second field: "1_<device>_<mac>"); history asks with the device alone. */
    private fun device(uniq: String?) = uniq.orEmpty().substringAfter('_').substringBeforeLast('_').trim()

    private fun deviceHistory(gen: String): List<JsonObject> =
        runCatching { store.deviceHistory[device(decrypt(gen)["uniq"])] }.getOrNull().orEmpty()

    /** Records the lookup; a known label's scan joins the device's history and leads to its page, an unknown code to a warning. */
    private fun lookupLabel(p: Map<String, String>): MockResponse {
        store.lookups += p
        val label = store.labels[p["index"]] ?: return MockResponse().setResponseCode(302).setHeader("Location", "/iqr/warning.jsp")
        label.scans++
        val (lat, lon) = (p["g"].orEmpty().split(',').map { URLDecoder.decode(it, "UTF-8") } + listOf("", "")).take(2)
        store.deviceHistory.getOrPut(device(p["uniq"])) { mutableListOf() } += obj(
            "condition" to label.condition, "data" to label.serial, "iqrcategory" to p["iqrcategory"], "iqrindex" to label.index,
            "uniqtime" to p["uniqtime"], "scancnt" to label.scans, "address_a" to p["address_a"], "lat" to lat, "lon" to lon, "wmoption" to "1",
        )
        return MockResponse().setResponseCode(302).setHeader("Location", "/iqr/landing.jsp?srno=${label.serial}")
    }

    private fun labelPage(label: Label?): MockResponse {
        val text = if (label == null) "This code is not a registered label." else
            "${label.serial}: ${if (label.condition == 0) "genuine" else "not genuine"}, scanned ${label.scans} times"
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><p>$text</p></body></html>")
    }

    // ---- accounts ------------------------------------------------------------------------------

    private fun snsUser(uuid: String, type: Int) = store.users.values.firstOrNull { it.type == type && it.snsUuid == uuid }

    private fun newUser(type: Int, id: String, password: String, snsUuid: String?, nickname: String?, b: JsonObject): User {
        val no = store.next()
        return User(
            no, type, id, password, snsUuid, nickname ?: "user$no", b.str("userBirthyear").orEmpty(), b.str("userGender").orEmpty(),
            b.str("userCountry")?.ifBlank { null } ?: "kr", b.str("userImg")?.ifBlank { null }, b.str("lang").orEmpty(),
            b.str("deviceImei").orEmpty(), b.int("deviceOs") ?: 2, b.int("attPushYn") ?: 0, b.int("appGubun") ?: 2, now(),
        ).also { store.users[no] = it }
    }

    private fun createUser(c: Req): MockResponse {
        val b = c.json()
        val type = b.int("type") ?: 0
        val id = b.str("id")?.trim().orEmpty()
        val password = b.str("password").orEmpty()
        val nickname = b.str("userNickname")?.trim().orEmpty()
        if (id.isEmpty() || nickname.isEmpty() || (type == 0 && password.isEmpty())) return fail(400, "id, password and userNickname are required")
        if (store.users.values.any { it.type == type && it.id.equals(id, ignoreCase = true) }) return fail(409, "the id '$id' is taken")
        if (store.userByNickname(nickname) != null) return fail(409, "the nickname '$nickname' is taken")
        newUser(type, id, password, null, nickname, b)
        return ok(true)
    }

    private fun login(c: Req): MockResponse {
        val type = c.needLong("type").toInt()
        val user = if (type == 0) {
            val id = c.q("id")?.trim().orEmpty()
            store.users.values.firstOrNull { it.type == 0 && it.id.equals(id, ignoreCase = true) && it.password == c.q("password") }
                ?: return fail(401, "wrong id or password")
        } else {
            // An SNS account is made by its first log-in (the app signs up with SNS that way).
            val uuid = c.need("snsuuid")
            snsUser(uuid, type) ?: newUser(type, c.q("email")?.ifBlank { null } ?: uuid, "", uuid, null, obj("appGubun" to c.q("appGubun")?.toIntOrNull()))
        }
        c.q("deviceImei")?.ifBlank { null }?.let { user.deviceImei = it }
        c.q("deviceOs")?.toIntOrNull()?.let { user.deviceOs = it }
        c.q("lang")?.ifBlank { null }?.let { user.lang = it }
        return ok(obj(
            "user" to obj("no" to user.no, "userNickname" to user.nickname, "userImg" to user.img.orEmpty()),
            "accessToken" to store.issueToken(user.no),
        ))
    }

    private fun refreshToken(c: Req): MockResponse {
        val token = c.need("accessToken")
        val no = c.needLong("no")
        if (store.tokens[token] != no) return fail(401, "unknown access token for user $no")
        store.tokens.remove(token)
        return ok(obj("refreshToken" to store.issueToken(no)))
    }

    private fun updateUser(c: Req): MockResponse {
        val parts = c.parts()
        val req = c.jsonPart(parts, "req")
        val user = store.users[req.long("no")] ?: return fail(404, "no such user")
        req.str("userNickname")?.trim()?.takeIf { it.isNotEmpty() }?.let { nick ->
            val holder = store.userByNickname(nick)
            if (holder != null && holder !== user) return fail(409, "the nickname '$nick' is taken")
            user.nickname = nick
        }
        req.str("userBirthyear")?.let { user.birthyear = it }
        req.str("userGender")?.let { user.gender = it }
        req.str("userCountry")?.ifBlank { null }?.let { user.country = it }
        req.str("lang")?.ifBlank { null }?.let { user.lang = it }
        req.str("deviceImei")?.ifBlank { null }?.let { user.deviceImei = it }
        req.int("deviceOs")?.let { user.deviceOs = it }
        req.int("attPushYn")?.let { user.attPushYn = it }
        req.long("badgeNo")?.takeIf { it == 0L || it in user.badges }?.let { user.badgeNo = it }
        if (req.str("deleteProfileImgYn").equals("Y", ignoreCase = true)) user.img = null
        saveImages(parts.filter { it.name != "req" }, "profile/${user.no}").lastOrNull()?.let { user.img = it }
        return ok(true)
    }

    private fun deleteUser(c: Req): MockResponse {
        val b = c.json()
        val user = store.users[b.long("no")] ?: return fail(404, "no such user")
        store.users.remove(user.no)
        store.tokens.values.removeAll { it == user.no }
        store.shopMembers.remove(user.no)
        store.shopAccess.values.removeAll { it == user.no }
        store.shopRefresh.values.removeAll { it == user.no }
        return ok(true)
    }

    private fun emailUser(id: String) = store.users.values.firstOrNull { it.type == 0 && it.id.equals(id.trim(), ignoreCase = true) }

    private fun sendResetCode(c: Req): MockResponse {
        val email = c.json().str("email")?.trim()?.ifEmpty { null } ?: return fail(400, "email is required")
        if (emailUser(email) == null) return ok(obj("email_yn" to 0, "code" to ""))
        val code = Random.nextInt(100000, 1000000).toString()
        store.resetCodes[email.lowercase()] = code
        return ok(obj("email_yn" to 1, "code" to code))
    }

    private fun resetPassword(c: Req): MockResponse {
        val b = c.json()
        val id = b.str("id")?.trim().orEmpty()
        val password = b.str("password").orEmpty()
        if (password.isEmpty()) return fail(400, "password is required")
        val user = emailUser(id) ?: return fail(404, "no such id")
        if (store.resetCodes.remove(id.lowercase()) == null) return fail(403, "no reset code was sent to '$id'")
        user.password = password
        return ok(true)
    }

    private fun chooseBadge(c: Req): MockResponse {
        val b = c.json()
        val user = store.users[b.long("userNo")] ?: return fail(404, "no such user")
        val badge = b.long("badgeNo") ?: return fail(400, "badgeNo is required")
        if (badge != 0L && badge !in user.badges) return fail(403, "badge $badge is not unlocked")
        user.badgeNo = badge
        return ok(true)
    }

    private fun createDevice(c: Req): MockResponse {
        val b = c.json()
        val imei = b.str("device_imei")?.ifBlank { null } ?: return fail(400, "device_imei is required")
        val device = store.devices.values.firstOrNull { it.imei == imei }
            ?: store.next().let { no -> Device(no, imei, b.int("device_os") ?: 2, now()).also { store.devices[no] = it } }
        return ok(store.deviceJson(device))
    }

    private fun saveFcmToken(c: Req): MockResponse {
        val b = c.json()
        val userNo = b.long("userNo") ?: return fail(400, "userNo is required")
        if (b.str("pushToken").isNullOrBlank()) return fail(400, "pushToken is required")
        store.fcmTokens[userNo] = b
        return ok(true)
    }

    private fun appLaunched(c: Req): MockResponse {
        val b = c.json()
        val device = store.devices[b.long("userNo")] ?: return fail(404, "unknown device number ${b.str("userNo")}")
        device.exeApp++
        device.lastExeDt = now()
        b.str("appVersion")?.let { device.appVersion = it }
        b.str("lang")?.let { device.lang = it }
        store.launches += b
        return ok(true)
    }

    private fun collectToken(c: Req): MockResponse {
        val b = c.json()
        val imei = b.str("deviceImei")?.ifBlank { null } ?: return fail(400, "deviceImei is required")
        if (b.str("pushToken").isNullOrBlank()) return fail(400, "pushToken is required")
        store.collectedTokens[imei] = (store.collectedTokens[imei]?.first ?: store.next()) to b
        return ok(true)
    }

    private fun naverProfile(c: Req): MockResponse {
        // Any header of the form "Bearer <token>" with a non-empty token passes here; the token is
        // never checked against issued ones. Naver's profile API instead rejects a token it did
        // not issue or one that has expired.
        val token = c.headers["Authorization"]?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
        if (token.isNullOrEmpty()) return json(401, obj("resultcode" to "024", "message" to "Authentication failed"))
        // The profile is computed from the token text alone: id is the first 32 characters of
        // sha256("naver:<token>"), and the email's local part, nickname and name are the token
        // lowercased with only a–z and 0–9 kept, at most 20 characters (for example, "AbC-12"
        // gives "abc12"). Naver answers the account's own fixed id and profile instead, so here a
        // new token for the same person yields a different id, and a token with no letters or
        // digits falls back to the first 12 characters of that id.
        val id = sha256("naver:$token").take(32)
        val local = token.lowercase().filter { it in 'a'..'z' || it in '0'..'9' }.take(20).ifEmpty { id.take(12) }
        return json(200, obj(
            "resultcode" to "00", "message" to "success",
            "response" to obj("id" to id, "email" to "$local@naver.example", "nickname" to local, "name" to local),
        ))
    }

    // ---- community, reports, chat --------------------------------------------------------------

    private fun post(c: Req, kind: String) = store.posts[c.needLong("no")]?.takeIf { it.kind == kind }?.also { it.views++ }

    /** Creates a post, or updates one when the dto names an existing number (PUT trade, or "no" > 0). Answers its number. */
    private fun savePost(c: Req, kind: String): MockResponse {
        val parts = c.parts()
        val dto = c.jsonPart(parts, "dto")
        val no = dto.long("no") ?: 0L
        val files = parts.filter { it.name != "dto" }
        if (c.method == "PUT" || no > 0) {
            val post = store.posts[no]?.takeIf { it.kind == kind } ?: return fail(404, "no $kind post $no")
            dto.long("user_no")?.let { if (it != post.userNo) return fail(403, "post $no belongs to user ${post.userNo}") }
            post.dto = JsonObject(post.dto + dto.filterKeys { it != "no" && it != "user_no" })
            if (files.any { it.bytes.isNotEmpty() }) post.images = saveImages(files, "$kind/$no/${store.next()}")
            return ok(no)
        }
        val userNo = dto.long("user_no")
        if (userNo == null || userNo !in store.users) return fail(400, "user_no must name a user")
        if (dto.str("content").isNullOrBlank()) return fail(400, "content is required")
        val newNo = store.next()
        store.posts[newNo] = Post(kind, newNo, JsonObject(dto + ("no" to j(newNo))), saveImages(files, "$kind/$newNo"), now())
        return ok(newNo)
    }

    private fun saveReport(c: Req, into: MutableMap<Long, Pair<JsonObject, List<String>>>, folder: String): MockResponse {
        val parts = c.parts()
        val dto = c.jsonPart(parts, "dto")
        val no = store.next()
        into[no] = dto to saveImages(parts.filter { it.name != "dto" }, "$folder/$no")
        return ok(no)
    }

    private fun rooms(userNo: Long, trade: Boolean): MockResponse {
        val mine = store.rooms.filter { (it.tradeNo != null) == trade && (it.senderNo == userNo || it.recipientNo == userNo) }
        return ok(obj("list" to mine.sortedByDescending { it.no }.map { store.roomJson(it, userNo) }))
    }

    // ---- promotions ----------------------------------------------------------------------------

    private fun promotionScan(c: Req): MockResponse {
        val b = c.json()
        val scanNo = b.int("scan_no") ?: return fail(400, "scan_no is required")
        val category = b.str("iqr_category")
        val imei = b.str("imei").orEmpty()
        val userNo = b.long("user_no") ?: 0L
        val pr = store.promotions.values.firstOrNull { it.isLive && it.scanNo == scanNo && (it.iqrCategory == null || it.iqrCategory == category) }
            ?: return ok(obj("type" to 0, "path" to "", "rank" to 0, "no" to 0, "isAlreadyPart" to false))
        val earlier = store.participations.firstOrNull {
            it.kind == Participation.SCAN && it.promotionNo == pr.no && ((imei.isNotEmpty() && it.imei == imei) || (userNo > 0 && it.userNo == userNo))
        }
        val part = earlier ?: Participation(
            store.next().toInt(), pr.no, userNo, imei, Participation.SCAN,
            store.participations.count { it.kind == Participation.SCAN && it.promotionNo == pr.no } + 1, now(),
        ).also { store.participations += it }
        return ok(obj("type" to pr.type, "path" to pr.landingPath, "rank" to part.rank, "no" to pr.no, "isAlreadyPart" to (earlier != null), "historyNo" to part.historyNo))
    }

    private fun promotionParts(c: Req): MockResponse {
        val all = store.partsOfTab(c.needLong("user_no"), c.q("type")?.toIntOrNull() ?: 0)
        val page = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val size = (c.q("page_cnt")?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val slice = all.drop((page - 1) * size).take(size)
        return ok(obj("list" to slice.map { store.promotionJson(store.promotions.getValue(it.promotionNo), it, all.size) }))
    }

    private fun markNotification(c: Req, change: (Participation) -> Unit): MockResponse {
        val historyNo = c.json().int("historyNo") ?: return fail(400, "historyNo is required")
        val part = store.participations.firstOrNull { it.historyNo == historyNo } ?: return fail(404, "no history $historyNo")
        change(part)
        return ok(true)
    }

    private fun participationState(c: Req): MockResponse {
        val imei = c.need("deviceImei")
        val pr = store.promotions[c.needLong("promotionInfoNo").toInt()] ?: return fail(404, "no such promotion")
        val part = store.participations.firstOrNull { it.kind == Participation.SCAN && it.promotionNo == pr.no && it.imei == imei }
        return ok(store.promotionJson(pr, part, 1, imei))
    }

    // ---- distribution (bodies and keys as the module's Gson models name them) ----------------

    /** DistributionCodeScanRes: a known code's range in "response"; otherwise status 444 with err_msg, which the module shows. */
    private fun lookupDistCode(b: JsonObject): MockResponse {
        val no = b.str("code_no").orEmpty()
        val code = store.distCodes[no]?.takeIf { it.kind == b.str("code_type") }
            ?: return json(200, obj("status" to 444, "err_msg" to "$no is not a registered code"))
        val covers = code.covers.ifEmpty { listOf(no) }
        return json(200, obj("status" to 200, "err_msg" to "", "response" to obj(
            "code_type" to if (code.covers.isEmpty()) "1" else "0", "start_no" to covers.first(), "end_no" to covers.last(), "code_cnt" to covers.size)))
    }

    /** The company named by proc_company_no must be member_no's. */
    private fun distCompanyError(b: JsonObject): String? {
        val company = b.int("proc_company_no")?.let { store.companies[it] } ?: return "no company ${b.str("proc_company_no")}"
        return if (company.memberNo != b.str("member_no")) "company ${company.no} is not member ${b.str("member_no")}'s" else null
    }

    private fun failRows(results: List<Triple<String, Int, String>>) =
        results.filter { it.second != 0 }.map { obj("errMsg" to it.third, "failCode" to it.first) }

    /** DistributionCodeInsertRes for one (representative) code: failures in list, counts per result (0 done, 2 already, 3 error, 4 never input). */
    private fun insertDistCode(b: JsonObject): MockResponse {
        val type = b.str("in_out_reject_type")?.takeIf { it in listOf("INPUT", "OUTPUT", "REJECT") } ?: return fail(400, "in_out_reject_type must be INPUT, OUTPUT or REJECT")
        distCompanyError(b)?.let { return fail(400, it) }
        val results = store.registerDist(b.str("code_no").orEmpty(), b.str("code_type"), type)
        val done = results.count { it.second == 0 }
        val counts = if (type == "REJECT") listOf("rejectCount0" to done, "rejectCount3" to results.size - done)
            else listOf(0, 2, 3, 4).map { r -> (if (type == "INPUT") "inCount$r" else "outCount$r") to results.count { it.second == r } }
        return json(200, obj("list" to failRows(results), "countAll" to results.size, "count" to done, "status" to 200, *counts.toTypedArray()))
    }

    /** DistributionCodeInsertListRes for code_list: the failures, successCount of countAll, and why the others failed. */
    private fun insertDistList(b: JsonObject, type: String): MockResponse {
        distCompanyError(b)?.let { return fail(400, it) }
        val codes = (b["code_list"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content } ?: return fail(400, "code_list is required")
        val results = codes.flatMap { store.registerDist(it, b.str("code_type"), type) }
        fun n(r: Int) = results.count { it.second == r }
        return json(200, obj(
            "list" to failRows(results), "successCount" to n(0), "countAll" to results.size, "statusCode" to 200, "status" to "success",
            "duplicateCnt" to n(2), "notExistsCnt" to n(3), (if (type == "OUTPUT") "vendorIncomingNoCnt" else if (type == "REJECT") "noRejectCnt" else "unavailableCnt") to n(4),
        ))
    }

    // ---- the shop's sign-on --------------------------------------------------------------------

    private fun shopError(code: Int, message: String) = json(code, obj("status" to code, "code" to "UNAUTHORIZED", "message" to message))

    private fun shopToken(kind: String, userNo: Long) = sha256("shop-$kind:$userNo:${store.next()}:${System.nanoTime()}").take(48)

    private fun shopSignOn(c: Req): MockResponse {
        val open = c.json().str("openAccessToken").orEmpty()
        val userNo = store.tokens[open] ?: return shopError(401, "the openAccessToken is not a valid app token")
        val signedUp = store.shopMembers.getOrPut(userNo) { now() }
        val access = shopToken("access", userNo).also { store.shopAccess[it] = userNo }
        val refresh = shopToken("refresh", userNo).also { store.shopRefresh[it] = userNo }
        return json(200, obj(
            "tokenType" to "Bearer", "accessToken" to access, "refreshToken" to refresh, "expiresIn" to 1800,
            "refreshTokenExpiresIn" to 1209600, "passwordChangeRequired" to false, "dormantMemberResponse" to null,
            "ordinaryMemberResponse" to obj("duplicateKey" to sha256("member:$userNo").take(16), "signUpDateTime" to signedUp),
        ))
    }

    private fun shopReauth(c: Req): MockResponse {
        val access = c.headers["Shop-By-Authorization"]?.removePrefix("Bearer ")?.trim().orEmpty()
        val userNo = store.shopRefresh[c.headers["Refresh-Token"]?.trim().orEmpty()] ?: return shopError(401, "unknown refresh token")
        store.shopAccess[access]?.let { if (it != userNo) return shopError(401, "the tokens belong to different members") }
        store.shopAccess.remove(access)
        val fresh = shopToken("access", userNo).also { store.shopAccess[it] = userNo }
        return json(200, obj("tokenType" to "Bearer", "accessToken" to fresh, "expiresIn" to 1800))
    }

    private fun shopWithdraw(c: Req): MockResponse {
        val access = c.headers["Shop-By-Authorization"]?.removePrefix("Bearer ")?.trim().orEmpty()
        val userNo = store.shopAccess[access] ?: return shopError(401, "unknown access token")
        store.shopMembers.remove(userNo)
        store.shopAccess.values.removeAll { it == userNo }
        store.shopRefresh.values.removeAll { it == userNo }
        return MockResponse().setResponseCode(204)
    }
}
