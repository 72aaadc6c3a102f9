/*
 * Shows a policy PDF inside the fragment's own layout using the pdfviewer library. When the view
 * is created, it first switches the shared DashboardActivity header to a back-arrow state, with
 * the toolbar, logo and right-side icons hidden and the profile card shown. It then builds a
 * viewer over the rootView frame and loads the URL taken from policiemodel. The fragment is itself
 * the viewer's error and page-change listener, so load and render failures come back to its
 * callbacks.
 */
package com.rennonix.activitys.policiesnodalInstitutefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.danjdt.pdfviewer.PdfViewer
import com.danjdt.pdfviewer.interfaces.OnErrorListener
import com.danjdt.pdfviewer.interfaces.OnPageChangedListener
import com.danjdt.pdfviewer.utils.PdfPageQuality
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.models.PoliciesModel
import com.rennonix.models.policiesAssistanceNodalInstituteStatesticsModel

import kotlinx.coroutines.Dispatchers

class PoliciesNodalInstituteStattesticFragment : Fragment(), OnPageChangedListener, OnErrorListener {
    /**
     * Must be assigned before onViewCreated, which reads its policies_url once to pick the
     * document to load.
     */
    var policiemodel: PoliciesModel? = null
    var policiesList: ArrayList<PoliciesModel> = arrayListOf()
    var policiesAssistanceStatesticList: ArrayList<policiesAssistanceNodalInstituteStatesticsModel> =
        arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_policies_nodal_institute_stattestic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Header setup runs before the viewer is built, and both steps rely on requireView(),
        // which only succeeds once the view exists.
        prerequisites()
        setUpPoliciesPage()
    }
    /**
     * Every cast assumes the host is DashboardActivity; any other host makes the cast throw
     * ClassCastException. The header back icon and the in-layout back image both lead to the same
     * backButtonClicked call.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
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
        requireView().findViewById<ImageView>(R.id.img_nodal_institute_policies_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
    }

    private fun setUpPoliciesPage() {
        System.out.println(policiemodel?.policies_url)

        // Passing lifecycleScope ties the viewer's coroutines to the fragment's lifecycle, and
        // Dispatchers.Default keeps page rendering off the main thread. Zoom is capped at 3x and
        // pages render at the 1080 quality level.
        val viewer: PdfViewer = PdfViewer.Builder(
            rootView = requireView().findViewById<FrameLayout>(R.id.rootView),
            lifecycleScope
        )
            .setMaxZoom(3f)
            .setZoomEnabled(true)
            .quality(PdfPageQuality.QUALITY_1080)
            .setOnErrorListener(this)
            .setOnPageChangedListener(this)
            .setRenderDispatcher(Dispatchers.Default)
            .build()
        viewer.load(policiemodel?.policies_url.toString())
    }

    /**
     * All three error callbacks only print the stack trace, so a failed load leaves the frame
     * without a page and shows no message.
     */
    override fun onFileLoadError(e: Exception) {
        e.printStackTrace()
    }

    override fun onAttachViewError(e: Exception) {
        e.printStackTrace()
    }

    override fun onPdfRendererError(e: Exception) {
        e.printStackTrace()
    }

    override fun onPageChanged(page: Int, total: Int) {

    }
}
