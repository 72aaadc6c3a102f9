package com.rennonix

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.eventsactivityfragment.EventsActivityFragment
import com.rennonix.activitys.fragmenteventparticipate.EventParticipateFragment
import com.rennonix.commons.constantstring.ConstantStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class EventsTest : PortalTest() {

    private val pitchDay = "Start-up Gujarat Pitch Day 2021"
    private val bootcamp = "Innovation Bootcamp - From Idea to MVP"
    private val womenMeet = "Women Entrepreneurs Meet"

    /** [email]'s Events screen, once home has loaded (its profile marks the user's own events; late replies crash it). */
    private fun events(email: String, password: String): DashboardActivity {
        val dashboard = dashboard(email, password)
        waitFor("home to load") { ConstantStrings.userBasicProfileDetails?.email == email && rows(dashboard, R.id.recycler_dashboard_policies).isNotEmpty() }
        tapRow(dashboard, R.id.recycler_dashboard_top_menu, "Events")
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.main) is EventsActivityFragment)
        waitFor("the events") { rows(dashboard, R.id.recycler_event_list).size == 3 }
        return dashboard
    }

    private fun shown(row: View) = texts(row).map { it.trim() }

    private fun item(activity: DashboardActivity, title: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_event_list)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
    }

    @Test
    fun startUpSeesEventsWithTheirDates() {
        val dashboard = events("startup@rennonix.test", "Startup@123")
        assertEquals(listOf(womenMeet, bootcamp, pitchDay), rows(dashboard, R.id.recycler_event_list).map { it[1] })
        assertEquals(
            listOf("January 5, 2021 - January 5, 2021", pitchDay, "Pitch to a panel of investors and SLEC members. Ten minutes per start-up.", "Participated"),
            shown(item(dashboard, pitchDay)),
        )
        assertEquals(
            listOf("February 12, 2021 - February 13, 2021", bootcamp,
                "Two days of hands-on sessions on product discovery, prototyping and user testing.", "Participate"),
            shown(item(dashboard, bootcamp)),
        )
        assertEquals("March 8, 2021 - March 8, 2021", texts(item(dashboard, womenMeet))[0])
    }

    @Test
    fun startUpTakesPartAndTheReloadedListShowsItJoined() {
        val dashboard = events("startup@rennonix.test", "Startup@123")
        val button = item(dashboard, womenMeet).findViewById<Button>(R.id.btn_event_item_participate)
        assertTrue(button.isShown)
        button.performClick()
        waitFor("the reloaded list to show the event joined") { "Participated" in texts(item(dashboard, womenMeet)) }
        assertFalse(item(dashboard, womenMeet).findViewById<Button>(R.id.btn_event_item_participate).isShown)
        assertTrue(item(dashboard, womenMeet).findViewById<View>(R.id.tv_event_item_participate_status).isShown)
    }

    @Test
    fun nodalActionMenuListsAnEventsParticipants() {
        val dashboard = events("nodal@rennonix.test", "Nodal@123")
        val action = item(dashboard, pitchDay).findViewById<Button>(R.id.btn_event_item_participate)
        assertEquals("Action", action.text.toString())
        action.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.event_nodal_institute_menu_participants))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.main) is EventParticipateFragment)
        waitFor("the participants") { rows(dashboard, R.id.recyclerview_event_participant).size == 2 }
        assertEquals(
            listOf(
                listOf("Asha Patel", pitchDay, "Mahatma Mandir, Gandhinagar", "January 5, 2021", "Accepted"),
                listOf("Vikram Joshi", pitchDay, "Mahatma Mandir, Gandhinagar", "January 5, 2021", "Pending"),
            ),
            rows(dashboard, R.id.recyclerview_event_participant),
        )
    }
}
