/*
 * Signs a user in and then opens the dashboard. The email and password fields are checked first,
 * and the credentials are posted to the login endpoint. The returned token is stored, and the user
 * profile is then fetched with a bearer Authorization header. The profile is kept in
 * ConstantStrings.userBasicProfileDetails and its registration type is stored. One shared progress
 * dialog is shown before each request and dismissed on every callback or offline path, so the two
 * requests run strictly one after the other.
 */
package com.rennonix.activitys.login

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.appcompat.app.AppCompatActivity
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.forgetpassword.ForgetPasswordPopup
import com.rennonix.activitys.login.models.UserLoginDetailRequestResponseModel
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {

    /**
     * A single progress dialog is shared by both requests, so each show has a matching dismiss on
     * the success, error and offline paths.
     */
    val progressBar = CustomProgressbar()

    var gson: Gson = Gson()

    /**
     * These getters call findViewById on every access, so they only work after setContentView in
     * onCreate has inflated the layout.
     */
    private val img_login_back get() = findViewById<ImageView>(R.id.img_login_back)
    private val card_view_title_login get() = findViewById<CardView>(R.id.card_view_title_login)
    private val card_view_outer_login get() = findViewById<CardView>(R.id.card_view_outer_login)
    private val tvForgetPaasword get() = findViewById<TextView>(R.id.tvForgetPaasword)
    private val btnLoginSubmit get() = findViewById<Button>(R.id.btnLoginSubmit)
    private val etEmailAddress get() = findViewById<EditText>(R.id.etEmailAddress)
    private val etPassword get() = findViewById<EditText>(R.id.etPassword)

    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setOnClickForControl()
        setUpPrefilledData()

        // Hiding the back image with GONE also removes it from layout and touch, so its dashboard
        // listener cannot fire from this screen.
        img_login_back.visibility = View.GONE

    }

    private fun setOnClickForControl() {
        // Tapping either card outside the inputs hides the soft keyboard, but only when
        // checkIsKeyBoardShow reports it as open.
        card_view_title_login.setOnClickListener {
            if (CommonFunction().checkIsKeyBoardShow(this@LoginActivity)) {
                CommonFunction().hideSoftKeyboardOnViewClick(this@LoginActivity)
            }
        }

        card_view_outer_login.setOnClickListener {
            if (CommonFunction().checkIsKeyBoardShow(this@LoginActivity)) {
                CommonFunction().hideSoftKeyboardOnViewClick(this@LoginActivity)
            }
        }

        tvForgetPaasword.setOnClickListener {
            loadForgetPassword()
        }

        btnLoginSubmit.setOnClickListener {
            checkValidationAndLogin()
        }

        img_login_back.setOnClickListener {
            redirectToDashBoard()
        }

    }


    /**
     * The checks run in order and the first failure wins. An empty email or an empty password
     * shows the "enter both" alert even if the email is malformed. Only a filled pair with a bad
     * email reaches the format alert.
     */
    private fun checkValidationAndLogin() {

        if ((CommonFunction().isNullOrEmpty(etEmailAddress.text.toString())) || CommonFunction().isNullOrEmpty(etPassword.text.toString())) {
            CommonFunction().callAlertDialog(this@LoginActivity, resources.getString(R.string.app_name_capital), resources.getString(R.string.msgEnterEmailAddressAndPassword))
        } else if (!CommonFunction().isValidEmail(etEmailAddress)) {
            CommonFunction().callAlertDialog(this@LoginActivity, resources.getString(R.string.app_name_capital), resources.getString(R.string.msgEnterValidemailaddress))
        } else {
            // The dialog is shown before the connectivity check, so the offline branch has to
            // dismiss it before showing the toast.
            progressBar.show(this@LoginActivity, resources.getString(R.string.msgProgressBarPleaseWait))
            if (CommonFunction().isOnline()) {
                postDataToValidateLogin()
            } else {
                progressBar.dialog.dismiss()
                Toast.makeText(this@LoginActivity, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /*
    Web service calling to login for validation purpose
     */
    private fun postDataToValidateLogin() {
        val password = etPassword.text.toString()
        // The password is sent Base64-encoded
        val data: ByteArray = password.toByteArray(charset("UTF-8"))
        // With Base64.DEFAULT the output carries line breaks and ends with a newline; for example
        // "abc" becomes "YWJj" plus a trailing newline, so changing the flag changes the exact
        // string sent.
        val base64: String = Base64.encodeToString(data, Base64.DEFAULT)
        val loginJsonRequest: JSONObject = JSONObject()
        loginJsonRequest.putOpt("email", etEmailAddress.text.toString())
        loginJsonRequest.putOpt("password", base64)
        // The tag "requestlogin" lets AndroidNetworking find and cancel this request by tag.
        AndroidNetworking.post(WebServiceFunctions.urlLogin)
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addJSONObjectBody(loginJsonRequest)
                .setTag("requestlogin")
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        val tokenFromServer = response?.get("tokenString")
                        // The callback continues only when the string form of the "tokenString"
                        // value is non-empty; otherwise it does nothing further.
                        if (tokenFromServer.toString().length > 0) {
                            // The token is stored before loadUserProfile runs, because that
                            // request builds its Authorization header through
                            // getBearerTokenToPostToServer.
                            CommonFunction().storeUserTokenToUserDefault(baseContext, tokenFromServer as String)
                            progressBar.dialog.dismiss()
                            loadUserProfile()
                        }

                    }

                    // Failures show an alert titled with app_name, while the validation alerts use
                    // app_name_capital.
                    override fun onError(error: ANError) {
                        // Message is taken from between the brackets after the first colon of the error body; no body when the connection failed
                        val finalErrorMsgToShow = CommonFunction().messageFromErrorBody(error.errorBody)
                            ?: resources.getString(R.string.msgInterNetConnectionError)
                        progressBar.dialog.dismiss()
                        CommonFunction().callAlertDialog(this@LoginActivity, resources.getString(R.string.app_name), finalErrorMsgToShow)
                    }

                })
    }

    /**
     * This opens DashboardActivity once the profile has been loaded and stored.
     */
    private fun redirectToDashboard() {
        val intent: Intent = Intent(this, DashboardActivity::class.java)
        startActivity(intent)
    }

    /*
    Web service calling to load User Profile Details
     */
    private fun loadUserProfile() {
        // The dialog is shown again because the login success path dismissed it just before
        // calling this method.
        progressBar.show(this@LoginActivity, resources.getString(R.string.msgProgressBarPleaseWait))
        if (CommonFunction().isOnline()) {
            AndroidNetworking.get(WebServiceFunctions.urlUserProfileDetails)
                    .addHeaders("Content-Type", "application/json; charset=utf-8")
                    .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(this@LoginActivity))
                    .setTag("requestUserProfileDetail")
                    .build()
                    .getAsJSONObject(object : JSONObjectRequestListener {
                        override fun onResponse(response: JSONObject?) {
                            Log.i("Info,,,,,,::::", response.toString())
                            progressBar.dialog.dismiss()
                            // The org.json response is converted to text and re-parsed into a Gson
                            // JsonObject so Gson can map it onto
                            // UserLoginDetailRequestResponseModel.
                            val jsonobject = JsonParser().parse(response.toString()) as JsonObject
                            // The profile is kept in a shared static field, so other screens read
                            // it from ConstantStrings rather than receiving it through the Intent.
                            ConstantStrings.userBasicProfileDetails = gson.fromJson(jsonobject, UserLoginDetailRequestResponseModel::class.java)
                            // The user type is stored from regTypeId before navigating, so the
                            // dashboard starts with the type already saved.
                            CommonFunction().storeUserType(this@LoginActivity, ConstantStrings.userBasicProfileDetails!!.regTypeId)
                            redirectToDashboard()
                        }

                        // This mirrors the login error path: it takes the bracketed message from
                        // the error body if there is one, else the connection-error text, then
                        // dismisses and alerts.
                        override fun onError(error: ANError) {
                            val finalErrorMsgToShow = CommonFunction().messageFromErrorBody(error.errorBody)
                                ?: resources.getString(R.string.msgInterNetConnectionError)
                            progressBar.dialog.dismiss()
                            CommonFunction().callAlertDialog(this@LoginActivity, resources.getString(R.string.app_name), finalErrorMsgToShow)
                        }
                    })
        } else {
            progressBar.dialog.dismiss()
            Toast.makeText(this@LoginActivity, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The forgot-password flow opens as its own activity, so this screen stays underneath in the
     * back stack.
     */
    private fun loadForgetPassword() {
        val intent: Intent = Intent(this, ForgetPasswordPopup::class.java)
        startActivity(intent)
    }

    /**
     * The dialog has no buttons; because it is cancelable, it closes with the back key or a tap
     * outside.
     */
    private fun callComingSoonPopup() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("This feature is currently available in Web portal")
                .setCancelable(true)
        builder.create().show()
    }

    /**
     * The body is empty, so the call from onCreate leaves both input fields blank.
     */
    private fun setUpPrefilledData() {
    }

    /**
     * This opens DashboardActivity and is reached only from the back image's listener.
     */
    private fun redirectToDashBoard() {
        val intent: Intent = Intent(this, DashboardActivity::class.java)
        startActivity(intent)
    }

    /**
     * Both input fields are handed to passEditViewFoucsChange with this activity as the context.
     */
    private fun setFocusForTheEditText() {
        CommonFunction().passEditViewFoucsChange(etEmailAddress, this@LoginActivity)
        CommonFunction().passEditViewFoucsChange(etPassword, this@LoginActivity)
    }
}
