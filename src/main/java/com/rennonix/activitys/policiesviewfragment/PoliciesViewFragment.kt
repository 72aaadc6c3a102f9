/*
 * Displays a policy document in a WebView by handing its URL to an online document viewer page. On
 * view creation it sets the DashboardActivity header to the back-arrow and profile state, shows a
 * progress dialog, enables JavaScript and zoom, and loads the viewer page with the policy URL as
 * an encoded query parameter. A WebViewClient installed after the load call dismisses the dialog
 * when a page finishes, so the dialog and that callback share one progressBar.
 */
package com.rennonix.activitys.policiesviewfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.models.PoliciesModel

import java.net.URLEncoder

class PoliciesViewFragment : Fragment() {
    /**
     * Read once in openPolicyDocuments, so it must be set before the view is created.
     */
    var policiemodel: PoliciesModel? = null
    val policiesURL: String =
        "http://files.example/files/2020/11/e03d3c2b-407a-41f4-ac82-bafde4aa9636_3.pdf"

    /**
     * Shown when loading starts and dismissed from onPageFinished.
     */
    val progressBar: CustomProgressbar = CustomProgressbar()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_policies_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
        openPolicyDocuments()
    }

    /**
     * Unlike the PDF fragment, this does not hide the toolbar or clear the page title.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility =
            View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility =
            View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility =
            View.GONE

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }

    }

    private fun openPolicyDocuments() {
        System.out.println(policiemodel?.policies_url.toString())
        // The dialog is shown only while the fragment has a context; otherwise this step is
        // skipped.
        context?.let { progressBar.show(it, "Please wait...") }
        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView).settings.builtInZoomControls = true
        requireView().findViewById<WebView>(R.id.webView).webViewClient = WebViewClient()
        requireView().findViewById<WebView>(R.id.webView).webChromeClient = WebChromeClient()

        // Clearing history means WebView back navigation cannot return to pages loaded earlier in
        // this view.
        requireView().findViewById<WebView>(R.id.webView).clearHistory()
        // URLEncoder escapes reserved characters so the whole policy URL stays a single url
        // parameter; for example "a?b=1" becomes "a%3Fb%3D1" instead of adding its own query.
        requireView().findViewById<WebView>(R.id.webView).loadUrl("https://docs.google.com/gview?embedded=true&url=${URLEncoder.encode(policiemodel?.policies_url.toString(), "UTF-8")}")

        // Replaces the plain client set above; the first page that finishes loading closes the
        // progress dialog.
        requireView().findViewById<WebView>(R.id.webView).webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    progressBar.dialog.dismiss()
                }
            }
    }

}
