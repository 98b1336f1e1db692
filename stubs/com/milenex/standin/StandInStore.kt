// Stand-in for: the data kept by the app's own backend (users, devices, tokens, posts, chat rooms,
// promotions and their participations, reports, scans), the shop sign-on and Naver's profile API,
// none of which can be reached here. In-memory only; used by StandInServer (same package), which
// holds its lock around every access. JSON keys are the @SerialName names of the app's models.
package com.milenex.standin

import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

/** Any plain value (or list of them) as a JSON element. */
internal fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is List<*> -> JsonArray(v.map(::j))
    else -> JsonPrimitive(v.toString())
}

/** A JSON object with its keys in the order given. */
internal fun obj(vararg p: Pair<String, Any?>): JsonObject = JsonObject(p.associate { it.first to j(it.second) })

internal fun JsonObject.str(k: String): String? = (this[k] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content
internal fun JsonObject.long(k: String): Long? =
    (this[k] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.let { it.longOrNull ?: it.content.toDoubleOrNull()?.toLong() }
internal fun JsonObject.int(k: String): Int? = long(k)?.toInt()

internal fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
internal fun today(): String = LocalDate.now().toString()
internal fun sha256(s: String): String =
    MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

internal class User(
    val no: Long, val type: Int, val id: String, var password: String, val snsUuid: String?,
    var nickname: String, var birthyear: String, var gender: String, var country: String,
    var img: String?, var lang: String, var deviceImei: String, var deviceOs: Int,
    var attPushYn: Int, val appGubun: Int, val createDt: String,
) {
    var badgeNo = 0L
    val badges = mutableSetOf(1L) // badge 1 comes with the account
}

internal class Device(val no: Long, val imei: String, val os: Int, val createDt: String) {
    var exeApp = 0
    var appVersion: String? = null
    var lang: String? = null
    var lastExeDt: String? = null
}

/** A community post: kind is trade, tip, debate or review; dto is the JSON part the app sent. */
internal class Post(val kind: String, val no: Long, var dto: JsonObject, var images: List<String>, val createDate: String) {
    var views = 0
    val userNo get() = dto.long("user_no") ?: 0L
}

internal class Room(
    val no: Long, val senderNo: Long, val recipientNo: Long, val tradeNo: Long?,
    val senderUnread: Long, val recipientUnread: Long, val createDate: String,
)

internal class Promotion(
    val no: Int, val name: String, val customerName: String, val type: Int, val scanNo: Int,
    val iqrCategory: String?, val landingPath: String, val startDt: String, val endDt: String,
    val winners: Int, val inner: Boolean,
) {
    val isEnded get() = endDt < today()
    val isLive get() = startDt <= today() && !isEnded
}

/** A participation: kind SCAN comes from a promotion scan, PUSH from a promotion notification. */
internal class Participation(
    val historyNo: Int, val promotionNo: Int, val userNo: Long, val imei: String, val kind: Int, val rank: Int, val time: String,
) {
    var read = false
    var linkClicked = false

    companion object { const val SCAN = 0; const val PUSH = 2 }
}

internal class Country(val code: String, val ko: String, val en: String, val cn: String, val vi: String, val jp: String, val th: String, val ru: String) {
    val flag get() = "flags/$code.png"
    fun toJson() = obj(
        "country_code" to code, "country_ko" to ko, "country_en" to en, "country_cn" to cn, "country_vi" to vi,
        "country_jp" to jp, "country_th" to th, "country_ru" to ru, "flag_img" to flag,
    )
}

/** A company a distribution member registers codes for (proc_company_no). */
internal class Company(val no: Int, val memberNo: String, val name: String)

/** A distribution code of kind BARCODE or HTQR; a representative code stands for the codes in covers. state: null, INPUT, OUTPUT or REJECT. */
internal class DistCode(val no: String, val kind: String, val covers: List<String>) {
    var state: String? = null
}

/** A label: the index its QR code carries and the serial number its page shows; condition 0 genuine, 1 or 2 fake. */
internal class Label(val index: String, val serial: String, val condition: Int) {
    var scans = 0
}

internal class StandInStore {
    private var seq = 0L
    fun next(): Long = ++seq

    val users = linkedMapOf<Long, User>()
    val devices = linkedMapOf<Long, Device>()
    val tokens = mutableMapOf<String, Long>()            // app access token -> user no
    val resetCodes = mutableMapOf<String, String>()      // e-mail -> password-reset code
    val fcmTokens = mutableMapOf<Long, JsonObject>()     // userNo -> last saveFcmToken body
    val launches = mutableListOf<JsonObject>()           // auth/execute bodies
    val collectedTokens = linkedMapOf<String, Pair<Long, JsonObject>>() // deviceImei -> (no, body)
    val posts = linkedMapOf<Long, Post>()
    val images = mutableMapOf<String, Pair<String, ByteArray>>() // "upload/..." -> (content type, bytes)
    val rooms = mutableListOf<Room>()
    val fakeReports = linkedMapOf<Long, Pair<JsonObject, List<String>>>()
    val invalidScans = linkedMapOf<Long, Pair<JsonObject, List<String>>>()
    val scanHistory = mutableMapOf<String, MutableList<JsonObject>>() // encrypted gen param -> entries
    val labels = mutableMapOf<String, Label>()           // index -> label
    val lookups = mutableListOf<Map<String, String>>()   // the decrypted query of each label lookup
    val deviceHistory = mutableMapOf<String, MutableList<JsonObject>>() // device (uniq) -> its lookups' history entries
    val promotions = linkedMapOf<Int, Promotion>()
    val participations = mutableListOf<Participation>()
    val shopMembers = mutableMapOf<Long, String>()       // user no -> sign-up time
    val shopAccess = mutableMapOf<String, Long>()        // shop access token -> user no
    val shopRefresh = mutableMapOf<String, Long>()       // shop refresh token -> user no
    val companies = linkedMapOf<Int, Company>()
    val distCodes = linkedMapOf<String, DistCode>()

    val countries = listOf(
        Country("kr", "대한민국", "South Korea", "韩国", "Hàn Quốc", "韓国", "เกาหลีใต้", "Южная Корея"),
        Country("us", "미국", "United States", "美国", "Hoa Kỳ", "アメリカ", "สหรัฐอเมริกา", "США"),
        Country("jp", "일본", "Japan", "日本", "Nhật Bản", "日本", "ญี่ปุ่น", "Япония"),
        Country("cn", "중국", "China", "中国", "Trung Quốc", "中国", "จีน", "Китай"),
        Country("vn", "베트남", "Vietnam", "越南", "Việt Nam", "ベトナム", "เวียดนาม", "Вьетнам"),
        Country("th", "태국", "Thailand", "泰国", "Thái Lan", "タイ", "ประเทศไทย", "Таиланд"),
    )

    /** Badge catalogue (ids 1..9 as the app's badge screen expects). */
    val badgeIds = (1L..9L).toList()

    fun issueToken(userNo: Long): String =
        sha256("token:$userNo:${next()}:${System.nanoTime()}").take(40).also { tokens[it] = userNo }

    /**
     * Registers [codeNo] (each code a representative code stands for) as [type] INPUT, OUTPUT or REJECT. Per code:
     * (code, result, message) with result 0 done, 2 already in that state, 3 unknown code, 4 never input.
     */
    fun registerDist(codeNo: String, kind: String?, type: String): List<Triple<String, Int, String>> {
        val code = distCodes[codeNo]?.takeIf { it.kind == kind } ?: return listOf(Triple(codeNo, 3, "$codeNo is not a registered code"))
        return code.covers.ifEmpty { listOf(codeNo) }.map { no ->
            val c = distCodes.getValue(no)
            when {
                c.state == type -> Triple(no, 2, "$no is already ${type.lowercase()}")
                c.state == null && type != "INPUT" -> Triple(no, 4, "$no was never input")
                else -> Triple(no, 0, "").also { c.state = type }
            }
        }
    }

    fun userByNickname(nickname: String) = users.values.firstOrNull { it.nickname.equals(nickname, ignoreCase = true) }

    fun tokenNoFor(imei: String?): Long? = imei?.let { collectedTokens[it]?.first }

    // ---- renderings -------------------------------------------------------------------------

    fun userInfoJson(u: User) = obj(
        "no" to u.no, "type" to u.type, "id" to u.id, "att_push_yn" to u.attPushYn, "device_imei" to u.deviceImei,
        "device_os" to u.deviceOs, "lang" to u.lang, "user_nickname" to u.nickname, "user_birthyear" to u.birthyear,
        "user_gender" to u.gender, "user_country" to u.country, "user_img" to u.img, "up_user_img" to u.img,
        "total_point" to 0, "use_point" to 0, "scheduled_point" to 0, "exp" to 0, "level_point" to 0, "act_point" to 0,
        "user_like_category" to 0,
        "user_badge" to (if (u.badgeNo > 0) "badges/${u.badgeNo}.png" else null),
        "user_badge_name" to (if (u.badgeNo > 0) "badge ${u.badgeNo}" else null),
        "app_gubun" to u.appGubun, "badge_no" to u.badgeNo,
        "commerce_join_yn" to (if (u.no in shopMembers) 1 else 0),
    )

    fun badgeListJson(u: User) = obj("list" to badgeIds.map { id ->
        obj(
            "no" to id, "name" to "badge $id", "content" to "badge $id", "compensation" to "",
            "img_path" to "badges/$id.png", "img_path_gray" to "badges/${id}_gray.png",
            "album_flag" to (if (id in u.badges) 1 else null),   // non-null = unlocked
            "back_flag" to (if (id == u.badgeNo) 1 else null),   // the chosen one
            "badge_no" to id,
        )
    })

    fun fullUserInfoJson(u: User): JsonObject {
        val mine = posts.values.filter { it.userNo == u.no }
        // Every user has 0 points, so the rank is the sign-up order.
        val rank = users.values.sortedBy { it.no }.indexOf(u) + 1
        val c = countries.firstOrNull { it.code.equals(u.country, ignoreCase = true) }
        return obj(
            "appUserInfo" to userInfoJson(u),
            "appUserRankInfo" to obj(
                "grank" to rank, "user_country" to u.country, "my_rank" to rank.toString(),
                "user_nickname" to u.nickname, "user_img" to u.img, "device_imei" to u.deviceImei,
                "country_ko" to c?.ko, "country_cn" to c?.cn, "country_en" to c?.en, "country_jp" to c?.jp,
                "country_th" to c?.th, "country_vi" to c?.vi, "flag_img" to c?.flag, "total_point" to 0,
                "customer_cd" to 0, "img_path" to u.img,
            ),
            "appUserBadgeList" to badgeListJson(u),
            "userDeclarationList" to obj("list" to emptyList<Any>()),
            "userBuyCounter" to mine.count { it.kind == "trade" && it.dto.int("flag") == 1 },
            "userSellCounter" to mine.count { it.kind == "trade" && it.dto.int("flag") == 0 },
            "userLikeCounter" to 0,
            "userScanCounter" to invalidScans.values.count { it.first.long("login_user_no") == u.no },
            "userCommunityCounter" to mine.count { it.kind != "trade" },
            "userCommentCounter" to 0,
        )
    }

    fun deviceJson(d: Device) = obj(
        "no" to d.no, "deviceImei" to d.imei, "deviceOs" to d.os, "exeApp" to d.exeApp, "appVersion" to d.appVersion,
        "lang" to d.lang, "userId" to null, "userPw" to null, "userNickname" to null, "userPhone" to null,
        "userEmail" to null, "userBirthyear" to null, "userGender" to null, "userCountry" to null, "userImg" to null,
        "userCustomer" to 0, "unicode" to null, "totalPoint" to 0, "usePoint" to 0, "scheduledPoint" to 0, "useYn" to 1,
        "lastExeDt" to d.lastExeDt, "createDt" to d.createDt, "userNo" to null, "userLikeCategory" to null,
    )

    private fun img(p: Post, i: Int) = p.images.getOrNull(i)

    fun tradeDetailJson(p: Post): JsonObject {
        val d = p.dto
        val u = users[p.userNo]
        return obj(
            "responseTradeImageListDto" to p.images.map { obj("trade_no" to p.no, "img_path" to it, "img_path2" to it, "img_path3" to it) },
            "responseTradeDto" to obj(
                "no" to p.no, "user_no" to p.userNo, "user_nickname" to u?.nickname, "user_img" to u?.img,
                "category" to d.int("category"), "title" to (d.str("title") ?: d.str("product_name")), "brand_name" to d.str("brand_name"),
                "img_path" to img(p, 0), "img_path3" to img(p, 0), "product_name" to d.str("product_name"),
                "content" to d.str("content"), "img_cnt" to p.images.size, "price" to d.long("price")?.toDouble(),
                "country" to u?.country, "bargain" to d.int("bargain"), "trade_condition" to d.int("trade_condition"),
                "certify" to 0, "like_flag" to 0, "like_cnt" to 0, "create_date" to p.createDate,
                "badge_no" to u?.badgeNo, "img_path_back" to null, "pageviews_cnt" to p.views,
                "flag" to d.int("flag"), "bookmarkFlag" to 0, "app_kind" to d.int("app_kind"),
            ),
        )
    }

    fun debateDetailJson(p: Post) = obj(
        "imgDto" to p.images.mapIndexed { i, it ->
            obj("no" to i + 1, "debate_no" to p.no, "img_path" to it, "img_path2" to it, "img_path3" to it, "create_date" to p.createDate)
        },
        "dto" to listOf(obj("name" to p.dto.str("name"), "category" to p.dto.int("category"), "content" to p.dto.str("content"), "app_kind" to p.dto.int("app_kind"))),
    )

    fun tipDetailJson(p: Post): JsonObject {
        val d = p.dto
        val u = users[p.userNo]
        return obj(
            "list" to obj(
                "no" to p.no, "content" to d.str("content"), "user_no" to p.userNo, "user_img" to u?.img,
                "img_cnt" to p.images.size, "comment_cnt" to 0, "category" to d.long("category"), "like_cnt" to 0,
                "title" to d.str("title"), "user_country" to u?.country, "img_path" to img(p, 0), "img_path2" to img(p, 0),
                "img_path3" to img(p, 0), "user_nickname" to u?.nickname, "like_flag" to false, "createDate" to p.createDate,
                "badge_no" to u?.badgeNo, "pageviews_cnt" to p.views, "img_path_back" to null, "bookmarkFlag" to 0,
                "app_kind" to d.int("app_kind"),
            ),
            "imgList" to p.images.mapIndexed { i, it ->
                obj("no" to i + 1, "info_no" to p.no, "img_path3" to it, "img_path2" to it, "img_path" to it, "create_date" to p.createDate)
            },
        )
    }

    fun reviewDetailJson(p: Post): JsonObject {
        val d = p.dto
        val u = users[p.userNo]
        val c = countries.firstOrNull { it.code.equals(u?.country, ignoreCase = true) }
        val sameBrand = posts.values.filter { it.kind == "review" && it.no != p.no && it.dto.long("brand_no") == d.long("brand_no") }
        return obj(
            "list" to listOf(obj(
                "no" to p.no, "brand_no" to d.int("brand_no"), "score" to d.int("score"), "brand_name" to d.str("brand_name"),
                "content" to d.str("content"), "user_no" to p.userNo, "img_cnt" to p.images.size, "category" to d.int("category"),
                "comment_cnt" to 0, "badge_no" to u?.badgeNo, "img_path_back" to null, "like_cnt" to 0,
                "title" to d.str("title"), "user_img" to u?.img, "product_name" to d.str("product_name"), "like_flag" to false,
                "user_country" to u?.country, "img_path3" to img(p, 0), "img_path" to img(p, 0), "user_nickname" to u?.nickname,
                "createDate" to p.createDate, "pageviews_cnt" to p.views, "bookmarkFlag" to 0, "app_kind" to d.int("app_kind"),
            )),
            "registerList" to sameBrand.map { o ->
                obj(
                    "no" to o.no, "score" to o.dto.int("score"), "brand_name" to o.dto.str("brand_name"), "content" to o.dto.str("content"),
                    "img_path" to img(o, 0), "user_nickname" to users[o.userNo]?.nickname, "createDate" to o.createDate,
                    "flag_img" to c?.flag, "bookmarkFlag" to 0,
                )
            },
            "imgList" to p.images.mapIndexed { i, it ->
                obj("no" to i + 1, "review_no" to p.no, "img_path" to it, "img_path2" to it, "img_path3" to it, "create_date" to p.createDate)
            },
        )
    }

    /** The room as the user [forNo] sees it (PersonalChatListItem, or TradeChatRoomDto keys for a trade room). */
    fun roomJson(r: Room, forNo: Long): JsonObject {
        val sender = users[r.senderNo]
        val recipient = users[r.recipientNo]
        val other = if (forNo == r.senderNo) recipient else sender
        val unread = if (forNo == r.senderNo) r.senderUnread else r.recipientUnread
        val common = listOf<Pair<String, Any?>>(
            "no" to r.no, "recipient_no" to r.recipientNo, "sender_no" to r.senderNo, "create_date" to r.createDate,
            "recipient_exit" to "N", "sender_exit" to "N", "unread_cnt" to unread,
            "recipient_unread_cnt" to r.recipientUnread, "sender_unread_cnt" to r.senderUnread,
            "nickname" to other?.nickname, "user_img_path" to other?.img,
        )
        if (r.tradeNo == null) return obj(
            *common.toTypedArray(),
            "sender_nick_name" to sender?.nickname, "sender_img" to sender?.img,
            "recipient_nick_name" to recipient?.nickname, "recipient_img" to recipient?.img, "update_date" to r.createDate,
        )
        val trade = posts[r.tradeNo]?.takeIf { it.kind == "trade" }
        // flag 0 = the author sells, 1 = the author buys
        val authorSells = trade?.dto?.int("flag") != 1
        val author = users[trade?.userNo ?: r.recipientNo]
        val counterpart = if (author?.no == r.senderNo) recipient else sender
        val seller = if (authorSells) author else counterpart
        val buyer = if (authorSells) counterpart else author
        return obj(
            *common.toTypedArray(), "trade_no" to r.tradeNo,
            "product_name" to trade?.dto?.str("product_name"), "img_path" to trade?.images?.firstOrNull(),
            "img_path3" to trade?.images?.firstOrNull(), "price" to trade?.dto?.long("price"), "flag" to trade?.dto?.long("flag"),
            "sel_nick_name" to seller?.nickname, "sel_img" to seller?.img,
            "buy_nick_name" to buyer?.nickname, "buy_img" to buyer?.img, "update_date" to r.createDate,
        )
    }

    /** A participation as PromotionEntity. */
    fun promotionJson(pr: Promotion, part: Participation?, total: Int, imei: String? = part?.imei): JsonObject {
        val u = part?.let { users[it.userNo] }
        val parted = participations.any {
            it.kind == Participation.SCAN && it.promotionNo == pr.no &&
                ((imei != null && it.imei == imei) || (part != null && part.userNo > 0 && it.userNo == part.userNo))
        }
        return obj(
            "useYn" to true, "innerPromotionType" to (if (pr.inner) 1 else 0), "promotionInfoNo" to pr.no,
            "pushTokenInfoNo" to tokenNoFor(imei), "promotionType" to pr.type, "promotionName" to pr.name,
            "customerName" to pr.customerName, "startDt" to pr.startDt, "endDt" to pr.endDt,
            "promotionPartTime" to (part?.time ?: ""),
            "saveCount" to participations.count { it.promotionNo == pr.no && it.kind == Participation.SCAN },
            "promotionRank" to (part?.rank ?: 0), "userName" to (u?.nickname ?: ""), "userPhoneNumber" to "",
            "userBirthYear" to (u?.birthyear ?: ""), "userAge" to 0, "userAddress" to "", "isParted" to parted,
            "landingPath" to pr.landingPath, "totalCount" to total, "isEnded" to pr.isEnded, "lang" to u?.lang,
            "winRank" to part?.rank?.takeIf { part.kind == Participation.SCAN && it <= pr.winners },
            "historyNo" to part?.historyNo,
        )
    }

    /** The user's participations on a promotion tab: 0 scanned, 1 rewarded (rank within winners), 2 notified. */
    fun partsOfTab(userNo: Long, tab: Int): List<Participation> = participations.filter { p ->
        val pr = promotions[p.promotionNo] ?: return@filter false
        p.userNo == userNo && !pr.inner && when (tab) {
            0 -> p.kind == Participation.SCAN
            1 -> p.kind == Participation.SCAN && p.rank <= pr.winners
            2 -> p.kind == Participation.PUSH
            else -> false
        }
    }.sortedByDescending { it.historyNo }
}
