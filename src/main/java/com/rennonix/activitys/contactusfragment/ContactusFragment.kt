/*
 * Shows a contact page inside DashboardActivity. The fragment inflates its layout, and in
 * onViewCreated it switches the activity's shared toolbar into the sub-page state and then loads
 * an embedded map into a WebView. Each toolbar lookup casts activity to DashboardActivity, so
 * hosting the fragment in any other activity throws ClassCastException.
 */
package com.rennonix.activitys.contactusfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.commons.customprogressbar.CustomProgressbar

class ContactusFragment : Fragment() {
    var progressbar: CustomProgressbar = CustomProgressbar()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_contactus, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here rather than in onCreateView so that requireView() in loadAllController
        // returns the inflated view.
        prerequisites()
    }

    /**
     * Shows the back icon and profile card, hides the logo, profile, filter and right-menu icons,
     * and sets the page title. The back listener replaces the one that DashboardActivity set, so
     * tapping it calls backButtonClicked, which pops this fragment and restores the main-page
     * toolbar.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility =
            View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility =
            View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility =
            View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text =
            resources.getText(R.string.page_title_contactus)
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack)
            .setOnClickListener {
                (activity as DashboardActivity).backButtonClicked()
            }
        loadAllController()
    }

    private fun loadAllController() {
        // Each line below looks the WebView up again by id, and every lookup returns the same
        // instance.
        requireView().findViewById<WebView>(R.id.webview_map).requestFocus()

        requireView().findViewById<WebView>(R.id.webview_map).settings.lightTouchEnabled = true
        requireView().findViewById<WebView>(R.id.webview_map).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webview_map).settings.setGeolocationEnabled(true)
        requireView().findViewById<WebView>(R.id.webview_map).isSoundEffectsEnabled = true

        // The page contains only an iframe at 100% width and height, so the map fills the WebView.
        val mapHtml =
            "<html>" +
                    "<body>" +
                    "<iframe src=\"https://www.google.com/maps/embed?pb=!1m18!1m12!1m3!1d3666.564035917966!2d72.64457851495995!3d23.22255351465172!2m3!1f0!2f0!3f0!3m2!1i1024!2i768!4f13.1!3m3!1m2!1s0x395c2bba4364dded%3A0x9bbd9299948e4da2!2sSTARTUP%20GUJARAT!5e0!3m2!1sen!2sin!4v1626264278177!5m2!1sen!2sin\" width=\"100%\" height=\"100%\" style=\"border:0;\" allowfullscreen=\"\" loading=\"lazy\"></iframe>" +
                    "</body>" +
                    "</html>"
        // With a null base URL, the string itself becomes the document, and the iframe fetches its
        // content over https.
        requireView().findViewById<WebView>(R.id.webview_map)
            .loadDataWithBaseURL(null, mapHtml, "text/html", "UTF-8", null)
    }

}
