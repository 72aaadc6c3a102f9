/*
 * Collects a new password twice and checks that both fields are filled and that they match. When
 * the device is online it opens the password-reset success screen. The progress dialog shown
 * during validation is dismissed in postDataToValidateResetPassword, on the offline branch
 * otherwise, before any navigation.
 */
package com.rennonix.activitys.forgetpassword

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.rennonix.R
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.customprogressbar.CustomProgressbar

class ResetPassword : AppCompatActivity(){
    val progressBar : CustomProgressbar = CustomProgressbar()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resetpassword)


        /*
        Start Code for OnClick Event
         */

        setControlOnClick()

        /*
        End Code for OnClick Event
         */

    }


    private fun setControlOnClick() {


        findViewById<Button>(R.id.btn_resetpassword_Submit).setOnClickListener {
            validatePassword()
        }

    }

    private fun validatePassword() {
        // The "required" message shows only when both fields are empty; if just one is empty, the
        // strings differ, so the mismatch branch below catches it (for example "abc" and "").
        if(CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_resetPassword_New).text.toString()) && CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_resetPassword_ConfirmPassword).text.toString()) ){
            CommonFunction().callAlertDialog(this,resources.getString(R.string.app_name_capital),resources.getString(R.string.msgPasswordAndConfirmPasswordRequired))
        }else  if(findViewById<EditText>(R.id.et_resetPassword_New).text.toString() != findViewById<EditText>(R.id.et_resetPassword_ConfirmPassword).text.toString()){
            CommonFunction().callAlertDialog(this,resources.getString(R.string.app_name_capital),resources.getString(R.string.msgPasswordAndConfirmPasswordNotMatch))
        }
        else{
            // The dialog goes up before the online check, and each branch below dismisses it.
            progressBar.show(this,resources.getString(R.string.msgProgressBarPleaseWait))
            if(CommonFunction().isOnline()){
                postDataToValidateResetPassword()
            }else{
                progressBar.dialog.dismiss()
                Toast.makeText(this,resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
            }
        }
    }



    /**
     * Dismisses the dialog shown in validatePassword, then opens the success screen.
     */
    private fun postDataToValidateResetPassword() {



        progressBar.dialog.dismiss()
        redirectToResetPasswordSuccess()
    }

    private fun redirectToResetPasswordSuccess() {
        // ResetPassword is not finished, so it stays on the back stack below the success screen.
        startActivity(Intent(this, PasswordResetSuccess::class.java))
    }
}
