package com.rennonix

import android.widget.ImageView
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.profilefragment.ProfileDetailFragment
import com.rennonix.commons.constantstring.ConstantStrings
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class ProfileTest : PortalTest() {

    /** Opens "manage profile" from the toolbar's profile menu and returns the screen's texts once [name] shows. */
    private fun ownProfile(dashboard: DashboardActivity, name: String): List<String> {
        choose(dashboard.findViewById<ImageView>(R.id.imgProfile), R.id.menu_profile_manageprofile)
        assertTrue(shown(dashboard) is ProfileDetailFragment)
        waitFor("the profile of $name") { name in texts(dashboard) }
        return texts(dashboard)
    }

    private fun assertShows(screen: List<String>, vararg values: String) = values.forEach { assertTrue("'$it' on $screen", it in screen) }

    @Test
    fun startUpSeesItsOwnCompanyProfile() {
        val screen = ownProfile(dashboard("startup@rennonix.test", "Startup@123"), "Asha Patel")
        assertShows(screen, "Sabarmati Robotics Pvt. Ltd.", "June 14, 2019", "Robotics",
            "Low-cost robotic arms that help small workshops automate repetitive assembly work.",
            "4th Floor, iHub, Navrangpura, Ahmedabad", "startup@rennonix.test", "9825000001")
    }

    @Test
    fun mentorSeesOwnProfile() {
        val dashboard = dashboard("mentor@rennonix.test", "Mentor@123")
        // the address comes from the registration the home screen loads
        waitFor("the registration") { ConstantStrings.userBasicProfileDetails?.email == "mentor@rennonix.test" }
        val screen = ownProfile(dashboard, "Dr. Rakesh Mehta")
        assertShows(screen, "Professor of Mechanical Engineering", "Maharaja Sayajirao Institute of Technology", "mentor@rennonix.test",
            "9879000003", "45 University Road, Vadodara, 390002", "Robotics", "https://rakeshmehta.rennonix.test")
    }

    @Test
    fun nodalInstituteSeesOwnProfile() {
        val screen = ownProfile(dashboard("nodal@rennonix.test", "Nodal@123"), "Narmada Institute of Technology")
        assertShows(screen, "Gandhinagar", "Knowledge Corridor, Sector 11, Gandhinagar", "7926000002", "nodal@rennonix.test",
            "Kiran Desai", "kiran.desai@rennonix.test", "9898000021", "Robotics", "Healthcare")
    }

    @Test
    fun ownProfileSurvivesALostConnectionAndALateReply() {
        val dashboard = dashboard("startup@rennonix.test", "Startup@123")
        leaveBeforeReply(dashboard, "/api/companies/logged") {
            choose(dashboard.findViewById<ImageView>(R.id.imgProfile), R.id.menu_profile_manageprofile)
        }
        Portal.lost += "/api/companies/logged"
        choose(dashboard.findViewById<ImageView>(R.id.imgProfile), R.id.menu_profile_manageprofile)
        waitFor("the profile's alert") { alertMessage() == connectionAlert() }
    }
}
