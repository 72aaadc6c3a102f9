package com.rennonix.activitys.forgetpassword

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.rennonix.R
import com.rennonix.activitys.login.LoginActivity

class PasswordResetSuccess : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passwordresetsuccess)

        findViewById<Button>(R.id.btn_passwordresetsuccess_login).setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
