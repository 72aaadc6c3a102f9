/*
 * Shows the participants of one event in a list inside DashboardActivity. Once the view exists, it
 * adjusts the activity's shared toolbar and then requests one page of participants for eventID. A
 * progress dialog opens before the request and is dismissed on every outcome: success, error or no
 * connection. Gson turns a successful JSON response into EventParticipantsListRequestResponseModel
 * and stores it in a field, which the list-building method then reads to attach an adapter to the
 * RecyclerView.
 */
package com.rennonix.activitys.fragmenteventparticipate

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.fragmenteventparticipate.model.EventParticipantsListRequestResponseModel
import com.rennonix.adapters.EventParticipateListAdapter
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions

import org.json.JSONObject

class EventParticipateFragment : Fragment() {

    /**
     * Null until a response has been parsed; the list is built only from this field.
     */
    var eventParticipantsListRequestResponseModel: EventParticipantsListRequestResponseModel? = null
    /**
     * Read once when the request URL is built, so it must be assigned before onViewCreated runs.
     */
    var eventID : String = ""

    //progressbar and gson
    val progressBar = CustomProgressbar()
    var gson = Gson()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_participate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prerequisites()
    }

    /**
     * Casts the host to DashboardActivity on each call, so hosting this fragment in any other
     * activity throws ClassCastException. It sets the shared header for this page (back button and
     * profile card shown; logo, profile image, filter and right menu hidden) before starting the
     * load.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text = resources.getText(R.string.page_title_participant_list)
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE

        //click events
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener{
            (activity as DashboardActivity).backButtonClicked()
        }

        loadEventParticipantData()
    }

    //call webService for fetching participants list by event id
    private fun loadEventParticipantData(){
        // Appends page=kPage&pageSize=kPageSize&eventId=eventID to the base URL, so only that
        // single page is ever requested.
        val apiUrl: String = WebServiceFunctions.urlEventParticipantsList + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&eventId=" + eventID

        // Shown before the online check so that every branch below has a dialog to dismiss.
        progressBar.show(
                requireContext(),
                resources.getString(R.string.msgProgressBarPleaseWait)
        )

        if (CommonFunction().isOnline()) {
            AndroidNetworking.get(apiUrl)
                    .addHeaders("Content-Type", "application/json; charset=utf-8")
                    .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(requireContext()))
                    .setTag("requestUserProfileDetail")
                    .build()
                    .getAsJSONObject(object : JSONObjectRequestListener {
                        override fun onResponse(response: JSONObject?) {
                            Log.i("Info", response.toString())
                            progressBar.dialog.dismiss()
                            // The view may already be destroyed when the response arrives;
                            // returning here keeps requireView and requireContext from failing on
                            // a fragment with no view.
                            if (view == null) return
                            val jsonParser = JsonParser()
                            // Reparses the org.json text into a Gson tree so Gson can map it onto
                            // the model classes.
                            val gsonObject = jsonParser.parse(response.toString()) as JsonObject
                            eventParticipantsListRequestResponseModel = gson.fromJson(gsonObject, EventParticipantsListRequestResponseModel::class.java)
                            loadParticipatListInControl()
                        }

                        override fun onError(error: ANError) {
                            progressBar.dialog.dismiss()
                            // Same guard as on success, so no alert is raised for a view that no
                            // longer exists.
                            if (view == null) return
                            //taking the error message between the brackets after the first colon of the error body; no body when the connection failed
                            val errorMessage = CommonFunction().messageFromErrorBody(error.errorBody)
                                ?: resources.getString(R.string.msgInterNetConnectionError)
                            CommonFunction().callAlertDialog(
                                    requireContext(),
                                    resources.getString(R.string.app_name),
                                    errorMessage
                            )
                        }
                    })
        } else {
            // Without a connection no request is made; the dialog closes at once and only a short
            // toast is shown.
            progressBar.dialog.dismiss()
            Toast.makeText(requireContext(), resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing when items is null or empty, so an empty result leaves the RecyclerView without
     * an adapter and with no message.
     */
    private fun loadParticipatListInControl(){
        //participant list populating in adapter and loading adapter
        if (eventParticipantsListRequestResponseModel?.items != null && eventParticipantsListRequestResponseModel?.items?.size!! > 0) {

            // Set before the adapter so that the animation is in place when the rows are first
            // laid out.
            requireView().findViewById<RecyclerView>(R.id.recyclerview_event_participant).layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_down_to_up)

            val mLayoutManager = LinearLayoutManager(activity)
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            view!!.findViewById<RecyclerView>(R.id.recyclerview_event_participant).layoutManager = mLayoutManager

            var eventParticipateListAdapter = EventParticipateListAdapter(eventParticipantsListRequestResponseModel?.items!!)
            view!!.findViewById<RecyclerView?>(R.id.recyclerview_event_participant)?.adapter = eventParticipateListAdapter
        }

    }
}
