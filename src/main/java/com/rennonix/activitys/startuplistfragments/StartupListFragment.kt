/*
 * Shows the innovators page in a WebView inside the dashboard activity. Once the view exists,
 * prerequisites sets up the shared dashboard header: it shows the back button and profile card,
 * hides the logo, profile, filter and right-menu icons, and sets the title. It then calls
 * loadStartupList. That method opens a progress dialog, configures the WebView and loads the page,
 * and the WebView client dismisses the dialog when a page finishes loading.
 */
package com.rennonix.activitys.startuplistfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.commons.customprogressbar.CustomProgressbar

class StartupListFragment : Fragment() {
    /**
     * Shared between loadStartupList, which shows it, and the page-finished callback, which
     * dismisses its dialog.
     */
    val progressBar = CustomProgressbar()

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_startup_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    /**
     * The header views belong to the hosting activity, so this fragment works only when
     * DashboardActivity hosts it; any other host fails the cast.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility =
            View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility =
            View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text =
            "Innovators"
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility =
            View.GONE

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }

        loadStartupList()
    }

    private fun loadStartupList() {

        // The dialog is shown only when the fragment is attached to a context.
        if (context != null) {
            progressBar.show(context, "Please wait...")
        }
        val webView = requireView().findViewById<WebView>(R.id.webview_startup_list)
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true

        webSettings.builtInZoomControls = true
        webSettings.domStorageEnabled = true

        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        webView.clearHistory()

        val url = "https://portal.example/page/innovators"
        webView.loadUrl(url)

        // Hide the progress dialog once the page has loaded
        webView.webViewClient = object : WebViewClient() {
            // This client replaces the plain one set above, so it is the one that gets page
            // events. It runs for every finished page load, including navigation inside the
            // WebView, and dismisses the dialog each time.
            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar.dialog.dismiss()
            }
        }
    }
}
