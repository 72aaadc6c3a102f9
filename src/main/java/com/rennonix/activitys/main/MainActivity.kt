/*
 * Acts as a launch screen that decides where the user goes next. onCreate calls checkUserRedirect,
 * which asks CommonFunction whether user details are already stored. If they are, loadUserProfile
 * fetches the profile with the stored bearer token, keeps the parsed model in
 * ConstantStrings.userBasicProfileDetails, saves the registration type and then opens
 * DashboardActivity. If they are not, LoginActivity opens after the same fixed delay. Each
 * redirect finishes this activity, so Back from the next screen doesn't land here again.
 */
package com.rennonix.activitys.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.login.LoginActivity
import com.rennonix.activitys.login.models.UserLoginDetailRequestResponseModel
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions

import org.json.JSONObject

class MainActivity : AppCompatActivity() {

    /**
     * Shown at the start of loadUserProfile and dismissed on each of its three outcomes: response,
     * error or offline.
     */
    val progressBar = CustomProgressbar()

    // gson Object
    var gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main1)
        checkUserRedirect()
    }

    private fun checkUserRedirect() {
        if (CommonFunction().checkUserDetail(this)) {
            loadUserProfile()
        } else {
            redirectToLogin()
        }
    }

    private fun callComingSoonPopup() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Coming Soon")
            .setCancelable(false)

        val alert = builder.create()
        // Show the alert dialog box
        alert.show()
    }

    /**
     * Waits 5000 ms after the profile response before opening the dashboard, so this screen stays
     * up at least five seconds after the data arrives.
     */
    private fun redirectToDashBoard() {
        Handler().postDelayed(
            {
                this.startActivity(Intent(this, DashboardActivity::class.java))
                finish()
            }, 5000 // value in milliseconds
        )
    }

    /**
     * Runs straight from onCreate when no user details are stored, so the login screen opens about
     * five seconds after launch.
     */
    private fun redirectToLogin() {
        Handler().postDelayed(
            {
                this.startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }, 5000 // value in milliseconds
        )
    }


    /**
     * Only the success callback leads on to another screen. An error shows an alert and being
     * offline shows a toast, and in both cases the user stays on this screen with no retry.
     */
    private fun loadUserProfile() {
        progressBar.show(this, resources.getString(R.string.msgProgressBarPleaseWait))

        val context = this
        if (CommonFunction().isOnline()) {

            AndroidNetworking
                .get(WebServiceFunctions.urlUserProfileDetails)
                .addHeaders(
                    "Content-Type",
                    "application/json; charset=utf-8"
                )
                .addHeaders(
                    "Authorization",
                    CommonFunction().getBearerTokenToPostToServer(context)
                )
                .setTag("requestUserProfileDetail")
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        Log.i("Info", response.toString())
                        progressBar.dialog.dismiss()
                        // The JSONObject is turned back into a string before Gson parses it. A
                        // null response gives Gson a null string, which yields null, so the stored
                        // profile is cleared and the dashboard still opens.
                        ConstantStrings.userBasicProfileDetails =
                            gson.fromJson(
                                response?.let { CommonFunction().convertToJsonString(it) },
                                UserLoginDetailRequestResponseModel::class.java
                            )

                        val regTypeId =
                            ConstantStrings.userBasicProfileDetails?.regTypeId
                        // The user type is stored only when the parsed profile and its regTypeId
                        // are both non-null; otherwise any earlier stored value is left unchanged.
                        regTypeId?.let { CommonFunction().storeUserType(this@MainActivity, it) }

                        redirectToDashBoard()

                    }

                    override fun onError(error: ANError) {
                        val errorBody = error.errorBody
                        // extract the message between "[" and "]" after the first ":"; no body when the connection failed
                        val msg = CommonFunction().messageFromErrorBody(errorBody)
                            ?: resources.getString(R.string.msgInterNetConnectionError)
                        progressBar.dialog.dismiss()
                        CommonFunction().callAlertDialog(
                            this@MainActivity,
                            resources.getString(R.string.app_name),
                            msg
                        )
                    }
                })

        } else {
            progressBar.dialog.dismiss()
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
