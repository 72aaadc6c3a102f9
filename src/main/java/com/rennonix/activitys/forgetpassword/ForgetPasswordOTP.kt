/*
 * Runs the four-box code-entry step of a password reset flow. onCreate sets up focus that moves
 * between the boxes as they fill or empty, the click handlers, and a 30-second resend countdown.
 * Each tick of the countdown writes the shared counter field into a timer label, and when it
 * finishes it enables the resend label; onDestroy cancels it. Submitting first checks that every
 * box holds text and then shows the progress dialog. If CommonFunction reports the device online
 * it moves on to ResetPassword; otherwise it dismisses the dialog and shows a toast.
 */
package com.rennonix.activitys.forgetpassword

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.rennonix.R
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.customprogressbar.CustomProgressbar

class ForgetPasswordOTP : AppCompatActivity() {

    /**
     * Counter for count down timmer
     */
    var counter = 30

    /**
     Count down timer for resend, cancelled when the screen is destroyed
     */
    private var resendTimer: CountDownTimer? = null

    /**
     Initialize custom progress bar to show progress bar
     */
    private val progressBar: CustomProgressbar = CustomProgressbar()

    /**
      Call on activity create
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the three setup calls below, because each of them finds
        // its views with findViewById against this layout.
        setContentView(R.layout.activity_forgetpasswordotp)
        setOPTControlFocus()
        setOnClickForControl()
        // The countdown starts as soon as the screen is created, not when a code is requested from
        // this screen.
        setCountdownTimerForResend()
    }

    /**
      Set on click for control
     */
    private fun setOnClickForControl() {
        /**
         Set on click hide softkeypad
         */
        findViewById<CardView>(R.id.card_view_title_forgetpasswordotp).setOnClickListener {
            CommonFunction().hideSoftKeyboardOnViewClick(this@ForgetPasswordOTP)
        }

        /**
         Set on click hide softkeypad
         */
        findViewById<CardView>(R.id.card_view_outer_forgetpasswordotp).setOnClickListener {
            CommonFunction().hideSoftKeyboardOnViewClick(this@ForgetPasswordOTP)
        }

        /**
          Resend otp
         */
        findViewById<TextView>(R.id.tvResendOTP).setOnClickListener {
            validateAndResendOTP()
        }

        /**
         Validate forget password otp
         */
        findViewById<Button>(R.id.btn_forgetpasswordotp_Submit).setOnClickListener {
            validateOTP()
        }
    }

    /**
     * Starts a countdown of 30000 ms that ticks every 1000 ms and keeps it in resendTimer so
     * onDestroy can cancel it. The shown value comes from counter, which each tick reads and then
     * decrements, not from millisUntilFinished.
     */
    private fun setCountdownTimerForResend() {
        resendTimer = object : CountDownTimer(30000, 1000) {
            // Callback function, fired on regular interval
            override fun onTick(millisUntilFinished: Long) {
                // Pads single digits with a zero so the label keeps a two-digit seconds shape,
                // e.g. counter 9 shows "00:09" while counter 12 shows "00:12".
                if (counter <= 9) {
                    findViewById<TextView>(R.id.tv_forgetpasaswordotp_timer).text = "00:0$counter"
                } else {
                    findViewById<TextView>(R.id.tv_forgetpasaswordotp_timer).text = "00:$counter"
                }
                // The decrement comes after the display, so with counter at 30 the first tick
                // shows "00:30", the next "00:29", and so on.
                counter--
            }

            // When the 30 seconds run out, the label is set to "00:00" whatever counter holds, and
            // the resend label is recoloured and enabled so it can be tapped.
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_forgetpasaswordotp_timer).text = "00:00"
                findViewById<TextView>(R.id.tvResendOTP).setTextColor(resources.getColor(R.color.color_custom_all_page_blue))
                findViewById<TextView>(R.id.tvResendOTP).isEnabled = true
            }
        }.start()

    }

    /**
     Validate and post otp for validate user
     */
    private fun validateOTP() {
        // Submission is blocked if any one of the four boxes is empty as judged by
        // CommonFunction.isNullOrEmpty, and an alert dialog is shown instead.
        if (CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_forgetpasswordotp_1).text.toString())
            || CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_forgetpasswordotp_2).text.toString())
            || CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_forgetpasswordotp_3).text.toString())
            || CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_forgetpasswordotp_4).text.toString())
        ) {
            CommonFunction().callAlertDialog(
                this,
                resources.getString(R.string.app_name_capital),
                resources.getString(R.string.msgOptFillError)
            )
        }
        else {
            // The dialog is shown before the connectivity check, so both the online path (through
            // postOTPToValidate) and the offline path must dismiss it.
            progressBar.show(
                this@ForgetPasswordOTP,
                resources.getString(R.string.msgProgressBarPleaseWait)
            )
            if (CommonFunction().isOnline()) {
                postOTPToValidate()
            } else {
                // Offline: closes the dialog opened above and reports the connection error while
                // staying on this screen.
                progressBar.dialog.dismiss()
                Toast.makeText(
                    this,
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops any later onTick or onFinish calls, which would otherwise reach for
        // this activity's views after it is destroyed.
        resendTimer?.cancel()
        super.onDestroy()
    }

    private fun validateAndResendOTP() {

    }

    /**
     Continue to reset password
     */
    private fun postOTPToValidate() {
        // Dismisses the dialog that validateOTP opened, then moves on to the reset step.
        progressBar.dialog.dismiss()
        redirectToResetPassword()
    }

    /**
     redirect to reset password
     */
    private fun redirectToResetPassword()
    {
        // ResetPassword is started without calling finish, so this screen stays on the back stack
        // beneath it.
        startActivity(Intent(this, ResetPassword::class.java))
    }

    /**
      Set otp control focus on text changed
     */
    private fun setOPTControlFocus() {
        // Focus moves box by box. Box 1 only moves forward once it holds text. Boxes 2 and 3 move
        // forward on text and back when cleared. Box 4 only moves back when cleared. So typing
        // four digits walks focus 1→2→3→4, and repeated deletes walk it back 4→3→2→1.
        findViewById<EditText>(R.id.et_forgetpasswordotp_1).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    findViewById<EditText>(R.id.et_forgetpasswordotp_1).clearFocus()
                    findViewById<EditText>(R.id.et_forgetpasswordotp_2).requestFocus()
                    findViewById<EditText>(R.id.et_forgetpasswordotp_2).isCursorVisible = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        findViewById<EditText>(R.id.et_forgetpasswordotp_2).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(
                s: Editable
            ) {
                if (s.isNotEmpty()) {
                    findViewById<EditText>(R.id.et_forgetpasswordotp_2).clearFocus()
                    findViewById<EditText>(R.id.et_forgetpasswordotp_3).requestFocus()
                    findViewById<EditText>(R.id.et_forgetpasswordotp_3).isCursorVisible = true
                } else if (s.isEmpty()) {
                    findViewById<EditText>(R.id.et_forgetpasswordotp_2).clearFocus()
                    findViewById<EditText>(R.id.et_forgetpasswordotp_1).requestFocus()
                    findViewById<EditText>(R.id.et_forgetpasswordotp_1).isCursorVisible = true
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })
        findViewById<EditText>(R.id.et_forgetpasswordotp_3).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(
                s: Editable
            ) {
                if (s.isNotEmpty()) {
                    findViewById<EditText>(R.id.et_forgetpasswordotp_3).clearFocus()
                    findViewById<EditText>(R.id.et_forgetpasswordotp_4).requestFocus()
                    findViewById<EditText>(R.id.et_forgetpasswordotp_4).isCursorVisible = true
                } else if (s.isEmpty()) {
                    // Clearing box 3 steps back to box 2, mirroring box 2's step back to box 1.
                    findViewById<EditText>(R.id.et_forgetpasswordotp_3).clearFocus()
                    findViewById<EditText>(R.id.et_forgetpasswordotp_2).requestFocus()
                    findViewById<EditText>(R.id.et_forgetpasswordotp_2).isCursorVisible = true
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })
        // The last box has no forward target, so its watcher only steps back to box 3 when it is
        // emptied.
        findViewById<EditText>(R.id.et_forgetpasswordotp_4).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    findViewById<EditText>(R.id.et_forgetpasswordotp_4).clearFocus()
                    findViewById<EditText>(R.id.et_forgetpasswordotp_3).requestFocus()
                    findViewById<EditText>(R.id.et_forgetpasswordotp_3).isCursorVisible = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }
}
