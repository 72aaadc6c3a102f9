package com.rennonix

import android.view.View
import android.widget.Button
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class EventsTest : PortalTest() {

    private val pitchDay = "Start-up Gujarat Pitch Day 2021"
    private val bootcamp = "Innovation Bootcamp - From Idea to MVP"
    private val womenMeet = "Women Entrepreneurs Meet"

    /** [email]'s Events screen, once home has loaded (its profile marks the user's own events; late replies crash it). */
    private fun events(email: String, password: String): DashboardActivity {
        val dashboard = dashboard(email, password)
        waitFor("the user's profile") { ConstantStrings.userBasicProfileDetails?.email == email }
        tapRow(dashboard, R.id.recycler_dashboard_top_menu, "Events")
        assertTrue(shown(dashboard) is EventsActivityFragment)
        waitFor("the events") { rows(dashboard, R.id.recycler_event_list).size == 3 }
        return dashboard
    }

    @Test
    fun startUpSeesEventsWithTheirDates() {
        val dashboard = events("startup@rennonix.test", "Startup@123")
        assertEquals(listOf(womenMeet, bootcamp, pitchDay), rows(dashboard, R.id.recycler_event_list).map { it[1] })
        assertEquals(
            listOf("January 5, 2021 - January 5, 2021", pitchDay, "Pitch to a panel of investors and SLEC members. Ten minutes per start-up.", "Participated"),
            texts(row(dashboard, R.id.recycler_event_list, pitchDay)),
        )
        assertEquals(
            listOf("February 12, 2021 - February 13, 2021", bootcamp,
                "Two days of hands-on sessions on product discovery, prototyping and user testing.", "Participate"),
            texts(row(dashboard, R.id.recycler_event_list, bootcamp)),
        )
        assertEquals("March 8, 2021 - March 8, 2021", texts(row(dashboard, R.id.recycler_event_list, womenMeet))[0])
    }

    @Test
    fun startUpTakesPartAndTheReloadedListShowsItJoined() {
        val dashboard = events("startup@rennonix.test", "Startup@123")
        val button = row(dashboard, R.id.recycler_event_list, womenMeet).findViewById<Button>(R.id.btn_event_item_participate)
        assertTrue(button.isShown)
        button.performClick()
        waitFor("the reloaded list to show the event joined") { "Participated" in texts(row(dashboard, R.id.recycler_event_list, womenMeet)) }
        assertFalse(row(dashboard, R.id.recycler_event_list, womenMeet).findViewById<Button>(R.id.btn_event_item_participate).isShown)
        assertTrue(row(dashboard, R.id.recycler_event_list, womenMeet).findViewById<View>(R.id.tv_event_item_participate_status).isShown)
    }

    @Test
    fun eventsParticipationAndParticipantsSurviveALostConnection() {
        fun eventsLost(dashboard: DashboardActivity) {
            homeLoaded(back(dashboard))
            Portal.lost += "/api/events"
            tapRow(dashboard, R.id.recycler_dashboard_top_menu, "Events")
            settled()
            assertEquals(emptyList<List<String>>(), rows(dashboard, R.id.recycler_event_list))
            Portal.lost.clear()
        }
        val startUp = events("startup@rennonix.test", "Startup@123")
        Portal.lost += "/api/event-participants"
        row(startUp, R.id.recycler_event_list, womenMeet).findViewById<Button>(R.id.btn_event_item_participate).performClick()
        settled()
        assertTrue(row(startUp, R.id.recycler_event_list, womenMeet).findViewById<Button>(R.id.btn_event_item_participate).isShown)
        eventsLost(startUp)

        val nodal = events("nodal@rennonix.test", "Nodal@123")
        Portal.lost += "/api/event-participants"
        choose(row(nodal, R.id.recycler_event_list, pitchDay).findViewById<Button>(R.id.btn_event_item_participate), R.id.event_nodal_institute_menu_participants)
        waitFor("the participants' alert") { alertMessage() == connectionAlert() }
        back(nodal)
        eventsLost(nodal)
    }

    @Test
    fun nodalActionMenuListsAnEventsParticipants() {
        val dashboard = events("nodal@rennonix.test", "Nodal@123")
        val action = row(dashboard, R.id.recycler_event_list, pitchDay).findViewById<Button>(R.id.btn_event_item_participate)
        assertEquals("Action", action.text.toString())
        choose(action, R.id.event_nodal_institute_menu_participants)
        assertTrue(shown(dashboard) is EventParticipateFragment)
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
