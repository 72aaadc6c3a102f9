package com.rennonix.activitys.startupapplicationfragment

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
import com.rennonix.activitys.startupapplicationfragment.model.StartupApplicationRequestResponseModel
import com.rennonix.activitys.startupapplicationfragment.model.nodalinstitute.NodalInstituteApplicationRequestResponseModel
import com.rennonix.activitys.startupapplicationfragment.model.otherinstitute.OtherInstitueCountRequestResponseModel
import com.rennonix.adapters.StartupApplicationListAdapter
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions
import com.rennonix.models.StartApplicationModel
import com.rennonix.models.StatesticCarouselModel

import org.json.JSONObject

/**
 * Implements StartupApplicationResponse so the worker started by each request method can hand
 * results back through the two overrides at the bottom. Both public flags must be set before the
 * view is created, because they are read from onViewCreated.
 */
class StartupApplicationFragment : Fragment(), StartupApplicationResponse {

    /**
     * The tile name does two jobs: it becomes the page title, and it is matched against strings to
     * pick the query. If it is null or matches no branch, no request is sent and the list stays
     * empty.
     */
    var redirectionTypeForApplication: StatesticCarouselModel? = null
    /**
     * When true, the status=8 nodal list is loaded instead of the tile-driven query, and the title
     * is replaced with a fixed text.
     */
    var isCameFromNodalRecallApplication: Boolean = false

    /**
     * Only the model for the current user type is filled, by byforgetDataToDisplay, and each is
     * read only by its own load*ToControl method.
     */
    var startupApplicationRequestResponseModel: StartupApplicationRequestResponseModel? = null
    var nodalInstituteApplicationRequestResponseModel: NodalInstituteApplicationRequestResponseModel? = null
    var otherInstituteCountRequestResponseModel: OtherInstitueCountRequestResponseModel? = null

    /**
     * One row list shared by all three load methods. It is cleared at the start of each load and
     * handed to the new adapter as the same instance.
     */
    var startupApplicationList: ArrayList<StartApplicationModel> = ArrayList()

    /**
     * Shown by every request method before the worker starts, and dismissed through its dialog in
     * both callbacks.
     */
    var progressbar: CustomProgressbar = CustomProgressbar()

    /**
     * Converts the parsed Gson JsonObject into whichever response model matches the user type.
     */
    var gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_startup_application, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this fragment reconfigures the toolbar
        // and fetches the list again.
        prerequisites()
    }

    /**
     * Adjusts the shared toolbar views that belong to the hosting activity. The cast means this
     * fragment must be hosted by DashboardActivity, or every line here throws ClassCastException.
     * The back button is routed to the activity's backButtonClicked.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text =
            redirectionTypeForApplication?.name
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }

        // Called after the title is set, so the recall branch can overwrite the tile name with its
        // own title.
        checkRedirection()
    }

    private fun checkRedirection() {
        if (isCameFromNodalRecallApplication) {
            // The request starts before the title change, but the result always arrives through
            // the callback, so the title is in place by the time the list is drawn.
            getNodalRecallApplication()
            (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text = "Recall Nodal Application"
        } else {
            getStartupApplication()
        }
    }

    /**
     * Queries the nodal institute list endpoint with status=8, the value the load methods label
     * "Recall". The response is decoded by user type, not by this request, so it is shown through
     * the model of whichever user is logged in.
     */
    private fun getNodalRecallApplication() {
        val webServiceAPI =
            WebServiceFunctions.urlNodalInstituteAppFormList + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&status=8&appNo=&schemeId="

        // The same pattern appears in every request method. When online, the progress dialog is
        // shown and the worker is started. When offline, only a toast appears: no dialog, no
        // request, and the current list is left untouched.
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            StartupApplicationWorker(this@StartupApplicationFragment).getApplicationListForUsers(
                webServiceAPI,
                requireContext()
            )
        } else {
            // The toast is posted to the main looper so it is shown on the UI thread.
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
     * Picks the request in two steps: first the user type, then the tile name within that type.
     * context?.let skips everything when the fragment is detached, and checkUserDetail must pass
     * before any request is made. For example, a startup user who tapped "Pending Applications"
     * reaches getPendingApplication, which sends status=2.
     */
    private fun getStartupApplication() {
        context?.let {
            if (CommonFunction().checkUserDetail(it)) {
                if (CommonFunction().getUserType(
                        requireContext()
                    ) == ConstantStrings.kUserTypeStartUp
                ) {
                    // Startup users are matched against literal English names, while the other
                    // user types are matched against string resources. A tile name that differs
                    // from these literals selects nothing.
                    if (redirectionTypeForApplication?.name == "Total Applications") {
                        getAllTotalApplication()
                    } else if (redirectionTypeForApplication?.name == "Pending Applications") {
                        getPendingApplication()
                    } else if (redirectionTypeForApplication?.name == "Approved Applications") {
                        getApprovedApplication()
                    } else if (redirectionTypeForApplication?.name == "Reject Applications") {
                        getRejectApplication()
                    }
                } else if (CommonFunction().getUserType(
                        requireContext()
                    ) == ConstantStrings.kUserTypeNodalInstitute
                ) {
                    // Each branch condition is a resource string compared for equality with the
                    // tile name. Inside the let block, context is non-null, so the toString call
                    // gives the resolved text. A name that equals none of them sends no request.
                    when (redirectionTypeForApplication?.name) {
                        context?.getString(R.string.dashboard_common_statestic_received_application)
                            .toString() -> {
                            getAllNodalInstituteReceivedApplication()
                        }
                        context?.getString(R.string.dashboard_common_statestic_approved_application)
                            .toString() -> {
                            getApprovedNodalInstituteReceivedApplication()
                        }
                        context?.getString(R.string.dashboard_common_statestic_rejected_application)
                            .toString() -> {
                            getRejectedNodalInstituteReceivedApplication()
                        }
                    }
                } else if (CommonFunction().getUserType(
                        requireContext()
                    ) == ConstantStrings.kUserTypeMentor
                ) {

                } else if (CommonFunction().getUserType(
                        requireContext()
                    ) == ConstantStrings.kUserTypeOtherInstitute
                ) {
                    // For other institutes, the "total" tile is matched against the innovator
                    // total-application string, while approved and rejected reuse the same common
                    // resources as the nodal branch.
                    when (redirectionTypeForApplication?.name) {
                        context?.getString(R.string.dashboard_innovator_total_application)
                            .toString() -> {
                            getOtherInstituteApplicationList()
                        }
                        context?.getString(R.string.dashboard_common_statestic_approved_application)
                            .toString() -> {
                            loadOtherInstituteApprovedApplication()
                        }
                        context?.getString(R.string.dashboard_common_statestic_rejected_application)
                            .toString() -> {
                            loadOtherInstituteRejectedApplication()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a blank status, unlike its siblings getPendingApplication (2), getApprovedApplication
     * (6) and getRejectApplication (7). The category, appNo and schemeId parameters are sent blank
     * in all four.
     */
    private fun getAllTotalApplication() {
        val webServiceAPI =
            WebServiceFunctions.urlApplicationFormsList + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&applicationCategoryId=&status=&appNo=&schemeId="

        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            StartupApplicationWorker(this@StartupApplicationFragment).getApplicationListForUsers(
                webServiceAPI,
                requireContext()
            )
        } else {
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
     * Turns startup-user items into rows with these fields: app number, department name, scheme
     * name, formatted createdAt, and status label. For example, an item with appNo "" and status 6
     * becomes a row whose number is the hash placeholder and whose status is "Approved". An item
     * with status 1 adds no row at all.
     */
    private fun loadApplicationToControl() {

        // Clearing first keeps a second response from appending to the rows of the first.
        startupApplicationList.clear()

        // Requires the parsed model and its items list to be non-null. The !! turns either case
        // into a NullPointerException before any UI work.
        if (startupApplicationRequestResponseModel?.items!!.size > 0) {
            for (i in startupApplicationRequestResponseModel?.items!!) {

                // A null or empty application number is shown as a fixed run of hash characters,
                // so the row still has a number column.
                val appNumber = if (!i.appNo.isNullOrEmpty()) {
                    i.appNo
                } else {
                    "#############"
                }

                var status = ""

                // Status 1 falls into this empty branch and is the only value that is excluded
                // from the list.
                if (i.status == 1) {

                } else {

                    // Here status 2 is labelled "InProgress", whereas the nodal and
                    // other-institute mappings call it "Confirmed". Any value outside 2..8 leaves
                    // the label empty, but the row is still added.
                    when (i.status) {
                        2 -> status = "InProgress"
                        3 -> status = "Recommended"
                        4 -> status = "NotRecommended"
                        5 -> status = "Forwarded"
                        6 -> status = "Approved"
                        7 -> status = "Rejected"
                        8 -> status = "Recall"
                    }


                    // Rows are added in response order, and that order is kept in the list.
                    startupApplicationList.add(
                        StartApplicationModel(
                            appNumber.toString(),
                            i.department.name,
                            i.scheme.name,
                            CommonFunction().convertStringToDateAndInString(
                                i.createdAt
                            ),
                            status
                        )
                    )
                }
            }
        }

        // The down-to-up layout animation is set again on each load, so the rows animate in each
        // time a response is bound.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_startup_application).layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_animation_down_to_up
        )

        // A fresh vertical LinearLayoutManager replaces the previous one on each load.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerview_startup_application).layoutManager =
            layoutManager

        // The no-data text and the adapter depend only on how many rows survived the status 1
        // filter, not on the raw item count. For example, three items that all have status 1 show
        // the no-data message.
        if (startupApplicationList.size > 0) {

            requireView().findViewById<TextView>(R.id.tv_startup_application_nodatafound).visibility =
                View.GONE
            // Each of the three load methods passes the same row list but its own closure object
            // to StartupApplicationListAdapter.
            requireView().findViewById<RecyclerView>(R.id.recyclerview_startup_application)?.adapter =
                StartupApplicationListAdapter(
                    startupApplicationList,
                    StartupApplicationFragmentLoadApplicationToControlClosure
                )

        } else {
            requireView().findViewById<TextView>(R.id.tv_startup_application_nodatafound).visibility =
                View.VISIBLE
        }
    }

    /**
     * The nodal-institute version of the row mapping. The second column holds the scheme name, the
     * third is left blank, and the date comes from updatedAt instead of createdAt. Status 2 is
     * labelled "Confirmed".
     */
    private fun loadNodalInstituteApplicationToControl() {

        // Same clearing rule as the startup mapping: rows from an earlier response are dropped
        // first.
        startupApplicationList.clear()

        if (nodalInstituteApplicationRequestResponseModel?.items!!.size > 0) {
            for (i in nodalInstituteApplicationRequestResponseModel?.items!!) {

                val appNumber = if (!i.appNo.isNullOrEmpty()) {
                    i.appNo
                } else {
                    "#############"
                }


                var status = ""

                // As in the other mappings, status 1 adds no row, and any code outside 2..8 adds a
                // row with an empty label.
                if (i.status == 1) {

                } else {

                    when (i.status) {
                        2 -> status = "Confirmed"
                        3 -> status = "Recommended"
                        4 -> status = "NotRecommended"
                        5 -> status = "Forwarded"
                        6 -> status = "Approved"
                        7 -> status = "Rejected"
                        8 -> status = "Recall"
                    }

                    startupApplicationList.add(
                        StartApplicationModel(
                            appNumber.toString(),
                            i.scheme.name,
                            "",
                            CommonFunction().convertStringToDateAndInString(
                                i.updatedAt
                            ),
                            status
                        )
                    )
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerview_startup_application).layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_animation_down_to_up
        )

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerview_startup_application).layoutManager =
            layoutManager

        // An empty result after filtering shows the no-data text and does not assign a new
        // adapter.
        if (startupApplicationList.size > 0) {

            requireView().findViewById<TextView>(R.id.tv_startup_application_nodatafound).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerview_startup_application)?.adapter =
                StartupApplicationListAdapter(
                    startupApplicationList,
                    StartupApplicationFragmentLoadNodalInstituteApplicationToControlClosure
                )

        } else {
            requireView().findViewById<TextView>(R.id.tv_startup_application_nodatafound).visibility =
                View.VISIBLE
        }
    }

    /**
     * Maps other-institute items with the same layout as the nodal mapping: scheme name, a blank
     * third column, updatedAt, and "Confirmed" for status 2. The only difference is that the items
     * come from OtherInstitueCountRequestResponseModel.
     */
    private fun loadOtherInstituteApplicationToControl() {

        startupApplicationList.clear()

        // Like the other loaders, this needs a non-null model with non-null items, or the !!
        // throws.
        if (otherInstituteCountRequestResponseModel?.items!!.size > 0) {
            for (i in otherInstituteCountRequestResponseModel?.items!!) {

                val appNumber = if (!i.appNo.isNullOrEmpty()) {
                    i.appNo
                } else {
                    "#############"
                }


                var status = ""

                println(i.status)

                // Status 1 is skipped here too, so the shown count can be lower than the number of
                // items returned.
                if (i.status == 1) {

                } else {

                    when (i.status) {
                        2 -> status = "Confirmed"
                        3 -> status = "Recommended"
                        4 -> status = "NotRecommended"
                        5 -> status = "Forwarded"
                        6 -> status = "Approved"
                        7 -> status = "Rejected"
                        8 -> status = "Recall"
                    }

                    startupApplicationList.add(
                        StartApplicationModel(
                            appNumber.toString(),
                            i.scheme.name,
                            "",
                            CommonFunction().convertStringToDateAndInString(
                                i.updatedAt
                            ),
                            status
                        )
                    )
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerview_startup_application).layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_animation_down_to_up
        )

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerview_startup_application).layoutManager =
            layoutManager

        // Chooses between the adapter and the no-data text on the filtered row count, as the other
        // loaders do.
        if (startupApplicationList.size > 0) {

            requireView().findViewById<TextView>(R.id.tv_startup_application_nodatafound).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerview_startup_application)?.adapter =
                StartupApplicationListAdapter(
                    startupApplicationList,
                    StartupApplicationFragmentLoadOtherInstituteApplicationToControlClosure
                )

        } else {
            requireView().findViewById<TextView>(R.id.tv_startup_application_nodatafound).visibility =
                View.VISIBLE
        }
    }

    /**
     * Status 2 is the value the startup mapping labels "InProgress". All other query parameters
     * match getAllTotalApplication.
     */
    private fun getPendingApplication() {
        val webServiceAPI =
            WebServiceFunctions.urlApplicationFormsList + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&applicationCategoryId=&status=2&appNo=&schemeId="

        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            StartupApplicationWorker(this@StartupApplicationFragment).getApplicationListForUsers(
                webServiceAPI,
                requireContext()
            )
        } else {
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
     * Status 6 is the code that every mapping labels "Approved".
     */
    private fun getApprovedApplication() {
        val webServiceAPI =
            WebServiceFunctions.urlApplicationFormsList + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&applicationCategoryId=&status=6&appNo=&schemeId="

        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            StartupApplicationWorker(this@StartupApplicationFragment).getApplicationListForUsers(
                webServiceAPI,
                requireContext()
            )
        } else {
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
     * Status 7 is the code that every mapping labels "Rejected".
     */
    private fun getRejectApplication() {
        val webServiceAPI =
            WebServiceFunctions.urlApplicationFormsList + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&applicationCategoryId=&status=7&appNo=&schemeId="

        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            StartupApplicationWorker(this@StartupApplicationFragment).getApplicationListForUsers(
                webServiceAPI,
                requireContext()
            )
        } else {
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
     * The nodal endpoint with a blank status. It is the nodal counterpart of
     * getAllTotalApplication, without the applicationCategoryId parameter.
     */
    private fun getAllNodalInstituteReceivedApplication() {
        val webServiceAPI =
            WebServiceFunctions.urlNodalInstituteAppFormList + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&status=&appNo=&schemeId="

        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            StartupApplicationWorker(this@StartupApplicationFragment).getApplicationListForUsers(
                webServiceAPI,
                requireContext()
            )
        } else {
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
     * The nodal endpoint filtered to status 6.
     */
    private fun getApprovedNodalInstituteReceivedApplication() {
        val webServiceAPI =
            WebServiceFunctions.urlNodalInstituteAppFormList + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&status=6&appNo=&schemeId="

        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            StartupApplicationWorker(this@StartupApplicationFragment).getApplicationListForUsers(
                webServiceAPI,
                requireContext()
            )
        } else {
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
     * The nodal endpoint filtered to status 7.
     */
    private fun getRejectedNodalInstituteReceivedApplication() {
        val webServiceAPI =
            WebServiceFunctions.urlNodalInstituteAppFormList + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&status=7&appNo=&schemeId="

        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            StartupApplicationWorker(this@StartupApplicationFragment).getApplicationListForUsers(
                webServiceAPI,
                requireContext()
            )
        } else {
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
     * Other-institute requests go to urlOtherInstituteDashboardCount with the same paging and
     * filter parameters as the nodal list. Here the status is blank.
     */
    private fun getOtherInstituteApplicationList() {
        val webServiceAPI =
            WebServiceFunctions.urlOtherInstituteDashboardCount + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&status=&appNo=&schemeId="

        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            StartupApplicationWorker(this@StartupApplicationFragment).getApplicationListForUsers(
                webServiceAPI,
                requireContext()
            )
        } else {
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
     * The other-institute endpoint filtered to status 6, chosen by the approved-application tile.
     */
    private fun loadOtherInstituteApprovedApplication() {
        val webServiceAPI =
            WebServiceFunctions.urlOtherInstituteDashboardCount + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&status=6&appNo=&schemeId="

        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            StartupApplicationWorker(this@StartupApplicationFragment).getApplicationListForUsers(
                webServiceAPI,
                requireContext()
            )
        } else {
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
     * The other-institute endpoint filtered to status 7, chosen by the rejected-application tile.
     */
    private fun loadOtherInstituteRejectedApplication() {
        val webServiceAPI =
            WebServiceFunctions.urlOtherInstituteDashboardCount + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&status=7&appNo=&schemeId="

        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            StartupApplicationWorker(this@StartupApplicationFragment).getApplicationListForUsers(
                webServiceAPI,
                requireContext()
            )
        } else {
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
     * Bridges org.json to Gson by turning the JSONObject into text and parsing it again. The user
     * type, read again here, picks the model and the loader, whichever request produced the
     * response. For a null response, Kotlin's toString gives "null", which parses to a non-object
     * element, and the cast below then throws ClassCastException.
     */
    private fun byforgetDataToDisplay(response: JSONObject?) {

        val jsonElement = JsonParser().parse(response.toString())
        // The cast requires the response root to be a JSON object.
        val jsonObject: JsonObject = jsonElement as JsonObject

        if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeStartUp) {
            startupApplicationRequestResponseModel = gson.fromJson(
                jsonObject,
                StartupApplicationRequestResponseModel::class.java
            )
            loadApplicationToControl()
        } else if (CommonFunction().getUserType(
                requireContext()
            ) == ConstantStrings.kUserTypeNodalInstitute
        ) {
            nodalInstituteApplicationRequestResponseModel = gson.fromJson(
                jsonObject,
                NodalInstituteApplicationRequestResponseModel::class.java
            )
            // The mentor branch below parses nothing and draws nothing, so for that user type a
            // successful response changes nothing on screen.
            loadNodalInstituteApplicationToControl()
        } else if (CommonFunction().getUserType(
                requireContext()
            ) == ConstantStrings.kUserTypeMentor
        ) {

        } else if (CommonFunction().getUserType(
                requireContext()
            ) == ConstantStrings.kUserTypeOtherInstitute
        ) {
            // Other institutes are decoded into the count model, whose items are then read by
            // loadOtherInstituteApplicationToControl.
            otherInstituteCountRequestResponseModel = gson.fromJson(
                jsonObject,
                OtherInstitueCountRequestResponseModel::class.java
            )
            loadOtherInstituteApplicationToControl()
        }
    }

    override fun onApplicationListRequestResponseSuccess(response: JSONObject?) {
        // Dismissing before the view check makes sure the dialog closes even when the response
        // arrives after the view is gone.
        progressbar.dialog.dismiss()
        // Returns early once the view is destroyed, because the loaders call requireView, which
        // would throw in that state.
        if (view == null) return
        println(response)
        byforgetDataToDisplay(response)
    }

    /**
     * On failure, only the dialog is closed. The list and the no-data text keep their previous
     * state, and the user sees no message here.
     */
    override fun onApplicationListResponseFailed(response: JSONObject?) {
        progressbar.dialog.dismiss()
        println(response)
    }
}
