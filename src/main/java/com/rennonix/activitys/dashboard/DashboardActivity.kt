/*
 * Hosts the dashboard. onCreate sets the layout, wires the toolbar icons and then reads the stored
 * user token. Two popup menus open pages by replacing the fragment in R.id.main and pushing it on
 * the back stack. Pages such as ContactusFragment reshape the shared toolbar and call
 * backButtonClicked to pop themselves and restore it. CommonFunction.checkUserDetail decides
 * whether the profile card or the startup logo is shown, and both logout and the login prompt
 * leave through LoginActivity.
 */
package com.rennonix.activitys.dashboard

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.rennonix.R
import com.rennonix.activitys.aboutusfragment.AboutUsFragment
import com.rennonix.activitys.contactusfragment.ContactusFragment
import com.rennonix.activitys.faqfragment.FAQFragment
import com.rennonix.activitys.login.LoginActivity
import com.rennonix.activitys.notificationfragment.NotificationFragment
import com.rennonix.activitys.profilefragment.ProfileDetailFragment
import com.rennonix.commonfunction.CommonFunction

class DashboardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)

        // Listeners are wired after setContentView because findViewById finds nothing before the
        // layout is set.
        setControlEvents()

        callUserProfile()
    }

    private fun setControlEvents() {
        findViewById<Toolbar>(R.id.toolbar).visibility =
            View.VISIBLE
        // Only a logged-in user gets the profile card and its click listener. The listener checks
        // the login state again when tapped, so it acts on the state at click time rather than the
        // state read in onCreate.
        if (CommonFunction().checkUserDetail(this)) {
            findViewById<CardView>(R.id.cardViewProfile).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
            findViewById<ImageView>(R.id.imgProfile).setOnClickListener {
                if (CommonFunction().checkUserDetail(this))
                    callProfileViewPopup()
                else
                    callLoginActivityToUserLogin()
            }
        } else {
            findViewById<CardView>(R.id.cardViewProfile).visibility =
                View.GONE
            findViewById<ImageView>(R.id.imgStartupLogo).visibility =
                View.VISIBLE
        }

        // This goes to the overridden onBackPressed below. Fragments that show the back icon set
        // their own listener over this one.
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.imgRightMenu).setOnClickListener {
            callRightMenuPopup()
        }
    }

    private fun callLoginActivityToUserLogin() {
        val intentObj = Intent(this@DashboardActivity, LoginActivity::class.java)
        startActivity(intentObj)
    }

    /**
     * The menu is anchored on the profile icon. The listener returns true for every item, which
     * marks any click as handled, including ids not matched by the when.
     */
    private fun callProfileViewPopup() {
        val popup: PopupMenu =
            PopupMenu(
                this@DashboardActivity,
                findViewById(R.id.imgProfile)
            )
        popup.menuInflater.inflate(R.menu.menuprofileitems, popup.menu)
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_profile_manageprofile -> {
                    callProfileDetailFragment()
                }
                R.id.menu_profile_logout -> {
                    callLogoutFunction()
                }
            }
            true
        }
        popup.show()
    }

    /**
     * Every entry adds its fragment to the back stack. If the user opens About Us and then FAQ,
     * both stay stacked, and one backButtonClicked pops only FAQ.
     */
    private fun callRightMenuPopup() {
        val popup: PopupMenu =
            PopupMenu(
                this@DashboardActivity,
                findViewById(R.id.imgRightMenu)
            )
        popup.menuInflater.inflate(R.menu.menurightitems, popup.menu)
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_right_aboutus -> {
                    callAboutUsFragment()
                }
                R.id.menu_right_notifications -> {
                    callNotificationFragment()
                }
                R.id.menu_right_contactus -> {
                    callContactUsFragment()
                }
                R.id.menu_right_faq -> {
                    callFAQFragment()
                }
            }
            true
        }
        popup.show()
    }

    /**
     * The back-stack name only labels the entry. backButtonClicked calls popBackStack() without a
     * name, so it removes the newest entry whatever its label.
     */
    private fun callFAQFragment() {
        val FAQFragmentObj = FAQFragment()
        supportFragmentManager.beginTransaction().replace(R.id.main, FAQFragmentObj)
            .addToBackStack("FAQFragment")
            .commit()
    }

    private fun callContactUsFragment() {
        val contactUsFragmentObj = ContactusFragment()
        supportFragmentManager.beginTransaction().replace(R.id.main, contactUsFragmentObj)
            .addToBackStack("ContactusFragment")
            .commit()
    }

    private fun callNotificationFragment() {
        val NotificationFragmentObj =
            NotificationFragment()
        supportFragmentManager.beginTransaction().replace(R.id.main, NotificationFragmentObj)
            .addToBackStack("NotificationFragment")
            .commit()
    }

    private fun callAboutUsFragment() {
        val AboutUsFragmentObj = AboutUsFragment()
        supportFragmentManager.beginTransaction().replace(R.id.main, AboutUsFragmentObj)
            .addToBackStack("AboutUsFragment")
            .commit()
    }

    private fun callProfileDetailFragment() {
        val ProfileDetailFragmentObj =
            ProfileDetailFragment()
        supportFragmentManager.beginTransaction().replace(R.id.main, ProfileDetailFragmentObj)
            .addToBackStack("ProfileDetailFragment")
            .commit()
    }

    /**
     * Restores the main-page toolbar after a sub-page: the back and filter icons are hidden, the
     * right menu is shown and the title is cleared. popBackStack is asynchronous, so the toolbar
     * changes before the fragment has actually been removed.
     */
    fun backButtonClicked() {
        supportFragmentManager.popBackStack()
        findViewById<Toolbar>(R.id.toolbar).visibility =
            View.VISIBLE
        findViewById<ImageView>(R.id.imgBack).visibility =
            View.GONE
        findViewById<ImageView>(R.id.imgFilter).visibility =
            View.GONE
        findViewById<ImageView>(R.id.imgRightMenu).visibility =
            View.VISIBLE

        // The login state is read again here because a sub-page may have hidden the profile icon
        // and card.
        if (CommonFunction().checkUserDetail(this)) {
            findViewById<ImageView>(R.id.imgProfile).visibility =
                View.VISIBLE
            findViewById<CardView>(R.id.cardViewProfile).visibility =
                View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.imgStartupLogo).visibility =
                View.VISIBLE
            findViewById<CardView>(R.id.cardViewProfile).visibility =
                View.GONE
        }
        findViewById<TextView>(R.id.tv_page_title).text = ""
    }

    fun callLoginViewActivity() {
        val intentObj = Intent(this@DashboardActivity, LoginActivity::class.java)
        startActivity(intentObj)
    }

    /**
     * Reads the token stored under PREF_PERSONAL_DATA. If the key is missing, the value is the
     * empty-string default.
     */
    private fun callUserProfile() {
        val prefs: SharedPreferences? = getSharedPreferences(
            "PREF_PERSONAL_DATA",
            Context.MODE_PRIVATE
        )

        val userTokenStringValue: String? =
            if (prefs != null) prefs.getString("userTokenStringValue", "") else null
        // The token itself is a secret; only whether one is present is printed
        println("Token Values Get:" + if (userTokenStringValue.isNullOrEmpty()) "" else "***")
        getUserFullProfile(userTokenStringValue.toString())
    }

    private fun callLogoutFunction() {
        // LoginActivity starts only when CommonFunction reports that logout and preference removal
        // succeeded; otherwise the user stays on the dashboard.
        if (CommonFunction().callLogOutForUserAndRemovePref(this@DashboardActivity)) {
            val intentObj = Intent(this@DashboardActivity, LoginActivity::class.java);
            startActivity(intentObj);
        }
    }

    private fun callComingSoonPopup() {
        // Builder using
        // the alert class
        val dialogBuilder = AlertDialog.Builder(this)

        // set message of alert dialog
        dialogBuilder.setMessage("Coming Soon")
            .setCancelable(true)

        // create dialog box
        val alert = dialogBuilder.create()

        // show alert dialog
        alert.show()
    }

    private fun getUserFullProfile(token: String) {
    }

    // System back presses are ignored
    override fun onBackPressed() {
    }

}
