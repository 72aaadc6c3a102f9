package com.rennonix

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import host.AppHost
import org.json.JSONObject
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The portal stand-in, started once on a free loopback port, and a relay in front of it at the address the app
 * calls, through which a test loses the connection, holds a reply back or puts a reply of its own; the online
 * check goes to the stand-in itself.
 */
object Portal {
    /** Paths (their beginnings) whose calls are dropped unanswered, as on a lost connection. */
    val lost: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Paths whose replies wait until their latch is let go. */
    val held = ConcurrentHashMap<String, CountDownLatch>()
    /** Paths answered with this body (200) in place of the stand-in's reply. */
    val replies = ConcurrentHashMap<String, String>()

    val url: String by lazy {
        val standIn = AppHost.startPortal()
        val relay = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        relay.executor = Executors.newCachedThreadPool()
        relay.createContext("/") { relay(it, standIn) }
        relay.start()
        "http://127.0.0.1:${relay.address.port}".also { System.setProperty("rennonix.serverURL", it) }
    }

    private fun relay(exchange: HttpExchange, standIn: String) {
        val path = exchange.requestURI.path
        if (lost.any { path.startsWith(it) }) throw IOException("connection lost")
        held[path]?.await(10, TimeUnit.SECONDS)
        replies[path]?.let { return send(exchange, 200, "application/json", it.toByteArray()) }
        val connection = URL(standIn + exchange.requestURI).openConnection() as HttpURLConnection
        connection.requestMethod = exchange.requestMethod
        exchange.requestHeaders["Authorization"]?.let { connection.setRequestProperty("Authorization", it[0]) }
        if (exchange.requestMethod == "POST") {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            exchange.requestBody.use { body -> connection.outputStream.use { body.copyTo(it) } }
        }
        val code = connection.responseCode
        send(exchange, code, connection.contentType, (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes() } ?: ByteArray(0))
    }

    private fun send(exchange: HttpExchange, code: Int, type: String?, body: ByteArray) {
        type?.let { exchange.responseHeaders.add("Content-Type", it) }
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}

abstract class PortalTest {
    @Before
    fun startPortal() {
        Portal.url
        Portal.lost.clear()
        Portal.held.clear()
        Portal.replies.clear()
        AppHost.installProviders()
    }

    /** Runs the main looper, letting replies from the network arrive, until [condition] holds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(600) {
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        fail("Timed out waiting for $what")
    }

    /** Saves the token and user type of a portal user, as the login screen does. */
    fun signIn(email: String, password: String) {
        val client = OkHttpClient()
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        val login = JSONObject().put("email", email).put("password", Base64.encodeToString(password.toByteArray(), Base64.DEFAULT))
        val token = client.newCall(Request.Builder().url("${Portal.url}/api/account/login").post(RequestBody.create(jsonType, login.toString())).build())
            .execute().use { JSONObject(it.body()!!.string()).getString("tokenString") }
        val registration = client.newCall(Request.Builder().url("${Portal.url}/api/registrations/logged").header("Authorization", "Bearer $token").build())
            .execute().use { JSONObject(it.body()!!.string()) }
        val context = RuntimeEnvironment.getApplication()
        CommonFunction().storeUserTokenToUserDefault(context, token)
        CommonFunction().storeUserType(context, registration.getInt("regTypeId"))
    }

    /** The stand-in's reply to the signed-in user's call of [pathAndQuery]. */
    fun served(pathAndQuery: String): String = OkHttpClient().newCall(Request.Builder().url(Portal.url + pathAndQuery)
        .header("Authorization", CommonFunction().getBearerTokenToPostToServer(RuntimeEnvironment.getApplication())).build())
        .execute().use { it.body()!!.string() }

    /** The signed-in user's dashboard, once its home screen has loaded. */
    fun dashboard(email: String, password: String): DashboardActivity {
        signIn(email, password)
        return homeLoaded(Robolectric.buildActivity(DashboardActivity::class.java).setup().get())
    }

    fun alertMessage(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    fun texts(view: View) = AppHost.visibleTexts(view)

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Texts of the rows a list shows, once it has laid them out. */
    fun rows(activity: Activity, listId: Int): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /** Waits for the row of a list that shows [text] (blanks around it aside) and returns that row's view. */
    fun row(activity: Activity, listId: Int, text: String): View {
        waitFor("a row '$text'") { rows(activity, listId).any { row -> text in row } }
        val list = activity.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { view -> text in texts(view) }
    }

    /** Taps the row of a list that shows [text]. */
    fun tapRow(activity: Activity, listId: Int, text: String) {
        row(activity, listId, text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The fragment the activity shows in its main area. */
    fun shown(activity: AppCompatActivity) = activity.supportFragmentManager.findFragmentById(R.id.main)

    /** Opens the popup menu of [anchor] and picks the item [itemId]. */
    fun choose(anchor: View, itemId: Int) {
        anchor.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(itemId))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the toolbar's back arrow. */
    fun back(dashboard: DashboardActivity): DashboardActivity {
        dashboard.findViewById<View>(R.id.imgBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard
    }

    /** The alert of a call that got no reply. */
    fun connectionAlert(): String = RuntimeEnvironment.getApplication().getString(R.string.msgInterNetConnectionError)

    /** Waits until the last progress dialog shown is gone: the reply it waited for, or the call's failure, has been handled. */
    fun settled() = waitFor("the reply to be handled") { ShadowDialog.getShownDialogs().last { it !is AlertDialog }.isShowing.not() }

    /** Opens a screen with [open] while the reply to [path] is held back, leaves it, then lets the reply arrive. */
    fun leaveBeforeReply(dashboard: DashboardActivity, path: String, open: () -> Unit) {
        val reply = CountDownLatch(1)
        Portal.held[path] = reply
        open()
        val loading = ShadowDialog.getLatestDialog()
        back(dashboard)
        reply.countDown()
        waitFor("the late reply to $path") { !loading.isShowing }
        homeLoaded(dashboard)
    }

    /** Waits for the home screen's last reply (the policies of start-ups and nodal institutes, the others' tiles), so that home has all it shows. */
    fun homeLoaded(dashboard: DashboardActivity): DashboardActivity {
        val userType = CommonFunction().getUserType(dashboard)
        val lastList = if (userType == ConstantStrings.kUserTypeStartUp || userType == ConstantStrings.kUserTypeNodalInstitute) R.id.recycler_dashboard_policies else R.id.recycler_dashboard_statestics
        waitFor("the home screen to load") { rows(dashboard, lastList).isNotEmpty() }
        return dashboard
    }
}
