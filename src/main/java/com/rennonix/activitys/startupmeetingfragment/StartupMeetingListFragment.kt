/*
 * Fetches startup meetings from the server and lists them in a RecyclerView inside the dashboard
 * activity. onViewCreated sets up the shared dashboard header and then calls
 * loadMeetingListFromServer. That method shows a progress dialog and hands the request to
 * StartupMeetingWorker, with this fragment as the callback. The worker reports back through
 * StartupMeetingResponse: on success the JSON is mapped into
 * startupMeetingListRequestResponseModel and rendered, and on failure the dialog is closed. The
 * progress dialog is state shared by the request and both callbacks, each of which dismisses it.
 */
package com.rennonix.activitys.startupmeetingfragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.startupmeetingfragment.model.StartupMeetingListRequestResponseModel
import com.rennonix.adapters.StartupMeetingListAdapter
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions
import org.json.JSONObject

class StartupMeetingListFragment : Fragment(), StartupMeetingResponse {
    /**
     * Holds the last parsed server reply. It stays null until the first successful response and is
     * read by loadMeetingListToControl.
     */
    var startupMeetingListRequestResponseModel: StartupMeetingListRequestResponseModel? = null

    var progressbar: CustomProgressbar = CustomProgressbar()
    var gson = Gson()
    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_startup_meeting_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prerequisites()
    }

    /**
     * Same header setup as the innovators fragment, except the title comes from string resources;
     * the request starts only after the header is set.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility =
            View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility =
            View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text =
            resources.getText(R.string.page_title_meetings)
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility =
            View.GONE

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }

        loadMeetingListFromServer()
    }

    fun loadMeetingListFromServer() {
        // No separator is added before "page=", so the base URL must supply it. With, for example,
        // a page of 1 and a page size of 10, the added text is "page=1&pageSize=10".
        val urlConstants =
            WebServiceFunctions.urlStartupMeetings + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize
        // When offline, no request is made and no dialog is shown, only a short toast.
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            val startupMeetingWorker = StartupMeetingWorker(this)
            startupMeetingWorker.getMeetingListForUsers(urlConstants, requireContext())

        } else {
            // Posting to the main looper runs the toast on the UI thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    context,
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Chooses between the list and the empty-state text by item count. With 3 items, the
     * RecyclerView gets its animation, a vertical layout manager and an adapter, and the empty
     * text is hidden. With 0 items, only the empty text is shown.
     */
    private fun loadMeetingListToControl() {
        if (startupMeetingListRequestResponseModel?.items?.size!! > 0) {
            requireView().findViewById<RecyclerView>(R.id.recyclerview_meeting_list).layoutAnimation = AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_down_to_up
            )
            val manager = LinearLayoutManager(activity)
            manager.orientation = RecyclerView.VERTICAL
            requireView().findViewById<RecyclerView>(R.id.recyclerview_meeting_list).layoutManager =
                manager
            val recyclerView: RecyclerView? =
                requireView().findViewById(R.id.recyclerview_meeting_list)
            // The adapter gets an empty click handler, so tapping a meeting triggers nothing from
            // this fragment.
            recyclerView?.adapter =
                StartupMeetingListAdapter(
                    startupMeetingListRequestResponseModel!!.items,
                    requireContext()
                ) { }
            requireView().findViewById<TextView>(R.id.tv_meeting_nodata_found).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_meeting_nodata_found).visibility =
                View.VISIBLE
        }
    }

    /**
     * The dialog is dismissed before the view check, so it closes even when the fragment's view is
     * already gone; in that case nothing is parsed or drawn.
     */
    override fun onMeetingListRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        if (view == null) return
        println(response)
        // The org.json reply is turned into a Gson tree through its string form, so Gson can map
        // it onto the model class.
        val jsonObject = JsonParser().parse(response.toString()) as JsonObject
        startupMeetingListRequestResponseModel = gson.fromJson(
            jsonObject,
            StartupMeetingListRequestResponseModel::class.java
        )

        loadMeetingListToControl()

    }

    /**
     * Failures only close the dialog and print the body; the list and empty-state text stay as
     * they were.
     */
    override fun onMeetingListResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response)

    }
}
