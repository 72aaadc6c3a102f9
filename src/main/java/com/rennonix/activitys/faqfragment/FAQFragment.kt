/*
 * Shows a list of FAQ entries inside the dashboard activity. Once the view exists, prerequisites
 * sets up the host activity's toolbar and back button, then loadFAQFromServer checks connectivity,
 * shows a progress dialog and sends an authorized GET request. Gson maps the JSON reply into
 * fAQRequestResponseModel. loadFAQToControl then copies its items into policiesAssistanceList as
 * question and answer rows, which a FAQAdapter shows on the RecyclerView.
 */
package com.rennonix.activitys.faqfragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.faqfragment.model.FAQRequestResponseModel
import com.rennonix.adapters.FAQAdapter
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions
import com.rennonix.models.PoliciesAssestanceModel

import org.json.JSONObject

class FAQFragment : Fragment() {

    /**
     * The dialog is shown before the request and dismissed in both onResponse and onError, so it
     * closes whether the call succeeds or fails.
     */
    var progressbar: CustomProgressbar = CustomProgressbar()
    var gson: Gson = Gson()

    /**
     * These are the rows handed to FAQAdapter. The list is cleared and refilled on each load, so a
     * repeated response replaces the rows instead of appending to them.
     */
    var policiesAssistanceList: ArrayList<PoliciesAssestanceModel> = ArrayList()

    /**
     * Holds the last parsed server reply and stays null until the first successful response.
     */
    var fAQRequestResponseModel: FAQRequestResponseModel? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_f_a_q, container, false)
    }

    /**
     * The load starts here rather than in onCreateView because binding the result looks up the
     * RecyclerView inside this fragment's inflated view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prerequisites()
    }

    /**
     * Every call casts the host to DashboardActivity, so this fragment must be attached to that
     * activity or the cast throws ClassCastException.
     */
    private fun prerequisites(){
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text = resources.getText(R.string.page_title_faq)
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }

        // The request starts only after the toolbar is configured, so the FAQ title and back
        // button are already visible while the progress dialog is up.
        loadFAQFromServer()
    }

    private fun loadFAQFromServer(){
        // When offline, no request is sent and no dialog is shown; only a toast appears.
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))

            // The query asks for page kPage of kPageSize rows, sorted by kID in descending order.
            val getUrl = WebServiceFunctions.urlFAQ + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&sort=" + ConstantStrings.kID + "&sortDir=Descending&slug="

            // The URL itself is used as the request tag.
            AndroidNetworking.get(getUrl)
                    .setTag(getUrl)
                    .addHeaders("Content-Type", "application/json; charset=utf-8")
                    .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(requireContext()))
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsJSONObject(object : JSONObjectRequestListener {
                        override fun onResponse(response: JSONObject?) {
                            println("FAQ Data after success:$response")
                            progressbar.dialog.dismiss()
                            // The dialog is dismissed before this check so it still closes if the
                            // view is gone. Returning here skips parsing and binding once the
                            // fragment's view has been destroyed.
                            if (view == null) return
                            // The org.json object is turned into a string and re-parsed into a
                            // Gson JsonObject so Gson can map it onto the model class.
                            val jsonObject = JsonParser().parse(response.toString()) as JsonObject
                            fAQRequestResponseModel = gson.fromJson(jsonObject, FAQRequestResponseModel::class.java)
                            loadFAQToControl()
                        }

                        // On failure the error body is only logged and the dialog closed. The
                        // existing list stays and the user gets no message.
                        override fun onError(error: ANError) {
                            println(error.errorBody)
                            progressbar.dialog.dismiss()
                        }
                    })

        } else {
            // The toast is posted to the main looper so it is shown on the UI thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadFAQToControl(){

        policiesAssistanceList.clear()
        fAQRequestResponseModel?.items!!.let {
            if (it.isNotEmpty()){
                // Each item's question becomes name and its answer becomes assistance_description,
                // with url left blank. For example, three items give three rows in the server's
                // order.
                for(i in it.indices){

                    policiesAssistanceList.add(PoliciesAssestanceModel(
                        name = it[i].question,
                        url = "",
                        assistance_description = it[i].answer))
                }
            }
        }

        // A new adapter is built on every load rather than updating an existing one.
        val adapterFAQ = FAQAdapter(policiesAssistanceList)

        view!!.findViewById<RecyclerView>(R.id.recyclerView_faq).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recyclerView_faq).adapter = adapterFAQ
        view!!.findViewById<RecyclerView>(R.id.recyclerView_faq).setHasFixedSize(true)

    }

}
