/*
 * Shows the forgotten-password screen as an overlay whose root background fades from transparent
 * to translucent black on opening and back to transparent before closing. Tapping send checks the
 * email field, shows a progress dialog and posts the address as JSON to the forget-password
 * endpoint. A response opens the OTP screen, and an error shows an alert. The dialog is shown in
 * checkValidation and dismissed on each later path: offline, response or error. The layout must be
 * set before setColorAnimation and setOnClickForControl run, because both look up views by id.
 */
package com.rennonix.activitys.forgetpassword

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONArrayRequestListener
import com.rennonix.R
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions

import org.json.JSONArray
import org.json.JSONObject

class ForgetPasswordPopup : AppCompatActivity(){

    /**
     * One dialog instance shared by validation and the request callbacks; each show must be paired
     * with a dismiss or the dialog stays up.
     */
    val progressBar : CustomProgressbar = CustomProgressbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero for both animation resources turns off the window transition, so only the
        // background fade is seen.
        overridePendingTransition(0,0)
        setContentView(R.layout.activity_forgetpasswordpopup)

        setColorAnimation()


        /*
        Start code for call On Click Event
         */
        setOnClickForControl()
        /*
        end code onCreate method
         */
    }

    private fun setColorAnimation() {

        // On API 19–20 the translucent-status flag lets content draw under the status bar; from
        // API 23 the flag is cleared again and the bar is made transparent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, true)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // These layout flags let the root layout extend behind the status bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                setWindowFlag(this, false)
            }
        }

        /**
         *  Start Code to change  Color of Background
         */
        val colorOverlay = ColorUtils.setAlphaComponent( Color.parseColor("#000000"), 100)
        // Fades from 0 (fully transparent) to black with alpha 100 of 255; ArgbEvaluator
        // interpolates each channel, so halfway through the 500 ms the alpha is about 50.
        val animator = ValueAnimator.ofObject(
                ArgbEvaluator(),0,
                colorOverlay
        )
        animator.duration =500
        // Each frame looks the root layout up by id and sets its background; the lambda parameter
        // shadows the outer animator.
        animator.addUpdateListener { animator -> findViewById<ConstraintLayout>(R.id.forgetpassword_main_layout).setBackgroundColor(animator.animatedValue as Int) }
        animator.start()
        /**
         *  End Code to change  Color of Background
         */
    }


    /**
     * Changes only the FLAG_TRANSLUCENT_STATUS bit and keeps the other flags; the attributes are
     * assigned back so the window applies the change.
     */
    private fun setWindowFlag(activity: Activity, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        } else {
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        }
        win.attributes = winParams
    }

    private fun setOnClickForControl() {

        //region For hideSoftKeyboard Event
        findViewById<ConstraintLayout>(R.id.forgetpassword_main_layout).setOnClickListener {
            // Tapping empty space on the root hides the keyboard, but only when it is showing.
            if(CommonFunction().checkIsKeyBoardShow(this)){
                CommonFunction().hideSoftKeyboardOnViewClick(this)
            }
        }
        //endregion

        findViewById<ImageButton>(R.id.btn_forgetpassword_close).setOnClickListener {
            // Closing goes through onBackPressed so the fade-out runs before finish.
            onBackPressed()
        }

        findViewById<Button>(R.id.btn_forgetpassword_send).setOnClickListener {
            checkValidation()
        }
    }


    //region For Validation
    private fun  checkValidation() {

        /*
        1: Check Validation for EditText Email
        2: Check Validation for EditText Email is Valid
         */
        if(CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_forgetpassword_email).text.toString())){
            CommonFunction().callAlertDialog(this,resources.getString(R.string.app_name_capital),resources.getString(R.string.msgEnterValidemailaddress))
        }
        else{
            // The format check runs only on a non-empty field; empty and malformed input get the
            // same message.
            if(!CommonFunction().isValidEmail(findViewById<EditText>(R.id.et_forgetpassword_email))){
                CommonFunction().callAlertDialog(this,resources.getString(R.string.app_name_capital),resources.getString(R.string.msgEnterValidemailaddress))
            }else{
                // The dialog is shown before the online check, so the offline branch has to
                // dismiss it itself.
                progressBar.show(this,resources.getString(R.string.msgProgressBarPleaseWait))
                if(CommonFunction().isOnline()){
                    postDataToValidateForgetPassword()
                }else{
                    progressBar.dialog.dismiss()
                    Toast.makeText(this,resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun postDataToValidateForgetPassword(){
        postDataToServerForValidate()
    }

    private fun postDataToServerForValidate(){
        val  json : JSONObject = JSONObject()
        // The body is a single "email" key holding the field text exactly as typed, not trimmed.
        json.putOpt("email",findViewById<EditText>(R.id.et_forgetpassword_email).text.toString())
        System.out.println(json.toString())
        AndroidNetworking.post(WebServiceFunctions.urlAPIForgetPassword)
            .addHeaders("Content-Type","application/json; charset=utf-8")
            .addJSONObjectBody(json)
            .setTag("requestlogin")
            .build()
            .getAsJSONArray(object:JSONArrayRequestListener{
                // Any successful response moves on to the OTP screen; the array's content is only
                // logged.
                override fun onResponse(response: JSONArray?) {
                    Log.i("Info",response.toString())
                    progressBar.dialog.dismiss()
                    loadOTPOnSuccess()
                }
                override fun onError(anError: ANError) {
                    // Message is the text between the brackets that follow the first colon of the error body; no body when the connection failed
                    var userValidationError = CommonFunction().messageFromErrorBody(anError.errorBody)
                        ?: resources.getString(R.string.msgInterNetConnectionError)
                    // The message is worked out before the dialog is dismissed; this alert is
                    // titled with app_name, while the validation alerts use app_name_capital.
                    progressBar.dialog.dismiss()
                    CommonFunction().callAlertDialog(this@ForgetPasswordPopup,resources.getString(R.string.app_name),userValidationError)
                }
            })
    }

    private fun loadOTPOnSuccess() {
        // This activity is not finished, so going back from the OTP screen returns here.
        startActivity(Intent(this, ForgetPasswordOTP::class.java))
    }



    /**
     * Runs the opening fade in reverse, from alpha 100 to 0 in 100 ms; super is not called, and
     * the activity is finished only in onAnimationEnd.
     */
    override fun onBackPressed() {


        val colorOverlay = ColorUtils.setAlphaComponent( Color.parseColor("#000000"), 100)
        val animator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                colorOverlay,0
        )
        animator.duration =100
        animator.addUpdateListener { animator -> findViewById<ConstraintLayout>(R.id.forgetpassword_main_layout).setBackgroundColor(animator.animatedValue as Int) }
        animator.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                finish()
                // Removes the system exit animation so the window disappears as soon as the fade
                // ends.
                overridePendingTransition(0,0)
            }
        })
        animator.start()

    }

}
