package com.rennonix

import android.app.Activity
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
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** The portal stand-in, started once on a free loopback port, with the app's settings pointing at it. */
object Portal {
    val url: String by lazy { AppHost.startPortal() }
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

    /** Waits for the home screen's last reply (the policies of start-ups and nodal institutes, the others' tiles): a reply that arrives after home is left crashes the app. */
    fun homeLoaded(dashboard: DashboardActivity): DashboardActivity {
        val userType = CommonFunction().getUserType(dashboard)
        val lastList = if (userType == ConstantStrings.kUserTypeStartUp || userType == ConstantStrings.kUserTypeNodalInstitute) R.id.recycler_dashboard_policies else R.id.recycler_dashboard_statestics
        waitFor("the home screen to load") { rows(dashboard, lastList).isNotEmpty() }
        return dashboard
    }
}
