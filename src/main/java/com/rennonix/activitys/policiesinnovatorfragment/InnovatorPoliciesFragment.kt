/*
 * Shows policy names and assistance schemes inside the dashboard, picking a server request by the
 * stored user type. Each load shows the progress dialog and asks InnovatorPoliciesWorker to fetch;
 * the worker answers through the InnovatorPolicies callbacks on this fragment. A successful
 * callback turns each JSON object into a Gson model and appends it to a response list. It then
 * rebuilds policiesList and policiesAssistanceList and binds them to a horizontal policy
 * RecyclerView and a vertical scheme RecyclerView. Startup users take the startup path; nodal and
 * other institutes share the nodal callbacks and setup.
 */
package com.rennonix.activitys.policiesinnovatorfragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.policiesinnovatorfragment.model.StartupPoliciesRequestResponseModel
import com.rennonix.adapters.PoliciesAssistanceAdapter
import com.rennonix.adapters.PoliciesListAdapter
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions
import com.rennonix.models.PoliciesAssestanceModel
import com.rennonix.models.PoliciesModel

import org.json.JSONArray

/**
 * Implements InnovatorPolicies so the worker built with `this` can deliver success and failure
 * results back to this fragment.
 */
class InnovatorPoliciesFragment : Fragment(), InnovatorPolicies {

    /**
     * Backs the horizontal policy list. Each setup method clears it and refills it before building
     * a new adapter around it.
     */
    var policiesList = ArrayList<PoliciesModel>()
    /**
     * Backs the vertical scheme list. It is cleared and refilled by the assistance setup methods
     * and handed to PoliciesAssistanceAdapter.
     */
    var policiesAssistanceList = ArrayList<PoliciesAssestanceModel>()
    /**
     * Shown before every request and dismissed in every callback, so each request needs a matching
     * callback to close the dialog.
     */
    var progressbar = CustomProgressbar()
    /**
     * Parsed startup responses. The success callback appends to it and nothing here clears it, so
     * a second response adds to the entries already held.
     */
    var policiesListResponseModelList = ArrayList<StartupPoliciesRequestResponseModel>()
    /**
     * Parsed nodal or other-institute responses, filled by
     * onNodalInstitutePoliciesListRequestResponseSuccess and read by
     * setUpNodalInstitutePoliciesAssistance.
     */
    var nodalInstitutePolicyModelList =
        ArrayList<NodalInstitutePolicyRequestResponseModel>()
    var gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_innovator_policies, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()

    }

    /**
     * Adjusts the host's toolbar and header icons for this page. Every line casts activity to
     * DashboardActivity, so hosting the fragment elsewhere throws ClassCastException.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).setText("")

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }

        // The fragment's own back icon does the same as the host back icon.
        requireView().findViewById<ImageView>(R.id.img_policies_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }

        // Loading starts only after the header is configured, because the callbacks later need the
        // inflated view.
        checkUserAndLoadPolicy()
    }

    /**
     * Nothing loads if the context is null, because let yields null and null == true is false.
     * Nothing loads if checkUserDetail fails or the user type matches none of the three constants;
     * in those cases no dialog is shown either.
     */
    private fun checkUserAndLoadPolicy() {
        if (context?.let { CommonFunction().checkUserDetail(it) } == true) {
            if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeStartUp) {
                loadPoliciesListFromServer()
            } else if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeNodalInstitute) {
                loadNodalInstitutePolicy()
            } else if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeOtherInstitute) {
                loadOtherInstitutePolicy()
            }
        }
    }

    /**
     * Startup path. The worker's result arrives in onPoliciesListRequestResponseSuccess or Failed,
     * which dismiss the dialog shown here.
     */
    private fun loadPoliciesListFromServer() {
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            InnovatorPoliciesWorker(this).getPoliciesListForStartUp(
                WebServiceFunctions.urlStartUpPolicies,
                requireContext()
            )
        } else {
            // When offline, the toast is posted to the main looper and no dialog is opened, so no
            // callback is expected.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    context,
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    private fun loadNodalInstitutePolicy() {
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            InnovatorPoliciesWorker(this).getPoliciesListForNodalInstitute(
                WebServiceFunctions.urlNodalInstituteAssistance,
                requireContext()
            )
        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    context,
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Uses the same worker method as the nodal path with a different URL. Its response therefore
     * goes through the nodal callbacks and setUpNodalInstitutePolicies.
     */
    private fun loadOtherInstitutePolicy() {
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            InnovatorPoliciesWorker(this).getPoliciesListForNodalInstitute(
                WebServiceFunctions.urlOtherInstituteAssistance,
                requireContext()
            )
        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    context,
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Keeps only response entries whose name equals the exact scheme string, with a blank url. For
     * example, three entries with one match give a single card.
     */
    private fun setUpPoliciesPage() {


        policiesList.clear()
        if (policiesListResponseModelList.size > 0) {
            for (item in policiesListResponseModelList) {
                if (item.name == "Gujarat Start-up/ Innovation Scheme 2020") {
                    policiesList.add(
                        PoliciesModel(
                            name = item.name,
                            url = ""
                        )
                    )
                }
            }
        }

        // The policy list scrolls horizontally.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_list).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_list).itemAnimator =
            DefaultItemAnimator()

        // findViewById returns a non-null view here, so the chain builds an adapter and sets it.
        // The click lambda only calls notifyDataSetChanged on whatever adapter the list holds,
        // redrawing the rows.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_list)
            ?.let {
                PoliciesListAdapter(
                    policiesList
                ) { policy ->
                    requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_list)
                        ?.let {
                            it.adapter.apply {
                                this?.notifyDataSetChanged()
                            }
                        }
                }
            }?.let {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_list)
                    .setAdapter(it)
            }

        // The scheme list is rebuilt after the policy list on each call.
        setUpPoliciesAssistance()
    }

    private fun setUpPoliciesAssistance() {

        policiesAssistanceList.clear()

        // Schemes are read only from the first response entry. An empty response list, or an empty
        // first scheme list, leaves the scheme list empty.
        if (policiesListResponseModelList.isNotEmpty() && policiesListResponseModelList[0].schemes.size > 0) {
            for (item in policiesListResponseModelList[0].schemes) {
                // Schemes with a null or empty condition are left out, so positions in the reorder
                // below count only kept schemes.
                if (item.condition.isNullOrEmpty() == false) {
                    policiesAssistanceList.add(
                        PoliciesAssestanceModel(
                            name = item.name,
                            url = "",
                            assistance_description = item.condition
                        )
                    )
                }
            }
        }
        // Reorder the first six schemes into their display order, when there are six
        if (policiesAssistanceList.size >= 6) {
            val policyModel0 = policiesAssistanceList[0]
            val policyModel1 = policiesAssistanceList[1]
            val policyModel2 = policiesAssistanceList[2]
            val policyModel3 = policiesAssistanceList[3]
            val policyModel4 = policiesAssistanceList[4]
            val policyModel5 = policiesAssistanceList[5]
            // drop returns a new list, so the schemes after the sixth survive the clear below.
            val laterSchemes = policiesAssistanceList.drop(6)
            policiesAssistanceList.clear()

            // Worked example: kept schemes A B C D E F G become A E B C F D G. With fewer than six
            // kept schemes the order is left as received.
            policiesAssistanceList.add(policyModel0)
            policiesAssistanceList.add(policyModel4)
            policiesAssistanceList.add(policyModel1)
            policiesAssistanceList.add(policyModel2)
            policiesAssistanceList.add(policyModel5)
            policiesAssistanceList.add(policyModel3)
            policiesAssistanceList.addAll(laterSchemes)
        }

        // The adapter is given the same list instance that was just filled.
        val adapter = PoliciesAssistanceAdapter(policiesAssistanceList)

        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_schemes).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_schemes).adapter =
            adapter

        // setHasFixedSize lets the RecyclerView skip relayout of itself when adapter contents
        // change.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_schemes)
            .setHasFixedSize(true)
    }

    /**
     * Shows one fixed label card chosen by user type instead of server names. Any type other than
     * the two institute constants gets the startup label.
     */
    private fun setUpNodalInstitutePolicies() {
        policiesList.clear()

        if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeOtherInstitute) {
            policiesList.add(PoliciesModel("OtherInstitute Assistance", ""))
        } else if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeNodalInstitute) {
            policiesList.add(PoliciesModel("Nodal Institute Assistance", ""))
        } else {
            policiesList.add(PoliciesModel("Startup Assistance", ""))
        }

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_list).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_list).itemAnimator =
            DefaultItemAnimator()

        // Same adapter construction as setUpPoliciesPage: clicking a card only re-notifies the
        // list's adapter.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_list)
            ?.let {
                PoliciesListAdapter(
                    policiesList
                ) { policy ->
                    requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_list)
                        ?.let {
                            it.adapter.apply {
                                this?.notifyDataSetChanged()
                            }
                        }
                }
            }?.let {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_list)
                    .setAdapter(it)
            }

        setUpNodalInstitutePoliciesAssistance()
    }

    /**
     * Copies every nodal entry with a non-empty condition, keeping server order with no
     * reordering.
     */
    private fun setUpNodalInstitutePoliciesAssistance() {
        policiesAssistanceList.clear()

        if (nodalInstitutePolicyModelList.size > 0) {
            for (item in nodalInstitutePolicyModelList) {
                if (item.condition.isNullOrEmpty() == false) {
                    policiesAssistanceList.add(
                        PoliciesAssestanceModel(
                            name = item.name,
                            url = "",
                            assistance_description = item.condition
                        )
                    )
                }
            }
        }

        val adapter = PoliciesAssistanceAdapter(policiesAssistanceList)

        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_schemes).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_schemes).adapter =
            adapter

        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_schemes)
            .setHasFixedSize(true)
    }

    /**
     * Binds an empty scheme list, clearing whatever the previous setup showed.
     */
    private fun setUpAllPoliciesAssistance() {
        policiesAssistanceList.clear()

        val adapter = PoliciesAssistanceAdapter(policiesAssistanceList)

        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_schemes).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_schemes).adapter =
            adapter

        requireView().findViewById<RecyclerView>(R.id.recyclerview_policies_schemes)
            .setHasFixedSize(true)
    }

    /**
     * The dialog is dismissed before the view check, so it closes even when the fragment's view is
     * gone. The check then returns early, because the setup methods call requireView, which throws
     * without a view. For an empty array the range 0..-1 is empty, and the page is set up with no
     * cards.
     */
    override fun onPoliciesListRequestResponseSuccess(response: JSONArray) {
        progressbar.dialog.dismiss()
        if (view == null) return
        System.out.println(response)

        for (i in 0..response.length() - 1) {
            Log.d("JSON", response.getJSONObject(i).toString())
            // Each element goes through JSONObject, then a string, then a Gson JsonObject before
            // Gson maps it to the model.
            val json: JsonElement = JsonParser().parse(response.getJSONObject(i).toString())
            val policyObject = json as JsonObject
            policiesListResponseModelList.add(
                gson.fromJson(
                    policyObject,
                    StartupPoliciesRequestResponseModel::class.java
                )
            )
        }

        setUpPoliciesPage()
    }

    /**
     * On failure only the dialog is closed. The lists and views keep their previous contents and
     * the user sees no message.
     */
    override fun onPoliciesListRequestResponseFailed(response: JSONArray) {
        progressbar.dialog.dismiss()
        System.out.println(response)
    }

    /**
     * Handles both nodal and other-institute responses, since both load paths call the same worker
     * method.
     */
    override fun onNodalInstitutePoliciesListRequestResponseSuccess(response: JSONArray) {
        progressbar.dialog.dismiss()
        if (view == null) return
        System.out.println(response)

        for (i in 0..response.length() - 1) {
            Log.d("JSON", response.getJSONObject(i).toString())
            val json: JsonElement = JsonParser().parse(response.getJSONObject(i).toString())
            val nodalInstituteModelObject = json as JsonObject
            nodalInstitutePolicyModelList.add(
                gson.fromJson(
                    nodalInstituteModelObject,
                    NodalInstitutePolicyRequestResponseModel::class.java
                )
            )
        }

        setUpNodalInstitutePolicies()
    }

    /**
     * As with the startup failure, only the dialog is dismissed.
     */
    override fun onNodalInstitutePoliciesListRequestResponseFailed(response: JSONArray) {
        progressbar.dialog.dismiss()
        System.out.println(response)
    }

}
