package com.rennonix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.dashboardfragment.DashbardMainFragment
import com.rennonix.activitys.profilefragment.ProfileDetailFragment
import org.junit.Assert.assertEquals
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class ListsTest : PortalTest() {

    private fun startUp() = dashboard("startup@rennonix.test", "Startup@123")
    private fun nodal() = dashboard("nodal@rennonix.test", "Nodal@123")

    private fun topMenu(dashboard: DashboardActivity, name: String) = tapRow(dashboard, R.id.recycler_dashboard_top_menu, name)

    private fun tile(dashboard: DashboardActivity, name: String) = tapRow(dashboard, R.id.recycler_dashboard_statestics, name)

    /** Waits for the list's rows, then returns them once [text] shows. */
    private fun listed(activity: Activity, listId: Int, text: String): List<List<String>> {
        waitFor("a row '$text'") { rows(activity, listId).any { text in it } }
        return rows(activity, listId)
    }

    @Test
    fun notificationsListAllAndATabFiltersBySlug() {
        val dashboard = startUp()
        choose(dashboard.findViewById<ImageView>(R.id.imgRightMenu), R.id.menu_right_notifications)
        waitFor("all 7 notices") { rows(dashboard, R.id.recycler_notification).size == 7 }
        assertTrue(listOf("Start-up Gujarat Newsletter, December 2020.") in rows(dashboard, R.id.recycler_notification))

        dashboard.findViewById<TabLayout>(R.id.tabLayout_notification).getTabAt(2)!!.select()
        waitFor("the announcements only") { rows(dashboard, R.id.recycler_notification).size == 2 }
        assertEquals(
            listOf(
                listOf("The portal will be under maintenance on Sunday from 08.00 to 10.00 hrs."),
                listOf("Nodal institutes must upload utilisation certificates for 2019-20 by 15 January.")
            ),
            rows(dashboard, R.id.recycler_notification)
        )
    }

    @Test
    fun faqArrowShowsAndHidesTheAnswer() {
        val dashboard = startUp()
        choose(dashboard.findViewById<ImageView>(R.id.imgRightMenu), R.id.menu_right_faq)
        val question = "How do I reset my password?"
        val answer = "Use Forgot Password on the login screen; an OTP is sent to your registered email."
        val row = row(dashboard, R.id.recyclerView_faq, question)
        assertFalse(answer in texts(row))

        row.findViewById<ImageView>(R.id.img_faq_expand_arrow).performClick()
        assertTrue(row.findViewById<View>(R.id.ll_faq_child_items).isShown)
        assertEquals(answer, row.findViewById<TextView>(R.id.txtFAQAnswers).text.toString().trim())

        row.findViewById<ImageView>(R.id.img_faq_expand_arrow).performClick()
        assertFalse(answer in texts(row))
    }

    @Test
    fun mentorsProfileButtonShowsThatMentorsProfile() {
        val dashboard = startUp()
        topMenu(dashboard, "Mentors")
        assertTrue(listOf("Dr. Rakesh Mehta", "Professor of Mechanical Engineering", "Profile", "Meet") in
            listed(dashboard, R.id.recycler_mentors_list, "Dr. Rakesh Mehta"))

        row(dashboard, R.id.recycler_mentors_list, "Prof. Neha Shah").findViewById<Button>(R.id.btn_mentors_profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(dashboard) is ProfileDetailFragment)
        val screen = texts(dashboard)
        listOf("Prof. Neha Shah", "Head, Centre for Agri-Business", "Gujarat Institute of Rural Management", "8 Science City Road",
            "https://nehashah.rennonix.test").forEach { assertTrue("'$it' on $screen", it in screen) }
        assertFalse("Dr. Rakesh Mehta" in screen)
    }

    @Test
    fun aMentorRowBoundAgainToAMentorWithoutAPhotoShowsNoPhoto() {
        val dashboard = startUp()
        val mentors = JSONObject(served("/api/mentors?page=1&pageSize=500"))
        val items = mentors.getJSONArray("items")
        (0 until items.length()).map { items.getJSONObject(it) }.first { it.getString("name") == "Prof. Neha Shah" }
            .getJSONObject("user").getJSONObject("registration").remove("mediaFile")
        Portal.replies["/api/mentors"] = mentors.toString()
        topMenu(dashboard, "Mentors")
        row(dashboard, R.id.recycler_mentors_list, "Prof. Neha Shah")
        val list = dashboard.findViewById<RecyclerView>(R.id.recycler_mentors_list)
        val rakesh = list.findViewHolderForAdapterPosition((0 until list.childCount).first { "Dr. Rakesh Mehta" in texts(list.getChildAt(it)) })!!
        val photo = rakesh.itemView.findViewById<ImageView>(R.id.image_list_mentor)
        waitFor("Dr. Rakesh Mehta's photo") { photo.drawable != null }

        list.adapter!!.bindViewHolder(rakesh, (0 until list.childCount).first { "Prof. Neha Shah" in texts(list.getChildAt(it)) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Prof. Neha Shah", rakesh.itemView.findViewById<TextView>(R.id.tv_mentors_list_name).text.toString())
        assertNull(photo.drawable)
    }

    @Test
    fun nodalInstitutesGridTapShowsThatInstitutesProfile() {
        val dashboard = startUp()
        topMenu(dashboard, "Nodal Institues")
        val grid = dashboard.findViewById<GridView>(R.id.gridview_nodalinstitute)
        waitFor("both institutes in the grid") { grid.childCount == 2 }
        assertEquals(listOf("Tapi Technology Business Incubator", "Narmada Innovation Centre").sorted(), texts(grid).sorted())

        val tile = (0 until grid.childCount).map { grid.getChildAt(it) }.first { "Tapi Technology Business Incubator" in texts(it) }
        val position = grid.getPositionForView(tile)
        grid.performItemClick(tile, position, grid.getItemIdAtPosition(position))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(dashboard) is ProfileDetailFragment)
        val screen = texts(dashboard)
        listOf("Tapi Technology Business Incubator", "Surat", "Ichchhanath, Dumas Road, Surat", "tapi.tbi@rennonix.test", "Arjun Rana")
            .forEach { assertTrue("'$it' on $screen", it in screen) }
        assertFalse("Narmada Innovation Centre" in screen)
    }

    @Test
    fun meetingsListShowsDatesAndStatuses() {
        val dashboard = startUp()
        topMenu(dashboard, "Meeting")
        val meetings = listed(dashboard, R.id.recyclerview_meeting_list, "Design review of the gripper prototype")
        assertTrue(listOf("November 10, 2020 , 11:00 AM", "Design review of the gripper prototype", "Approved") in meetings)
        assertTrue(listOf("December 18, 2020 , 04:30 PM", "Pricing for the first ten customers", "Pending") in meetings)
        assertFalse(meetings.any { "Controller enclosure design" in it })
    }

    @Test
    fun nodalTileAndRecallMenuListItsSchemeApplications() {
        val dashboard = nodal()
        tile(dashboard, "Received Applications")
        val received = listed(dashboard, R.id.recyclerview_startup_application, "NSA/2020/0401")
        assertTrue(listOf("NSA/2020/0401", "Assistance for Mentoring Start-ups", "November 12, 2020", "Confirmed") in received)
        assertTrue(received.any { "DST/2020/0405" in it && "Recommended" in it })

        homeLoaded(back(dashboard))
        topMenu(dashboard, "Recall Nodal Application")
        val recalled = listed(dashboard, R.id.recyclerview_startup_application, "NSA/2020/0404")
        assertEquals(listOf(listOf("NSA/2020/0404", "Assistance for Mentoring Start-ups", "December 2, 2020", "Recall")), recalled)
        assertEquals("Recall Nodal Application", dashboard.findViewById<TextView>(R.id.tv_page_title).text.toString())
    }

    @Test
    fun otherInstituteTileListsItsApplications() {
        val dashboard = dashboard("institute@rennonix.test", "Institute@123")
        tile(dashboard, "Total Applications")
        waitFor("its 5 applications") { rows(dashboard, R.id.recyclerview_startup_application).size == 5 }
        val listed = rows(dashboard, R.id.recyclerview_startup_application)
        assertTrue(listOf("OIA/2020/0501", "Assistance for Organising Acceleration Programme", "November 20, 2020", "Confirmed") in listed)
        assertTrue(listOf("OIA/2020/0504", "Assistance for Innovation Challenges", "December 5, 2020", "Recall") in listed)
    }

    @Test
    fun assistanceToStartupAndStartupRecallShowStatusLabels() {
        val dashboard = nodal()
        topMenu(dashboard, "Assistance to Startup")
        waitFor("its 6 start-up applications") { rows(dashboard, R.id.recyclerView_assistance_to_startup).size == 6 }
        val all = rows(dashboard, R.id.recyclerView_assistance_to_startup)
        assertTrue(listOf("GSIS/2020/0101", "November 5, 2020", "Asha Patel", "Gujarat Start-up/ Innovation Scheme 2020", "Seed Support", "In Progress") in all)
        assertEquals(listOf("In Progress", "Recommended", "Recalled", "Approved", "Recalled", "Not Recommended").sorted(), all.map { it.last() }.sorted())

        homeLoaded(back(dashboard))
        topMenu(dashboard, "Startup Recall Applications")
        val recalled = listed(dashboard, R.id.recyclerView_assistance_to_startup, "GSIS/2020/0202")
        assertEquals(listOf("GSIS/2020/0106", "GSIS/2020/0202"), recalled.map { it.first() }.sorted())
        assertTrue(recalled.all { it.last() == "Recalled" })
    }

    @Test
    fun listsSurviveALostConnection() {
        val dashboard = startUp()
        fun lost(open: () -> Unit) {
            Portal.lost += "/api/"
            open()
            settled()
            Portal.lost.clear()
        }
        lost { choose(dashboard.findViewById<ImageView>(R.id.imgRightMenu), R.id.menu_right_notifications) }
        dashboard.findViewById<TabLayout>(R.id.tabLayout_notification).getTabAt(2)!!.select()
        assertEquals(emptyList<List<String>>(), rows(dashboard, R.id.recycler_notification))
        homeLoaded(back(dashboard))
        lost { topMenu(dashboard, "Mentors") }
        homeLoaded(back(dashboard))
        lost { topMenu(dashboard, "Nodal Institues") }
        assertEquals(0, dashboard.findViewById<GridView>(R.id.gridview_nodalinstitute).childCount)
        homeLoaded(back(dashboard))
        lost { tile(dashboard, "Total Applications") }
        assertEquals(emptyList<List<String>>(), rows(dashboard, R.id.recyclerview_startup_application))

        val nodal = nodal()
        lost { topMenu(nodal, "Assistance to Startup") }
        assertEquals(emptyList<List<String>>(), rows(nodal, R.id.recyclerView_assistance_to_startup))
    }

    @Test
    fun aListLeftBeforeItsReplyComesStaysLeft() {
        val dashboard = startUp()
        leaveBeforeReply(dashboard, "/api/faqs") { choose(dashboard.findViewById<ImageView>(R.id.imgRightMenu), R.id.menu_right_faq) }
        leaveBeforeReply(dashboard, "/api/notice-boards") { choose(dashboard.findViewById<ImageView>(R.id.imgRightMenu), R.id.menu_right_notifications) }
        leaveBeforeReply(dashboard, "/api/meetings") { topMenu(dashboard, "Meeting") }
        leaveBeforeReply(dashboard, "/api/nodals") { topMenu(dashboard, "Nodal Institues") }
        leaveBeforeReply(dashboard, "/api/mentors") { topMenu(dashboard, "Mentors") }
        leaveBeforeReply(dashboard, "/api/events") { topMenu(dashboard, "Events") }
        leaveBeforeReply(dashboard, "/api/common/departments") { topMenu(dashboard, "Policies") }
        leaveBeforeReply(dashboard, "/api/app-forms") { tile(dashboard, "Total Applications") }
        assertTrue(shown(dashboard) is DashbardMainFragment)

        val nodal = nodal()
        leaveBeforeReply(nodal, "/api/nodal-app-forms") { topMenu(nodal, "Assistance to Startup") }
    }
}
