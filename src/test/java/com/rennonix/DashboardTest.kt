package com.rennonix

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.dashboardfragment.DashbardMainFragment
import com.rennonix.activitys.eventsactivityfragment.EventsActivityFragment
import com.rennonix.activitys.startupapplicationfragment.StartupApplicationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class DashboardTest : PortalTest() {

    private val context get() = RuntimeEnvironment.getApplication()

    /** Opens the user's home and checks its tiles (count, title) and its top menu. */
    private fun home(email: String, password: String, tiles: List<List<String>>, menu: List<String>): DashboardActivity {
        val dashboard = dashboard(email, password)
        waitFor("the tiles") { rows(dashboard, R.id.recycler_dashboard_statestics).isNotEmpty() }
        assertEquals(tiles, rows(dashboard, R.id.recycler_dashboard_statestics))
        assertEquals(menu, rows(dashboard, R.id.recycler_dashboard_top_menu).flatten())
        return dashboard
    }

    @Test
    fun startupHomeShowsCountsNewsAndOpensApplicationsByTile() {
        val dashboard = home(
            "startup@rennonix.test", "Startup@123",
            listOf(listOf("8", "Total Applications"), listOf("2", "Pending Applications"), listOf("2", "Approved Applications"), listOf("1", "Reject Applications")),
            listOf("Events", "Policies", "Nodal Institues", "Innovators", "Mentors", "Meeting", "Chat with expert", "Know your approval")
        )
        val news = dashboard.findViewById<WebView>(R.id.webview_latestnews)
        waitFor("the news") { shadowOf(news).lastLoadData != null }
        val marquee = shadowOf(news).lastLoadData.data
        assertTrue(marquee, "<li><p>Applications for Seed Support under the Start-up/ Innovation Scheme 2020 are open.</p></li>" in marquee)
        assertTrue(marquee, "<li><p>The portal will be under maintenance on Sunday from 08.00 to 10.00 hrs.</p></li>" in marquee)

        tapRow(dashboard, R.id.recycler_dashboard_statestics, "Pending Applications")
        assertEquals(context.getString(R.string.msgWebSiteVisitAlert), alertMessage())
        assertTrue(shown(dashboard) is DashbardMainFragment)

        tapRow(dashboard, R.id.recycler_dashboard_statestics, "Approved Applications")
        assertTrue(shown(dashboard) is StartupApplicationFragment)
        waitFor("the approved applications") { rows(dashboard, R.id.recyclerview_startup_application).isNotEmpty() }
        val applications = rows(dashboard, R.id.recyclerview_startup_application)
        assertEquals(setOf("GSIS/2020/0102", "GSBTM/2020/0107"), applications.map { it.first() }.toSet())
        assertEquals(listOf("Approved", "Approved"), applications.map { it.last() })
    }

    @Test
    fun nodalHomeShowsCountsAndTheServersStartupPolicies() {
        val dashboard = home(
            "nodal@rennonix.test", "Nodal@123",
            listOf(listOf("6", "Received Applications"), listOf("1", "Pending Applications"), listOf("2", "Approved Applications"), listOf("1", "Rejected Applications")),
            listOf("Events", "Policies", "Nodal Institues", "Innovators", "Mentors", "Assistance to Startup", "Startup Recall Applications",
                "Recall Nodal Application", "Know your approval")
        )
        waitFor("the policies") { rows(dashboard, R.id.recycler_dashboard_policies).isNotEmpty() }
        assertEquals(
            listOf("Biotech Mission Policy", "Assistance for start ups - Innovation", "Student Startup Innovation Policy"),
            rows(dashboard, R.id.recycler_dashboard_policies).flatten()
        )
    }

    @Test
    fun mentorHomeShowsMeetingCounts() {
        home(
            "mentor@rennonix.test", "Mentor@123",
            listOf(listOf("5", "Total Meetings"), listOf("2", "Pending Meetings"), listOf("2", "Approved Meetings"), listOf("1", "Rejected Meetings")),
            listOf("Meeting", "Nodal Institues", "Innovators", "Mentors", "Know your approval")
        )
    }

    @Test
    fun otherInstituteHomeShowsApplicationCounts() {
        home(
            "institute@rennonix.test", "Institute@123",
            listOf(listOf("5", "Total Applications"), listOf("2", "Pending Applications"), listOf("2", "Approved Applications"), listOf("0", "Rejected Applications")),
            listOf("Policies", "Nodal Institues", "Innovators", "Mentors", "Know your approval")
        )
    }

    @Test
    fun homesSurviveALostConnection() {
        listOf("startup@rennonix.test" to "Startup@123", "nodal@rennonix.test" to "Nodal@123", "mentor@rennonix.test" to "Mentor@123",
            "institute@rennonix.test" to "Institute@123").forEach { (email, password) ->
            signIn(email, password)
            Portal.lost += "/api/"
            ShadowAlertDialog.reset()
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            waitFor("$email's registration alert") { alertMessage() == connectionAlert() }
            settled()
            assertEquals(emptyList<List<String>>(), rows(dashboard, R.id.recycler_dashboard_statestics))
            Portal.lost.clear()
        }
        // the counts come, what follows them is lost: the start-up's news, the nodal institute's policies
        listOf(Triple("startup@rennonix.test", "Startup@123", "/api/notice-boards"), Triple("nodal@rennonix.test", "Nodal@123", "/api/policies"))
            .forEach { (email, password, path) ->
                signIn(email, password)
                Portal.lost += path
                val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
                waitFor("$email's tiles") { rows(dashboard, R.id.recycler_dashboard_statestics).isNotEmpty() }
                settled()
                assertEquals(emptyList<List<String>>(), rows(dashboard, R.id.recycler_dashboard_policies))
                Portal.lost.clear()
            }
    }

    @Test
    fun bannersStayFiveAfterGoingToEventsAndBack() {
        val dashboard = dashboard("startup@rennonix.test", "Startup@123")
        tapRow(dashboard, R.id.recycler_dashboard_top_menu, "Events")
        assertTrue(shown(dashboard) is EventsActivityFragment)
        back(dashboard)
        assertTrue(shown(dashboard) is DashbardMainFragment)
        assertEquals(5, dashboard.findViewById<RecyclerView>(R.id.recycler_dashboard_banner).adapter!!.itemCount)
    }
}
