package com.rennonix

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.profilefragment.ProfileDetailFragment
import com.rennonix.activitys.startupapplicationfragment.StartupApplicationFragment
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class RulesTest : PortalTest() {

    private val context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)

    @Test
    fun userTypeMappingAndLogoutClearTheSavedUser() {
        val common = CommonFunction()
        mapOf(
            1 to ConstantStrings.kUserTypeStartUp, 2 to ConstantStrings.kUserTypeNodalInstitute,
            3 to ConstantStrings.kUserTypeMentor, 4 to ConstantStrings.kUserTypeOtherInstitute, 5 to "",
        ).forEach { (regTypeId, type) ->
            common.storeUserType(context, regTypeId)
            assertEquals(type, common.getUserType(context))
        }
        common.storeUserTokenToUserDefault(context, "token-1")
        common.storeUserType(context, 2)
        prefs.edit().putString("USER_PROFILE_DETAIL", "{\"email\":\"nodal@rennonix.test\"}").commit()
        assertEquals("Bearer token-1", common.getBearerTokenToPostToServer(context))

        assertTrue(common.callLogOutForUserAndRemovePref(context))
        assertFalse(common.checkUserDetail(context))
        assertEquals("", common.getBearerTokenToPostToServer(context))
        assertEquals("", prefs.getString("USER_PROFILE_DETAIL", null))
        assertEquals("", common.getUserType(context))
    }

    @Test
    fun emailCheckAndDateFormats() {
        val common = CommonFunction()
        val email = EditText(context)
        mapOf("startup@rennonix.test" to true, "startup@" to false, "not-an-email" to false, "" to false).forEach { (text, valid) ->
            email.setText(text)
            assertEquals(text, valid, common.isValidEmail(email))
        }
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale.FRANCE)
            assertEquals("January 5, 2021", common.convertStringToDateAndInString("2021-01-05T10:00:00"))
            assertEquals("February 13, 2021", common.convertStringToDateAndInString("2021-02-13T18:00:00"))
            assertEquals("01-05-2021", common.convertStringToDateAndInStringToPostToServer("2021-01-05T10:00:00"))
            assertEquals("12-31-2020", common.convertStringToDateAndInStringToPostToServer("2020-12-31T23:59:59"))
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun aRefusedTokenShowsTheServersMessageOnHomeAndProfile() {
        CommonFunction().storeUserTokenToUserDefault(context, "expired-token")
        CommonFunction().storeUserType(context, 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitFor("the home screen's alert") { alertMessage() != null }
        assertEquals("\"Unauthorized\"", alertMessage())
        val homeAlert = ShadowAlertDialog.getLatestAlertDialog()

        choose(dashboard.findViewById<ImageView>(R.id.imgProfile), R.id.menu_profile_manageprofile)
        assertTrue(shown(dashboard) is ProfileDetailFragment)
        waitFor("the profile screen's alert") { ShadowAlertDialog.getLatestAlertDialog() !== homeAlert }
        assertEquals("\"Unauthorized\"", alertMessage())
    }

    @Test
    fun aListWhoseReplyHasNoItemsSaysNoDataFound() {
        val dashboard = dashboard("institute@rennonix.test", "Institute@123")
        tapRow(dashboard, R.id.recycler_dashboard_statestics, "Rejected Applications")
        assertTrue(shown(dashboard) is StartupApplicationFragment)
        val noData = dashboard.findViewById<TextView>(R.id.tv_startup_application_nodatafound)
        waitFor("the empty reply") { noData.isShown }
        assertEquals(emptyList<List<String>>(), rows(dashboard, R.id.recyclerview_startup_application))
        assertNull(alertMessage())
    }
}
