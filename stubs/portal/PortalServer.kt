/*
 * Stand-in for the Start-up Gujarat portal's API, which can't be reached here: a small HTTP server on
 * 127.0.0.1 that answers the calls the RennoNix app makes (see WebServiceFunctions.kt) under /api/,
 * serves documents under /files/ from stubs/portal/files/, and answers GET / for the connectivity check.
 * It loads its records from stubs/portal/portal-data.json (paths relative to the project root) into
 * memory and computes every reply from them: lists are filtered, sorted and paged, counts are counted,
 * "logged" endpoints answer for the user of the bearer token handed out by account/login, and a POST to
 * event-participants adds to the records (in memory only). Each reply is shaped for the app model that
 * parses it, since the same record is typed differently by different models. Errors come back as
 * {"errors":["<message>"]} with a 4xx code.
 */
package portal

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class PortalServer(private val port: Int = 0) {

    private class ApiError(val code: Int, message: String) : Exception(message)

    private class Request(val query: Map<String, String>, val body: JsonObject?, val user: JsonObject?) {
        fun q(name: String): String = query[name].orEmpty().trim()
        fun me(): JsonObject = user ?: throw ApiError(401, "Unauthorized")
    }

    private val root = File("stubs/portal")
    private val data: JsonObject = JsonParser.parseString(File(root, "portal-data.json").readText()).asJsonObject
    private val tokens = ConcurrentHashMap<String, String>()  // bearer token -> user id
    private val lock = Any()                                    // guards the records POST changes
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    fun start(): Int {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        http.executor = Executors.newFixedThreadPool(8)
        http.createContext("/") { handle(it) }
        http.start()
        return http.address.port
    }

    // ---------------------------------------------------------------- HTTP

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath ?: "/"
            when {
                path == "/" -> sendJson(ex, 200, JsonObject().apply { addProperty("service", "Start-up Gujarat portal stand-in") })
                path.startsWith("/files/") -> serveFile(ex, URLDecoder.decode(path.removePrefix("/files/"), Charsets.UTF_8))
                path.startsWith("/api/") -> sendJson(ex, 200, api(ex, path.removePrefix("/api/").trim('/').lowercase()))
                else -> throw ApiError(404, "Not found")
            }
        } catch (e: ApiError) {
            sendJson(ex, e.code, errors(e.message ?: "Error"))
        } catch (e: Exception) {
            e.printStackTrace()
            sendJson(ex, 500, errors("Internal server error"))
        } finally {
            ex.close()
        }
    }

    private fun errors(message: String) = JsonObject().apply { add("errors", JsonArray().apply { add(message) }) }

    private fun sendJson(ex: HttpExchange, code: Int, body: JsonElement) {
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun serveFile(ex: HttpExchange, relative: String) {
        val file = File(root, "files/$relative")
        if (!file.isFile) throw ApiError(404, "File not found")
        val type = if (file.name.endsWith(".pdf", ignoreCase = true)) "application/pdf" else "application/octet-stream"
        val bytes = file.readBytes()
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val parts = it.split('=', limit = 2)
            URLDecoder.decode(parts[0], Charsets.UTF_8) to URLDecoder.decode(parts.getOrElse(1) { "" }, Charsets.UTF_8)
        }

    private fun parseBody(ex: HttpExchange): JsonObject? {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        if (text.isBlank()) return null
        return try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            throw ApiError(400, "The request body is not a JSON object.")
        }
    }

    private fun tokenUser(ex: HttpExchange): JsonObject? {
        val header = ex.requestHeaders.getFirst("Authorization") ?: return null
        if (!header.startsWith("Bearer ", ignoreCase = true)) return null
        return tokens[header.substring(7).trim()]?.let { user(it) }
    }

    // ---------------------------------------------------------------- routes

    private val routes: Map<String, (Request) -> JsonElement> = mapOf(
        "POST account/login" to ::login,
        "POST account/forgot-password" to ::forgotPassword,
        "GET registrations/logged" to { r -> loginDetail(r.me()) },
        "GET companies/logged" to { r -> companyProfile(own("companies", r.me(), "start-up")) },
        "GET mentors/logged" to { r -> mentorItem(own("mentors", r.me(), "mentor"), profile = true) },
        "GET nodals/logged" to { r -> nodalItem(own("nodals", r.me(), "nodal institute"), profile = true) },
        "GET dashboards/home-counts" to { _ -> homeCounts() },
        "GET dashboards/counts" to { r -> statusCounts(mine("appForms", r.me())) },
        "GET dashboards/nodal-counts" to { r -> statusCounts(mine("nodalSchemeAppForms", r.me())) },
        "GET dashboards/other-inst-counts" to { r -> statusCounts(mine("otherInstAppForms", r.me())) },
        "GET meetings/mentor-statistics" to ::mentorStatistics,
        "GET notice-boards" to { r ->
            listReply(r, records("noticeBoards").map(::noticeItem), mapOf("slug" to eq("noticeBoardCategory.slug")))
        },
        "GET policies" to { r ->
            listReply(r, records("policies").map(::policyItem), mapOf("slug" to eq("policyCategory.slug"), "title" to contains("title")))
        },
        "GET events" to { r -> listReply(r, records("events").map(::eventItem), emptyMap()) },
        "GET event-participants" to { r ->
            listReply(r, records("eventParticipants").map(::participantItem), mapOf("eventId" to eq("eventId")))
        },
        "POST event-participants" to ::participate,
        "GET faqs" to { r -> listReply(r, records("faqs").map(::faqItem), mapOf("slug" to eq("faqCategory.slug"))) },
        "GET mentors" to { r ->
            listReply(r, records("mentors").map { mentorItem(it, profile = false) }, mapOf("title" to contains("name", "organisation", "designation")))
        },
        "GET nodals" to { r ->
            listReply(r, records("nodals").map { nodalItem(it, profile = false) }, mapOf("title" to contains("centreName", "instituteName")))
        },
        "GET meetings" to { r ->
            val id = r.me().s("id")
            val mine = records("meetings").filter { it.s("companyId") == id || it.s("mentorId") == id }
            listReply(r, mine.map(::meetingItem), emptyMap())
        },
        "GET app-forms" to { r -> listReply(r, mine("appForms", r.me()).map(::appFormItem), formFilters("")) },
        "GET nodal-app-forms" to { r ->
            val id = r.me().s("id")
            listReply(r, records("nodalAppForms").filter { it.s("nodalId") == id }.map(::nodalAppFormItem), formFilters("appForm."))
        },
        "GET nodal-scheme-app-forms" to { r -> listReply(r, mine("nodalSchemeAppForms", r.me()).map(::schemeFormItem), formFilters("")) },
        "GET other-inst-app-forms" to { r -> listReply(r, mine("otherInstAppForms", r.me()).map(::schemeFormItem), formFilters("")) },
        "GET common/departments" to ::departments,
        "GET common/schemes" to ::schemes,
    )

    private fun api(ex: HttpExchange, route: String): JsonElement {
        val method = ex.requestMethod.uppercase()
        val handler = routes["$method $route"] ?: throw ApiError(404, "Not found")
        val body = if (method == "POST") parseBody(ex) else null
        return handler(Request(parseQuery(ex.requestURI.rawQuery), body, tokenUser(ex)))
    }

    // ---------------------------------------------------------------- account

    private fun login(r: Request): JsonElement {
        val email = r.body?.s("email").orEmpty().trim()
        val encoded = r.body?.s("password").orEmpty().trim()
        if (email.isEmpty() || encoded.isEmpty()) throw ApiError(400, "Email and password are required.")
        // The app sends Base64 (Android's DEFAULT flags: wrapped, ending in a newline); decode leniently.
        val password = try {
            String(Base64.getMimeDecoder().decode(encoded), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }
        val user = records("users").firstOrNull { it.s("email").equals(email, ignoreCase = true) }
        if (user == null || password == null || user.s("password") == null || user.s("password") != password) {
            throw ApiError(400, "Invalid login attempt.")
        }
        val token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.s("id")!!
        return JsonObject().apply { addProperty("tokenString", token) }
    }

    private fun forgotPassword(r: Request): JsonElement {
        val email = r.body?.s("email").orEmpty().trim()
        if (email.isEmpty()) throw ApiError(400, "Email is required.")
        val user = records("users").firstOrNull { it.s("email").equals(email, ignoreCase = true) }
            ?: throw ApiError(404, "No user found with this email.")
        return JsonArray().apply { add("An OTP has been sent to ${user.s("email")}") }
    }

    // ---------------------------------------------------------------- users, as each model types them

    /** The account as UerProfileBasicDetails types it (and the base of the other user models). */
    private fun account(u: JsonObject) = u.copy("password", "registration").apply {
        addProperty("userName", u.s("email"))
        addProperty("normalizedUserName", u.s("email")!!.uppercase())
        addProperty("normalizedEmail", u.s("email")!!.uppercase())
    }

    /** The registration; for registrations/logged the model types gender as a String, elsewhere as an object. */
    private fun registration(u: JsonObject, forLoginDetail: Boolean): JsonObject {
        val reg = u.getAsJsonObject("registration").copy("genderId")
        reg.addProperty("userId", u.s("id"))
        reg.addProperty("name", u.s("name"))
        reg.addProperty("email", u.s("email"))
        reg.addProperty("mobile", u.s("phoneNumber"))
        reg.addProperty("regType", find("regTypes", reg.get("regTypeId"))?.s("name"))
        val genderId = u.getAsJsonObject("registration").get("genderId")
        val gender = find("genders", genderId)
        if (genderId != null && gender != null) {
            if (forLoginDetail) {
                reg.add("genderId", genderId)
                reg.addProperty("gender", gender.s("name"))
            } else {
                reg.addProperty("genderId", genderId.asString)
                reg.add("gender", gender.deepCopy())
            }
        }
        return reg
    }

    /** UserLoginDetailRequestResponseModel. */
    private fun loginDetail(u: JsonObject) = registration(u, forLoginDetail = true).apply { add("user", account(u)) }

    /** NodalInstituteListResponseUserModel / meetings' User / StartupProfileUserResponseModel. */
    private fun userWithRegistration(u: JsonObject) = account(u).apply { add("registration", registration(u, forLoginDetail = false)) }

    private fun user(id: String?): JsonObject? = records("users").firstOrNull { it.s("id") == id }

    private fun userOf(id: String?): JsonObject = user(id) ?: throw ApiError(500, "Unknown user $id")

    // ---------------------------------------------------------------- profiles and directory items

    private fun own(table: String, me: JsonObject, what: String): JsonObject =
        records(table).firstOrNull { it.s("userId") == me.s("id") } ?: throw ApiError(404, "No $what profile found for this user.")

    private fun companyBasic(c: JsonObject) = c.copy("companyTeams", "companyInfos").apply { add("user", userWithRegistration(userOf(c.s("userId")))) }

    /** StartupProfileRequestResponseModel. */
    private fun companyProfile(c: JsonObject) = companyBasic(c).apply {
        val companyId = JsonPrimitive(c.s("userId"))
        add("companyTeams", children(c.getAsJsonArray("companyTeams"), "companyId", companyId, "designationId" to "designations", "genderId" to "genders"))
        c.getAsJsonObject("companyInfos")?.let { info ->
            add("companyInfos", info.copy().apply {
                add("companyId", companyId)
                find("sectors", info.get("sectorId"))?.let { add("sector", it.deepCopy()) }
            })
        }
    }

    /** MentorListResponseItemModel, or MentorProfileRequestResponseModel (which types mentorAssocInsts as strings: left out). */
    private fun mentorItem(m: JsonObject, profile: Boolean): JsonObject {
        val mentorId = JsonPrimitive(m.s("userId"))
        return m.copy("mentorFieldAreas", "mentorAssocInsts").apply {
            add("user", userWithRegistration(userOf(m.s("userId"))))
            add("mentorFieldAreas", children(m.getAsJsonArray("mentorFieldAreas"), "mentorId", mentorId, "sectorId" to "sectors"))
            if (!profile) {
                add("mentorAssocInsts", JsonArray().apply {
                    m.getAsJsonArray("mentorAssocInsts")?.forEach { a ->
                        val assoc = a.asJsonObject.copy()
                        assoc.add("mentorId", mentorId)
                        records("nodals").firstOrNull { it.s("userId") == assoc.s("nodalId") }?.let { assoc.add("nodal", nodalItem(it, profile = false)) }
                        add(assoc)
                    }
                })
            }
        }
    }

    /** NodelInstituteListResponseItemModel, or NodalInstituteProfileRequestResponseModel: they type several fields differently. */
    private fun nodalItem(n: JsonObject, profile: Boolean): JsonObject {
        val nodalId = JsonPrimitive(n.s("userId"))
        return n.copy("nodalCoreTeams", "nodalFieldAreas", "nodalYearAssists", "nodalProfileDocs", "centreEstYear", "instituteEstYear").apply {
            add("user", userWithRegistration(userOf(n.s("userId"))))
            add("nodalFieldAreas", children(n.getAsJsonArray("nodalFieldAreas"), "nodalId", nodalId, "sectorId" to "sectors"))
            if (profile) {
                n.get("centreEstYear")?.let { add("centreEstYear", it) }
                n.get("instituteEstYear")?.let { add("instituteEstYear", it) }
                add("nodalCoreTeams", children(n.getAsJsonArray("nodalCoreTeams"), "nodalId", nodalId, "sectorId" to "sectors"))
                add("nodalProfileDocs", children(n.getAsJsonArray("nodalProfileDocs"), "nodalId", nodalId, "docTypeId" to "docTypes"))
            } else {
                n.s("centreEstYear")?.let { addProperty("centreEstYear", it) }
                n.s("instituteEstYear")?.let { addProperty("instituteEstYear", it) }
                add("nodalYearAssists", children(n.getAsJsonArray("nodalYearAssists"), "nodalId", nodalId))
            }
        }
    }

    /** StartupMeetingListResponseItemModel (status: true approved, false rejected, absent pending). */
    private fun meetingItem(m: JsonObject) = m.copy("meetingFieldAreas").apply {
        records("companies").firstOrNull { it.s("userId") == m.s("companyId") }?.let { add("company", companyBasic(it)) }
        records("mentors").firstOrNull { it.s("userId") == m.s("mentorId") }?.let { add("mentor", mentorItem(it, profile = false)) }
        add("meetingFieldAreas", children(m.getAsJsonArray("meetingFieldAreas"), "meetingId", m.get("id"), "fieldAreaId" to "fieldAreas"))
    }

    // ---------------------------------------------------------------- notices, policies, events, faqs

    private fun noticeItem(n: JsonObject) = n.copy().apply {
        find("noticeBoardCategories", n.get("noticeBoardCategoryId"))?.let { add("noticeBoardCategory", it.deepCopy()) }
    }

    private fun policyItem(p: JsonObject) = p.copy().apply {
        find("policyCategories", p.get("policyCategoryId"))?.let { add("policyCategory", it.deepCopy()) }
    }

    private fun faqItem(f: JsonObject) = f.copy().apply {
        find("faqCategories", f.get("faqCategoryId"))?.let { add("faqCategory", it.deepCopy()) }
    }

    /** EventListResponseItemModel: participants as EventParticipants (user as UerProfileBasicDetails, status as a String). */
    private fun eventItem(e: JsonObject) = e.copy().apply {
        add("eventParticipants", JsonArray().apply {
            records("eventParticipants").filter { it.s("eventId") == e.s("id") }.forEach { p ->
                add(p.copy("status").apply {
                    user(p.s("userId"))?.let { add("user", account(it)) }
                    p.s("status")?.let { addProperty("status", it) }
                })
            }
        })
    }

    /** EventParticipantsListItemModel: the event as Events (user as User), the participant as User, status Boolean. */
    private fun participantItem(p: JsonObject) = p.copy().apply {
        find("events", p.get("eventId"))?.let { e ->
            add("event", e.copy().apply { user(e.s("userId"))?.let { add("user", userWithRegistration(it)) } })
        }
        user(p.s("userId"))?.let { add("user", userWithRegistration(it)) }
    }

    private fun participate(r: Request): JsonElement {
        val me = r.me()
        val eventId = r.body?.s("eventId")?.trim()?.toIntOrNull() ?: throw ApiError(400, "A valid eventId is required.")
        synchronized(lock) {
            if (find("events", JsonPrimitive(eventId)) == null) throw ApiError(404, "Event not found.")
            val list = data.getAsJsonArray("eventParticipants")
            if (records("eventParticipants").any { it.s("eventId") == eventId.toString() && it.s("userId") == me.s("id") }) {
                throw ApiError(400, "You have already applied to take part in this event.")
            }
            val now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
            val record = JsonObject().apply {
                addProperty("id", (records("eventParticipants").maxOfOrNull { it.get("id").asInt } ?: 0) + 1)
                addProperty("eventId", eventId)
                addProperty("userId", me.s("id"))
                addProperty("createdAt", now)
                addProperty("updatedAt", now)
            }
            list.add(record)
            return participantItem(record)
        }
    }

    // ---------------------------------------------------------------- forms and schemes

    private fun mine(table: String, me: JsonObject) = records(table).filter { it.s("userId") == me.s("id") }

    private fun department(id: JsonElement?) = find("departments", id)?.deepCopy()

    /** StartupApplicationSchemesModel / PoliciesResponseSchemesModel (departmentId as a number). */
    private fun schemeItem(id: JsonElement?) = find("schemes", id)?.deepCopy()

    /** StartupApplicationResponseItemModel (its user is typed String: left out). */
    private fun appFormItem(f: JsonObject) = f.copy().apply {
        val scheme = schemeItem(f.get("schemeId"))
        scheme?.get("departmentId")?.let { add("departmentId", it) }
        department(scheme?.get("departmentId"))?.let { add("department", it) }
        scheme?.let { add("scheme", it) }
    }

    /** AssistanceToStartupResponseItemModel: the nodal's recommendation with the start-up's form and its user. */
    private fun nodalAppFormItem(a: JsonObject) = a.copy().apply {
        find("appForms", a.get("appFormId"))?.let { form ->
            add("appForm", appFormItem(form).apply { user(form.s("userId"))?.let { add("user", userWithRegistration(it)) } })
        }
    }

    /** NodalInstituteApplicationResponseItemModel / OtherInstituteCountResponseItemModel. */
    private fun schemeFormItem(f: JsonObject) = f.copy().apply {
        addProperty("createdBy", f.s("userId"))
        schemeItem(f.get("schemeId"))?.let { add("scheme", it) }
    }

    private fun formFilters(prefix: String) = mapOf(
        "status" to eq("status"),
        "appNo" to contains(prefix + "appNo"),
        "schemeId" to eq(prefix + "schemeId"),
    )

    /** A plain array of StartupPoliciesRequestResponseModel: departments with their schemes for a user type (default 1, start-ups). */
    private fun departments(r: Request): JsonElement {
        val userType = r.q("userType").ifEmpty { "1" }
        return JsonArray().apply {
            records("departments").forEach { d ->
                add(d.copy().apply {
                    add("schemes", JsonArray().apply {
                        records("schemes").filter { it.s("departmentId") == d.s("id") && it.s("userType") == userType }
                            .sortedBy { it.get("schorder").asInt }.forEach { add(it.deepCopy()) }
                    })
                })
            }
        }
    }

    /** A plain array of NodalInstitutePolicyRequestResponseModel (departmentId and department typed String). */
    private fun schemes(r: Request): JsonElement {
        val userType = r.q("userType")
        val deptOrder = records("departments").map { it.s("id") }
        return JsonArray().apply {
            records("schemes").filter { userType.isEmpty() || it.s("userType") == userType }
                .sortedWith(compareBy({ deptOrder.indexOf(it.s("departmentId")) }, { it.get("schorder").asInt }))
                .forEach { s ->
                    add(s.copy("departmentId").apply {
                        addProperty("departmentId", s.s("departmentId"))
                        addProperty("department", find("departments", s.get("departmentId"))?.s("name"))
                    })
                }
        }
    }

    // ---------------------------------------------------------------- counts

    private fun homeCounts() = JsonObject().apply {
        addProperty("totalIncubators", records("nodals").size)
        addProperty("totalMentors", records("mentors").size)
        addProperty("totalStartup", records("companies").size)
        addProperty("totalStartupFunding", records("appForms").count { it.s("status") == "6" })
        addProperty("totalNodalFunding", records("nodalSchemeAppForms").count { it.s("status") == "6" })
    }

    /** DashboardStartUpCountModel / DashboardNodalCountDashletModel: 2 pending, 3 recommended, 5 forwarded, 6 approved, 7 rejected, 8 recall. */
    private fun statusCounts(forms: List<JsonObject>) = JsonObject().apply {
        fun count(status: Int) = forms.count { it.s("status") == status.toString() }
        addProperty("totalApplication", forms.size)
        addProperty("pendingApplication", count(2))
        addProperty("recommendedApplication", count(3))
        addProperty("approvedApplication", count(6))
        addProperty("rejectedApplication", count(7))
        addProperty("recallApplication", count(8))
        addProperty("forwardApplication", count(5))
    }

    /** A JSON array whose item 0 is DashboardMentorCountDashletModel for the token user's meetings. */
    private fun mentorStatistics(r: Request): JsonElement {
        val id = r.me().s("id")
        val meetings = records("meetings").filter { it.s("mentorId") == id || it.s("companyId") == id }
        return JsonArray().apply {
            add(JsonObject().apply {
                addProperty("total", meetings.size)
                addProperty("pending", meetings.count { it.s("status") == null })
                addProperty("approved", meetings.count { it.s("status") == "true" })
                addProperty("rejected", meetings.count { it.s("status") == "false" })
            })
        }
    }

    // ---------------------------------------------------------------- list envelope: filter, sort, page

    private fun listReply(r: Request, all: List<JsonObject>, filters: Map<String, (JsonObject, String) -> Boolean>): JsonObject {
        var items = all
        for ((name, test) in filters) {
            val wanted = r.q(name)
            if (wanted.isNotEmpty()) items = items.filter { test(it, wanted) }
        }
        val sortField = r.q("sort")
        if (sortField.isNotEmpty()) {
            val comparator = Comparator<JsonObject> { a, b -> compareValues(a, b, sortField) }
            items = items.sortedWith(if (r.q("sortDir").startsWith("desc", ignoreCase = true)) comparator.reversed() else comparator)
        }
        val page = r.q("page").toIntOrNull() ?: 1
        val pageSize = r.q("pageSize").toIntOrNull() ?: 10
        val from = (page - 1) * pageSize
        return JsonObject().apply {
            addProperty("pageNumber", page)
            addProperty("totalRows", items.size)
            addProperty("pageSize", pageSize)
            add("items", JsonArray().apply { items.drop(from).take(pageSize).forEach { add(it) } })
        }
    }

    private fun compareValues(a: JsonObject, b: JsonObject, field: String): Int {
        fun value(o: JsonObject) = o.entrySet().firstOrNull { it.key.equals(field, ignoreCase = true) }?.value?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
        val x = value(a)
        val y = value(b)
        return when {
            x == null && y == null -> 0
            x == null -> 1
            y == null -> -1
            x.isNumber && y.isNumber -> x.asDouble.compareTo(y.asDouble)
            else -> x.asString.compareTo(y.asString, ignoreCase = true)
        }
    }

    private fun eq(path: String): (JsonObject, String) -> Boolean = { o, wanted -> o.at(path).equals(wanted, ignoreCase = true) }

    private fun contains(vararg paths: String): (JsonObject, String) -> Boolean =
        { o, wanted -> paths.any { o.at(it)?.contains(wanted, ignoreCase = true) == true } }

    // ---------------------------------------------------------------- record helpers

    private fun records(table: String): List<JsonObject> = synchronized(lock) {
        data.getAsJsonArray(table)?.map { it.asJsonObject } ?: emptyList()
    }

    private fun find(table: String, id: JsonElement?): JsonObject? {
        val key = id?.takeIf { it.isJsonPrimitive }?.asString ?: return null
        return records(table).firstOrNull { it.s("id") == key }
    }

    /** Copies child records, adding the parent's key and each referenced record (sectorId -> sector, ...). */
    private fun children(items: JsonArray?, parentKey: String, parentId: JsonElement?, vararg refs: Pair<String, String>) = JsonArray().apply {
        items?.forEach { item ->
            val child = item.asJsonObject.copy()
            parentId?.let { child.add(parentKey, it) }
            for ((idKey, table) in refs) find(table, child.get(idKey))?.let { child.add(idKey.removeSuffix("Id"), it.deepCopy()) }
            add(child)
        }
    }

    private fun JsonObject.copy(vararg drop: String) = JsonObject().also { out ->
        entrySet().forEach { (key, value) -> if (key !in drop && !value.isJsonNull) out.add(key, value.deepCopy()) }
    }

    /** A primitive member as a string, or null. */
    private fun JsonObject.s(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    /** A primitive at a dotted path (e.g. "policyCategory.slug"), as a string. */
    private fun JsonObject.at(path: String): String? {
        var current: JsonElement = this
        for (part in path.split('.')) current = (current as? JsonObject)?.get(part) ?: return null
        return current.takeIf { it.isJsonPrimitive }?.asString
    }
}

fun main() {
    val port = PortalServer(Integer.getInteger("portal.port", 8080)).start()
    println("Portal stand-in listening on http://127.0.0.1:$port")
}
