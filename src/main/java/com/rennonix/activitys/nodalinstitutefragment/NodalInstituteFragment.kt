/*
 * Shows the nodal institute grid inside DashboardActivity. When the view is created it sets up the
 * dashboard toolbar for this page and, if the device is online, shows a progress dialog and asks
 * NodalInstituteWorker to fetch one page of institutes. The worker calls back through
 * NodalInstituteResponse. On success the JSON is mapped into
 * nodalInstituteListRequestResponseModel and the grid adapter is built from its items. The dialog
 * is dismissed on either outcome. Tapping a cell opens ProfileDetailFragment for that item on the
 * back stack.
 */
package com.rennonix.activitys.nodalinstitutefragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.nodalinstitutefragment.model.NodalInstituteListRequestResponseModel
import com.rennonix.activitys.profilefragment.ProfileDetailFragment
import com.rennonix.adapters.NodalInstituteListGridAdapter
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.enums.UserRedirectionType
import com.rennonix.commons.webservicefunctions.WebServiceFunctions
import com.rennonix.models.NodelInstitutesModel

import org.json.JSONObject

class NodalInstituteFragment : Fragment(), NodalInstituteResponse {

    /**
     * Cleared and refilled with five fixed entries on every setNodalInstituteList call, so
     * repeated responses never stack duplicates.
     */
    var userNodalInstituteList : ArrayList<NodelInstitutesModel> = arrayListOf()
    var adapter : NodalInstituteListGridAdapter? = null
    /**
     * Shown before the request is sent and dismissed through its dialog in both callbacks, so show
     * must run before either callback can fire.
     */
    var progressbar = CustomProgressbar()
    var gson : Gson = Gson()
    /**
     * Null until the first successful response; the grid adapter and the item click handler both
     * read its items list.
     */
    var nodalInstituteListRequestResponseModel : NodalInstituteListRequestResponseModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_nodal_institute, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    /**
     * The fragment must be hosted by DashboardActivity, since each step casts activity to it. The
     * toolbar is switched to this page's look before the list is requested: back arrow and profile
     * card shown, and logo, profile image, filter and right menu hidden.
     */
    private fun prerequisites () {
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text =
            resources.getText(R.string.page_title_nodalInstitutes)

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE

        // Back Button Event Handle
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        loadNodalInstituteListFromServer()
    }

    private fun setNodalInstituteList () {

        userNodalInstituteList.clear()

        userNodalInstituteList.add(
            NodelInstitutesModel(name = "Aashray - Promotion of Social Enterprises Foundation",
                image = R.drawable.ic_nodal_institute_logo_1, institute_constitution = "Ahmedabad",
                institute_address = "O/102 Nandanvan V, Nr. Prernatirth Derasar, Jodhpur Char Rasta, Ahmedabad-380015, Gujarat.",
                institute_contactno = "+079-26929827", institute_emailaddress = "info@aashrayincubator.org", institute_contactperson_name = "", institute_contactperson_email = "contact.one@mail.example", institute_contactperson_phone = "+079-26929827")
        )

        userNodalInstituteList.add(
            NodelInstitutesModel(name = "Centre for Innovation Incubation and Entrepreneurship",
                image = R.drawable.ic_nodal_institute_logo_2, institute_constitution = "Ahmedabad",
                institute_address = "IIM (New Campus), Vastrapur, Ahmedabad - 380015.",
                institute_contactno = "079 - 66324201", institute_emailaddress = "ciie@iima.ac.in", institute_contactperson_name = "", institute_contactperson_email = "", institute_contactperson_phone = "")
        )

        userNodalInstituteList.add(
            NodelInstitutesModel(name = "Dharmsinh Desai University (DDU)",
                image = R.drawable.ic_nodal_institute_logo_3, institute_constitution = "Nadiad",
                institute_address = "College Road, Nadiad 387 001, Gujarat, India",
                institute_contactno = "9000000001", institute_emailaddress = "contact.two@mail.example", institute_contactperson_name = "", institute_contactperson_email = "", institute_contactperson_phone = "")
        )

        userNodalInstituteList.add(
            NodelInstitutesModel(name = "Entrepreneurship Development Institute of India",
                image = R.drawable.ic_nodal_institute_logo_4, institute_constitution = "Gandhinagar",
                institute_address = "Near Bhat Village, Via Ahmedabad Airport & Indira Bridge, P.O Bhat - 382428 Gandhinagar.",
                institute_contactno = "(079) 23969159", institute_emailaddress = "contact.three@mail.example", institute_contactperson_name = "", institute_contactperson_email = "", institute_contactperson_phone = "")
        )

        userNodalInstituteList.add(
            NodelInstitutesModel(name = "Ganpat University",
                image = R.drawable.ic_nodal_institute_logo_5, institute_constitution = "",
                institute_address = "Ganpat Vidyanagar, Kherva, Ta & Dist.: Mehsana - 384012.",
                institute_contactno = "9000000002, 02762-286080", institute_emailaddress = "Head.ic@ganpatuniversity.ac.in", institute_contactperson_name = "", institute_contactperson_email = "", institute_contactperson_phone = "")
        )

        // The grid is only given an adapter when the response holds at least one item; with an
        // empty list the GridView is left untouched and keeps whatever it showed before.
        if (nodalInstituteListRequestResponseModel?.items?.size!! > 0) {
            // context?.let leaves adapter null if the fragment has been detached, and the grid
            // then gets no adapter.
            adapter = context?.let {
                NodalInstituteListGridAdapter(
                    it,
                    nodalInstituteListRequestResponseModel?.items!!.toMutableList()
                )
            }
            // The down-to-up layout animation is attached right after the adapter, so the cells
            // animate in when the grid lays them out.
            val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_down_to_up)
            requireView().findViewById<GridView>(R.id.gridview_nodalinstitute).adapter = adapter
            requireView().findViewById<GridView>(R.id.gridview_nodalinstitute).layoutAnimation = controller

            // On Item Click listener Event
            requireView().findViewById<GridView>(R.id.gridview_nodalinstitute).onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                   val fragment = ProfileDetailFragment()
                    fragment.redirectionType = UserRedirectionType.NodalInstitute.name
                    // position indexes the same items list the adapter was built from, so cell 3
                    // opens the fourth institute in response order.
                    fragment.nodalInstituteModel = nodalInstituteListRequestResponseModel?.items!![position]
                    // Replacing R.id.main and adding the transaction to the back stack lets the
                    // back button return to this grid.
                    fragmentManager?.beginTransaction()?.replace(R.id.main, fragment)
                        ?.addToBackStack("ProfileDetailFragment")?.commit()
                    println("Positions : $position")
            }
        }
    }

    private fun loadNodalInstituteListFromServer () {
        var apiURL = WebServiceFunctions.urlNodalInstituteList

        // Example: with kPage 1 and kPageSize 10 the suffix reads
        // page=1&pageSize=10&sort=createdAt&sortDir=Descending&title=. This asks for the
        // newest-created institutes first with an empty title filter, so the base URL must already
        // end where query parameters can follow.
        apiURL += "page="+ConstantStrings.kPage+"&pageSize="+ConstantStrings.kPageSize+"&sort=createdAt&sortDir=Descending&title="
        // When offline, no progress dialog is shown and no request is made; the toast is posted to
        // the main looper so it appears on the UI thread.
        if (CommonFunction().isOnline()) {
            progressbar.show(
                context,
                getString(R.string.msgProgressBarPleaseWait)
            )

            // The worker keeps this fragment as its callback, so results come back into the two
            // NodalInstituteResponse methods below.
            val worker = NodalInstituteWorker(this)
            worker.getNodalInstituteList(apiURL, requireContext())
        } else {
            val mainHandler = Handler(Looper.getMainLooper())
            val runnable = Runnable {
                Toast.makeText(
                    context,
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
            mainHandler.post(runnable)
        }
    }

    override fun onNodalListRequestResponseSuccess(response: JSONObject) {
        // The dialog is dismissed before the view check so it never stays open when the reply
        // arrives after the view is gone; without the return, requireView in setNodalInstituteList
        // would throw.
        progressbar.dialog.dismiss()
        if (view == null) return
        println(response)
        var jsonParser : JsonParser = JsonParser()
        // The org.json object is turned into text and reparsed as a Gson JsonObject so Gson can
        // map it onto the response model.
        var jsonObject : JsonObject = jsonParser.parse(response.toString()) as JsonObject
        nodalInstituteListRequestResponseModel = gson.fromJson(jsonObject, NodalInstituteListRequestResponseModel::class.java)
        setNodalInstituteList()
    }

    /**
     * Failure only closes the dialog and logs the error body; the grid keeps its earlier content
     * and no message is shown.
     */
    override fun onNodalListResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response)
    }
}
