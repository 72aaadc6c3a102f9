package com.rennonix

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.forgetpassword.ForgetPasswordOTP
import com.rennonix.activitys.forgetpassword.ForgetPasswordPopup
import com.rennonix.activitys.forgetpassword.PasswordResetSuccess
import com.rennonix.activitys.forgetpassword.ResetPassword
import com.rennonix.activitys.login.LoginActivity
import com.rennonix.activitys.main.MainActivity
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AccountTest : PortalTest() {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        waitFor("${type.simpleName} to start") { shadowOf(from).peekNextStartedActivity()?.component?.className == type.name }
        return Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun login(email: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etEmailAddress).setText(email)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<Button>(R.id.btnLoginSubmit).performClick()
        return login
    }

    @Test
    fun launchWithoutTokenShowsLoginAfterSplash() {
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        next(splash, LoginActivity::class.java)
    }

    @Test
    fun launchWithTokenStoresUserTypeAndShowsDashboard() {
        signIn("mentor@rennonix.test", "Mentor@123")
        CommonFunction().storeUserType(context, 0)
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        next(splash, DashboardActivity::class.java)
        assertEquals(ConstantStrings.kUserTypeMentor, CommonFunction().getUserType(context))
    }

    @Test
    fun loginAlertsForMissingAndInvalidEmail() {
        login("", "")
        assertEquals(context.getString(R.string.msgEnterEmailAddressAndPassword), alertMessage())
        login("not-an-email", "secret")
        assertEquals(context.getString(R.string.msgEnterValidemailaddress), alertMessage())
    }

    @Test
    fun loginReachesDashboardWithTheServersCounts() {
        val login = login("startup@rennonix.test", "Startup@123")
        val dashboard = next(login, DashboardActivity::class.java)
        assertEquals(ConstantStrings.kUserTypeStartUp, CommonFunction().getUserType(context))
        waitFor("the tiles") { rows(dashboard, R.id.recycler_dashboard_statestics).isNotEmpty() }
        assertEquals(listOf("8", "Total Applications"), rows(dashboard, R.id.recycler_dashboard_statestics).first())
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = login("startup@rennonix.test", "wrong")
        waitFor("the server's message") { alertMessage() != null }
        assertEquals("\"Invalid login attempt.\"", alertMessage())
        assertFalse(CommonFunction().checkUserDetail(login))
    }

    @Test
    fun forgotPasswordGoesThroughOtpAndResetToSuccess() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.tvForgetPaasword).performClick()
        val popup = next(login, ForgetPasswordPopup::class.java)
        popup.findViewById<EditText>(R.id.et_forgetpassword_email).setText("someone@")
        popup.findViewById<Button>(R.id.btn_forgetpassword_send).performClick()
        assertEquals(context.getString(R.string.msgEnterValidemailaddress), alertMessage())
        popup.findViewById<EditText>(R.id.et_forgetpassword_email).setText("startup@rennonix.test")
        popup.findViewById<Button>(R.id.btn_forgetpassword_send).performClick()

        val otp = next(popup, ForgetPasswordOTP::class.java)
        otp.findViewById<Button>(R.id.btn_forgetpasswordotp_Submit).performClick()
        assertEquals(context.getString(R.string.msgOptFillError), alertMessage())
        val digits = listOf(R.id.et_forgetpasswordotp_1, R.id.et_forgetpasswordotp_2, R.id.et_forgetpasswordotp_3, R.id.et_forgetpasswordotp_4)
        digits.dropLast(1).forEachIndexed { digit, id -> otp.findViewById<EditText>(id).setText("${digit + 1}") }
        ShadowAlertDialog.reset()
        otp.findViewById<Button>(R.id.btn_forgetpasswordotp_Submit).performClick()
        assertEquals("three digits of four", context.getString(R.string.msgOptFillError), alertMessage())
        otp.findViewById<EditText>(digits.last()).setText("4")
        otp.findViewById<Button>(R.id.btn_forgetpasswordotp_Submit).performClick()

        val reset = next(otp, ResetPassword::class.java)
        reset.findViewById<Button>(R.id.btn_resetpassword_Submit).performClick()
        assertEquals(context.getString(R.string.msgPasswordAndConfirmPasswordRequired), alertMessage())
        reset.findViewById<EditText>(R.id.et_resetPassword_New).setText("New@1234")
        reset.findViewById<EditText>(R.id.et_resetPassword_ConfirmPassword).setText("New@12345")
        reset.findViewById<Button>(R.id.btn_resetpassword_Submit).performClick()
        assertEquals(context.getString(R.string.msgPasswordAndConfirmPasswordNotMatch), alertMessage())
        reset.findViewById<EditText>(R.id.et_resetPassword_ConfirmPassword).setText("New@1234")
        reset.findViewById<Button>(R.id.btn_resetpassword_Submit).performClick()

        val success = next(reset, PasswordResetSuccess::class.java)
        success.findViewById<Button>(R.id.btn_passwordresetsuccess_login).performClick()
        next(success, LoginActivity::class.java)
    }

    @Test
    fun aLostConnectionShowsTheConnectionAlert() {
        signIn("startup@rennonix.test", "Startup@123")
        Portal.lost += "/api/"
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the splash's alert") { alertMessage() == connectionAlert() }

        ShadowAlertDialog.reset()
        login("startup@rennonix.test", "Startup@123")
        waitFor("the login's alert") { alertMessage() == connectionAlert() }

        ShadowAlertDialog.reset()
        Portal.lost -= "/api/"
        Portal.lost += "/api/registrations/logged"
        login("startup@rennonix.test", "Startup@123")
        waitFor("the login's profile alert") { alertMessage() == connectionAlert() }

        ShadowAlertDialog.reset()
        Portal.lost += "/api/account/forgot-password"
        val popup = Robolectric.buildActivity(ForgetPasswordPopup::class.java).setup().get()
        popup.findViewById<EditText>(R.id.et_forgetpassword_email).setText("startup@rennonix.test")
        popup.findViewById<Button>(R.id.btn_forgetpassword_send).performClick()
        waitFor("the forgot password alert") { alertMessage() == connectionAlert() }
    }

    @Test
    fun logoutClearsTheTokenAndOpensLogin() {
        val dashboard = dashboard("startup@rennonix.test", "Startup@123")
        choose(dashboard.findViewById<ImageView>(R.id.imgProfile), R.id.menu_profile_logout)
        next(dashboard, LoginActivity::class.java)
        assertFalse(CommonFunction().checkUserDetail(dashboard))
        assertEquals("", context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE).getString("USER_TYPE", null))
    }
}
