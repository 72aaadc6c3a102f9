/*
 * Shows a chat page in a WebView inside DashboardActivity. When its view is created, it first
 * reworks the activity's shared header: it sets the title, hides the logo, profile, filter and
 * menu icons, and shows the back button. Then it sets up the WebView and loads a page from the
 * server base URL. Every header access casts the host to DashboardActivity, so hosting this
 * fragment in any other activity throws ClassCastException.
 */
package com.rennonix.activitys.chatwithexpertfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.commons.webservicefunctions.WebServiceFunctions

class ChatwithexpertFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_chatwithexpert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header setup runs before the page load. Both are called here, not in onCreateView,
        // because loadChatView uses requireView(), which only succeeds once onCreateView has
        // returned a view.
        prerequisites()
        loadChatView()
    }


    /**
     * These views belong to the activity's layout, not the fragment's. The visibility and title
     * changes stay in place after this fragment leaves unless the next screen sets them again.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility =
            View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text =
            resources.getText(R.string.page_title_chatwithexpert)
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility =
            View.VISIBLE

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()

        }
    }

    private fun loadChatView() {
        requireView().findViewById<WebView>(R.id.webViewChatwithexpert).settings.javaScriptEnabled =
            true
        requireView().findViewById<WebView>(R.id.webViewChatwithexpert).settings.builtInZoomControls =
            true
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing URLs
        // to an outside browser.
        requireView().findViewById<WebView>(R.id.webViewChatwithexpert).webViewClient =
            WebViewClient()
        requireView().findViewById<WebView>(R.id.webViewChatwithexpert).webChromeClient =
            WebChromeClient()
        requireView().findViewById<WebView>(R.id.webViewChatwithexpert).clearHistory()


        // The address is the base URL with "/chat.html" appended, so a serverURL of X loads
        // X/chat.html. A trailing slash on serverURL would produce a double slash.
        requireView().findViewById<WebView>(R.id.webViewChatwithexpert)
            .loadUrl(WebServiceFunctions.serverURL + "/chat.html")
    }
}
