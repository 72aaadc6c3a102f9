/*
 * Shows a server-hosted web page inside DashboardActivity's content area. onViewCreated calls
 * prerequisites, which sets up the host toolbar and then calls loadDataToWebView. That method
 * opens a progress dialog, configures the WebView and starts loading. It then installs a client
 * whose onPageFinished dismisses the dialog. The progressBar field is the state shared between
 * showing the dialog and that later callback.
 */
package com.rennonix.activitys.knowyourapprovalfragment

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
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions

class KnowYourApprovalFragment : Fragment() {

    /**
     * Created along with the fragment, so show and the onPageFinished dismiss act on the same
     * dialog object.
     */
    val progressBar = CustomProgressbar()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_know_your_approval, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text = ""
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        // Runs from onViewCreated, which is why requireView() inside the method succeeds.
        loadDataToWebView()
    }

    private fun loadDataToWebView() {
        // When the fragment has no context, the dialog is not shown at all.
        if (context != null) {
            progressBar.show(context, "Please wait...")
        }
        val webView: WebView = requireView().findViewById(R.id.webview_know_your_approval)
        // Scripts and DOM storage are turned on so the loaded page can run its scripts and use web
        // storage; zoom controls allow pinch zoom.
        webView.settings.javaScriptEnabled = true
        webView.settings.builtInZoomControls = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        // Drops earlier back and forward entries before the new load begins.
        webView.clearHistory()
        webView.loadUrl(WebServiceFunctions.serverURL + "/know-your-approval")
        // Replaces the plain client so the progress dialog closes once the page has loaded
        webView.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs each time a page in this WebView finishes loading, including later in-page
                // navigations, so dismiss can be called more than once.
                progressBar.dialog.dismiss()
            }
        }
    }
}
