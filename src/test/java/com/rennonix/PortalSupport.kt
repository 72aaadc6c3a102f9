package com.rennonix

import android.app.Activity
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.commonfunction.CommonFunction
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
import portal.PortalServer
import java.time.Duration

/** The portal stand-in, started once on a free loopback port, with the app's settings pointing at it. */
object Portal {
    val url: String by lazy {
        val port = PortalServer().start()
        System.setProperty("rennonix.serverURL", "http://127.0.0.1:$port")
        System.setProperty("rennonix.onlineCheckURL", "http://127.0.0.1:$port/")
        "http://127.0.0.1:$port"
    }
}

abstract class PortalTest {
    @Before
    fun startPortal() {
        Portal.url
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
        val json = MediaType.parse("application/json; charset=utf-8")
        val login = JSONObject().put("email", email).put("password", Base64.encodeToString(password.toByteArray(), Base64.DEFAULT))
        val token = client.newCall(Request.Builder().url("${Portal.url}/api/account/login").post(RequestBody.create(json, login.toString())).build())
            .execute().use { JSONObject(it.body()!!.string()).getString("tokenString") }
        val registration = client.newCall(Request.Builder().url("${Portal.url}/api/registrations/logged").header("Authorization", "Bearer $token").build())
            .execute().use { JSONObject(it.body()!!.string()) }
        val context = RuntimeEnvironment.getApplication()
        CommonFunction().storeUserTokenToUserDefault(context, token)
        CommonFunction().storeUserType(context, registration.getInt("regTypeId"))
    }

    fun dashboard(email: String, password: String): DashboardActivity {
        signIn(email, password)
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    }

    fun alertMessage(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Texts of the rows a list shows, once it has laid them out. */
    fun rows(activity: Activity, listId: Int): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /** Taps the row of a list that shows [text]. */
    fun tapRow(activity: Activity, listId: Int, text: String) {
        waitFor("a row '$text'") { rows(activity, listId).any { text in it } }
        val list = activity.findViewById<RecyclerView>(listId)
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
