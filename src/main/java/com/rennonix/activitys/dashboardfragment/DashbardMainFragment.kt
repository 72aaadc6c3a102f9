/*
 * Builds the home dashboard and chooses its content from the stored user type: guest, start-up,
 * mentor, nodal institute or other institute. setPrerequisitesControl sets which sections are
 * visible and starts one count request through DashboardMainWorker. The worker answers through the
 * DashboardMainFragmentResponse callbacks at the end of the class. Those callbacks parse the JSON
 * with Gson, store the model in a field, draw horizontal stat cards, and then chain the next
 * request, first latest news and then policies. One CustomProgressbar is shown before each request
 * and dismissed first in each callback. Menu and card taps replace the fragment in R.id.main and
 * add it to the back stack.
 */
package com.rennonix.activitys.dashboardfragment

import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rennonix.R
import com.rennonix.activitys.assistancetostartup.AssistanceToStartupFragment
import com.rennonix.activitys.chatwithexpertfragment.ChatwithexpertFragment
import com.rennonix.activitys.dashboardfragment.model.DashboardAllUserCountDashletModel
import com.rennonix.activitys.dashboardfragment.model.dashboardcountstartup.DashboardStartUpCountModel
import com.rennonix.activitys.dashboardfragment.model.dashboardmentorcountdashletmodel.DashboardMentorCountDashletModel
import com.rennonix.activitys.dashboardfragment.model.dashboardnodalinstitutecountdashletmodel.DashboardNodalCountDashletModel
import com.rennonix.activitys.dashboardfragment.model.latestnews.LatestNewsRequestResponseModel
import com.rennonix.activitys.dashboardfragment.model.latestnews.LatestNewsResponseItemModel
import com.rennonix.activitys.dashboardfragment.model.policiesrequestresponsemodel.PoliciesRequestResponseModel
import com.rennonix.activitys.eventsactivityfragment.EventsActivityFragment
import com.rennonix.activitys.grievancelistfragment.GrienvanceListFragment
import com.rennonix.activitys.knowyourapprovalfragment.KnowYourApprovalFragment
import com.rennonix.activitys.login.models.UserLoginDetailRequestResponseModel
import com.rennonix.activitys.mentorslistfragment.MentorsListFragment
import com.rennonix.activitys.nodalinstitutefragment.NodalInstituteFragment
import com.rennonix.activitys.policiesinnovatorfragment.InnovatorPoliciesFragment
import com.rennonix.activitys.policiesnodalInstitutefragment.PoliciesNodalInstituteStattesticFragment
import com.rennonix.activitys.raiseagrievancefragment.RaiseAGrievance
import com.rennonix.activitys.slecminutesfragment.SLECMinutesFragment
import com.rennonix.activitys.startupapplicationfragment.StartupApplicationFragment
import com.rennonix.activitys.startuplistfragments.StartupListFragment
import com.rennonix.activitys.startupmeetingfragment.StartupMeetingListFragment
import com.rennonix.adapters.DashboardAssistanceAdapter
import com.rennonix.adapters.DashboardBannerAdapter
import com.rennonix.adapters.DashboardListMenuAdapter
import com.rennonix.adapters.DashboardPoliciesListAdapter
import com.rennonix.adapters.DashboardUserMenuAdapter
import com.rennonix.adapters.GrievanceAdepterOnClick
import com.rennonix.adapters.dashboard.DashboardStatesticAdapter
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions
import com.rennonix.models.AssistanceModel
import com.rennonix.models.HomePageMenuClass
import com.rennonix.models.PoliciesModel
import com.rennonix.models.SchemesModel
import com.rennonix.models.StatesticCarouselModel
import com.rennonix.models.UserHomeMenuModel

import org.json.JSONArray
import org.json.JSONObject

/**
 * This one instance plays two roles: it is passed to DashboardMainWorker as the response receiver
 * and to DashboardListMenuAdapter as the GrievanceAdepterOnClick listener.
 */
class DashbardMainFragment : Fragment(), GrievanceAdepterOnClick, DashboardMainFragmentResponse {

    var adapterList: DashboardListMenuAdapter? = null

    var recycler_dashboard_banner: RecyclerView? = null
    var adapter: DashboardAssistanceAdapter? = null

    private var hasNextPage = true

    val TAG: String = this.javaClass.name
    /**
     * Only loadOtherInstituteStatestic sets this to true, and it does so before its request.
     * onDashboardNodalInstituteCountRequestResponseSuccess reads it to tell the two institute
     * requests apart, because both go through getDashboardCountForNodalInstitute and end in the
     * same callback. Nothing in this class sets it back to false.
     */
    var isOtherInstitute: Boolean = false


    // Models Var
    var policiesList: ArrayList<PoliciesModel> = ArrayList()
    /**
     * Each count model stays null until its success callback parses a response. While the model is
     * null, the start-up, nodal and other-institute renderers draw nothing, and the mentor
     * renderer draws zeros.
     */
    var startUpUserDashboardCount: DashboardStartUpCountModel? = null
    var mentorDashboardCountModel: DashboardMentorCountDashletModel? = null
    var nodalInstituteDashboardCountModel: DashboardNodalCountDashletModel? = null
    /**
     * Holds drawable resource IDs written as decimal strings, not URLs. loaddashboardbanner clears
     * and refills it on every call.
     */
    var arrayBannerList: ArrayList<String> = ArrayList()

    var allUserDashboardCountModel: DashboardAllUserCountDashletModel? = null
    /**
     * Filled by onDashboardTopNewsRequestResponseSuccess and read only by setUpLatestNews, which
     * needs its items to be non-null.
     */
    var allUserLatestNewsRequestResponseModel: LatestNewsRequestResponseModel? = null

    // ArrayList
    var categoryList: ArrayList<HomePageMenuClass> = ArrayList()
    /**
     * The four menu loaders share this list. Each one clears it and refills it, so the last loader
     * called decides the top menu. The labels stored here are the exact keys that onOtherMenuClick
     * compares against.
     */
    var topMenuList: ArrayList<HomePageMenuClass> = ArrayList()
    var userHomeMenuList: ArrayList<UserHomeMenuModel> = ArrayList()
    var assistanceList: ArrayList<AssistanceModel> = ArrayList()
    var aboutSchemesList: ArrayList<SchemesModel> = ArrayList()

    /**
     * One dialog serves every request. show is called before each worker call, and every callback
     * dismisses dialog before its view-null check, so the dialog closes even when the view is
     * already gone.
     */
    var progressbar: CustomProgressbar = CustomProgressbar()
    var gson: Gson = Gson()




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_dashboard_main1, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because setPrerequisitesControl and the methods it
        // calls look up child views with requireView().
        setPrerequisitesControl()


    }
    fun name(){
        println("Called Logout method");
    }
    private fun setPrerequisitesControl() {

        // When a user detail is stored, the user type selects one of four branches. A type that
        // matches none of them leaves section visibility as the layout defines it, and the profile
        // load and banner below still run. When no user detail is stored, the guest dashboard
        // loads and the login frame becomes visible.
        if (context != null && CommonFunction().checkUserDetail(requireContext())) {

            println(CommonFunction().getUserType(requireContext()))

            // Start-up users hide the login frame and the user menu row but keep latest updates
            // and policies visible. The count request starts before the menu is drawn, and its
            // callback later requests the news feed.
            if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeStartUp) {
                // Load Innovator Data

                loadStartUpCompanyStatestic()
                loadStartUpCompanyMenu()

                requireView().findViewById<FrameLayout>(R.id.framelayout_home_login).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.linearlayout_user_dashboard_menu).visibility = View.GONE

            } else if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeMentor) {
                // Load Mentors Statestic
                requireView().findViewById<FrameLayout>(R.id.framelayout_home_login).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.linearlayout_user_dashboard_menu).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.linearlayout_home_latestupdates).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.linearlayout_home_policies).visibility = View.GONE

                // Mentors see only stat cards and the top menu. The mentor count callback always
                // draws four meeting cards, even for an empty response.
                loadMentorsStatestic()
                loadMentorsMenu()

            } else if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeNodalInstitute) {
                // Load User Dashboard

                requireView().findViewById<FrameLayout>(R.id.framelayout_home_login).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.linearlayout_user_dashboard_menu).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.linearlayout_home_latestupdates).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.linearlayout_home_policies).visibility = View.VISIBLE

                // Only the nodal branch makes the policies section visible here. Its count
                // callback then calls getStartupPoliciesFromServer to fill that section.
                loadNodalInstituteMenu()
                loadNodelInstituteStatestic()

            } else if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeOtherInstitute) {
                // Load User Dashboard

                requireView().findViewById<FrameLayout>(R.id.framelayout_home_login).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.linearlayout_user_dashboard_menu).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.linearlayout_home_latestupdates).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.linearlayout_home_policies).visibility = View.GONE

                // loadOtherInstituteStatestic sets isOtherInstitute and then reuses the nodal
                // request path. The shared callback therefore draws the other-institute cards and
                // does not fetch policies.
                loadOtherInstituteMenu()
                loadOtherInstituteStatestic()

            }

        } else {
            // Load Dashboard Guest User
            loadOverallStatestic()
            requireView().findViewById<FrameLayout>(R.id.framelayout_home_login).visibility = View.VISIBLE
        }

        if (CommonFunction().checkUserDetail(requireContext())) {
            // AsyncTask.execute runs loadUserProfile on a background executor, so that method must
            // not touch views directly. The Toast in its offline branch is posted to the main
            // looper for this reason.
            AsyncTask.execute {
                loadUserProfile()
            }
        }

        // Runs after every branch, logged in or not, so the banner carousel is always set up.
        setUpControl()

    }


    private fun setUpControl() {


        // Dashboard Banner Setup
        recycler_dashboard_banner = view?.findViewById(R.id.recycler_dashboard_banner)

        // The banner RecyclerView is looked up through the nullable view. If it is missing,
        // recycler_dashboard_banner stays null and the ?. assignments here and in
        // loaddashboardbanner do nothing.
        val layoutManagerBanners = LinearLayoutManager(activity)
        layoutManagerBanners.orientation = LinearLayoutManager.HORIZONTAL
        recycler_dashboard_banner?.layoutManager = layoutManagerBanners

        loaddashboardbanner()


    }
    /**
     * Fetches the logged-in user's profile using the bearer token from CommonFunction. The parsed
     * model is stored in ConstantStrings.userBasicProfileDetails for other screens; nothing on
     * this screen is redrawn from it.
     */
    private fun loadUserProfile() {

        if (CommonFunction().isOnline()) {

            // The tag "requestUserProfileDetail" lets AndroidNetworking cancel this request by
            // tag. The Authorization header carries the value built by
            // getBearerTokenToPostToServer.
            AndroidNetworking.get(WebServiceFunctions.urlUserProfileDetails)
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(requireContext()))
                .setTag("requestUserProfileDetail")
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        println("Info::::: $response")
                        val jsonParser = JsonParser()
                        // Converts the org.json object into a Gson tree by writing it to text and
                        // parsing it again. It then maps the tree onto
                        // UserLoginDetailRequestResponseModel. The cast throws if the body is not
                        // a JSON object.
                        val gsonObject: JsonObject =
                            jsonParser.parse(response.toString()) as JsonObject
                        ConstantStrings.userBasicProfileDetails =
                        gson.fromJson(gsonObject,  UserLoginDetailRequestResponseModel::class.java)
                        println(ConstantStrings.userBasicProfileDetails)


                    }

                    override fun onError(error: ANError) {
                        // handle error
                        if (view == null) return
                        // The view check above stops the dialog once the screen is gone. Otherwise
                        // the message extracted from the error body is used, and if
                        // messageFromErrorBody returns null, the generic connection-error string
                        // is shown instead.
                        var emessage =
                            CommonFunction().messageFromErrorBody(error.errorBody)
                                ?: resources.getString(R.string.msgInterNetConnectionError)

                        CommonFunction().callAlertDialog(
                            requireContext(),
                            resources.getString(R.string.app_name),
                            emessage
                        )


                    }
                })
        } else {

            // Runs on a background thread, so the toast is posted to the main looper
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    requireContext(), resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
    }
/*  MENU TAP */

private  fun loadStartUpCompanyMenu() {
    // The start-up menu has eight entries in display order. onOtherMenuClick matches each label
    // character for character, and a label with no match falls through to the chat screen.
    topMenuList.clear()
    topMenuList.add(HomePageMenuClass("Events", R.drawable.ic_f_event, ""))
    topMenuList.add(
        HomePageMenuClass(
            "Policies",
            R.drawable.ic_f_policies,
            ""
        )
    )
    topMenuList.add(
        HomePageMenuClass(
            "Nodal Institues", R.drawable
                .ic_f_nodalinsttitute, ""
        )
    )
    topMenuList.add(HomePageMenuClass("Innovators", R.drawable.ic_f_innovation, ""))
    topMenuList.add(HomePageMenuClass("Mentors", R.drawable.ic_f_mentor, ""))
    topMenuList.add(
        HomePageMenuClass(
            "Meeting",
            R.drawable.ic_meeting,
            ""
        )
    )
    topMenuList.add(HomePageMenuClass("Chat with expert", R.drawable.ic_f_chat, ""))
    topMenuList.add(HomePageMenuClass("Know your approval", R.drawable.ic_scheme, ""))
    // Assigns a new adapter built from the refilled list instead of notifying an existing one.
    setTopHomeMenu()
}

private  fun loadMentorsMenu() {
    // The mentor menu has five entries. "Meeting" opens the same StartupMeetingListFragment as for
    // start-ups, because onOtherMenuClick dispatches only on the label, not on the icon or the
    // user type.
    topMenuList.clear()
    topMenuList.add(HomePageMenuClass("Meeting", R.drawable.ic_f_mentor, ""))
    topMenuList.add(
        HomePageMenuClass(
            "Nodal Institues", R.drawable
                .ic_f_nodalinsttitute, ""
        )
    )
    topMenuList.add(HomePageMenuClass("Innovators", R.drawable.ic_f_innovation, ""))
    topMenuList.add(HomePageMenuClass("Mentors", R.drawable.ic_f_mentor, ""))
    topMenuList.add(HomePageMenuClass("Know your approval", R.drawable.ic_scheme, ""))
    setTopHomeMenu()
}

private  fun loadNodalInstituteMenu() {
    // The nodal menu has nine entries. Its three extra ic_scheme entries are the only ones that
    // set a flag on the target fragment when tapped in onOtherMenuClick.
    topMenuList.clear()
    topMenuList.add(HomePageMenuClass("Events", R.drawable.ic_f_event, ""))
    topMenuList.add(
        HomePageMenuClass(
            "Policies",
            R.drawable.ic_f_policies,
            ""
        )
    )
    topMenuList.add(
        HomePageMenuClass(
            "Nodal Institues", R.drawable
                .ic_f_nodalinsttitute, ""
        )
    )
    topMenuList.add(HomePageMenuClass("Innovators", R.drawable.ic_f_innovation, ""))
    topMenuList.add(HomePageMenuClass("Mentors", R.drawable.ic_f_mentor, ""))
    topMenuList.add(HomePageMenuClass("Assistance to Startup", R.drawable.ic_scheme, ""))
    topMenuList.add(HomePageMenuClass("Startup Recall Applications", R.drawable.ic_scheme, ""))
    topMenuList.add(HomePageMenuClass("Recall Nodal Application", R.drawable.ic_scheme, ""))
    topMenuList.add(HomePageMenuClass("Know your approval", R.drawable.ic_scheme, ""))
    setTopHomeMenu()
}

private  fun loadOtherInstituteMenu() {
    // The other-institute menu has five entries and, unlike the start-up and nodal menus, no
    // Events entry.
    topMenuList.clear()
    topMenuList.add(
        HomePageMenuClass(
            "Policies",
            R.drawable.ic_f_policies,
            ""
        )
    )
    topMenuList.add(
        HomePageMenuClass(
            "Nodal Institues", R.drawable
                .ic_f_nodalinsttitute, ""
        )
    )
    topMenuList.add(HomePageMenuClass("Innovators", R.drawable.ic_f_innovation, ""))
    topMenuList.add(HomePageMenuClass("Mentors", R.drawable.ic_f_mentor, ""))
    topMenuList.add(HomePageMenuClass("Know your approval", R.drawable.ic_scheme, ""))
    setTopHomeMenu()
}

private  fun setupNodalInstituteMenu() {

    userHomeMenuList.clear()
    userHomeMenuList.add(
        UserHomeMenuModel(
            "Total Events",
            "5"
        )
    )
    userHomeMenuList.add(
        UserHomeMenuModel(
            "Upcoming Events",
            "0"
        )
    )
    val layoutManager = LinearLayoutManager(activity)
    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
    requireView().findViewById<RecyclerView>(R.id.recycler_user_menu).layoutManager =
        layoutManager
    requireView().findViewById<RecyclerView>(R.id.recycler_user_menu).itemAnimator =
        DefaultItemAnimator()
    requireView().findViewById<RecyclerView>(R.id.recycler_user_menu)?.adapter =
        DashboardUserMenuAdapter(
            userHomeMenuList
        ) { }
}

/**
 * Gives the top menu a fresh horizontal LinearLayoutManager and animator on each call. It then
 * assigns a new DashboardListMenuAdapter over topMenuList and passes this fragment, which
 * implements GrievanceAdepterOnClick, as the second argument.
 */
private fun setTopHomeMenu(){
    val layoutManager = LinearLayoutManager(activity)
    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
    requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_top_menu).layoutManager =
        layoutManager
    requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_top_menu).itemAnimator =
        DefaultItemAnimator()



    requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_top_menu)?.adapter =
        DashboardListMenuAdapter(topMenuList,this@DashbardMainFragment)

}



    // Fixed policy list shown to start-up users
    private  fun setupStartupPoliciesSlider() {

        // Clears the shared policiesList first, so repeated calls rebuild the four fixed entries
        // instead of appending duplicates.
        policiesList.clear()
        // Each link is serverURL followed by a fixed path, so the entries follow whichever host
        // WebServiceFunctions points at.
        policiesList.add(
            PoliciesModel(
                "Scheme for assistance for Startups/Innovation – Gujarat Industrial Policy 2020",
                WebServiceFunctions.serverURL + "/files/2020/11/67fa51ad-d410-49be-8ff3-f93adc784118_13-GR_02092020.pdf"
            )
        )
        policiesList.add(
            PoliciesModel(
                "Student Startup and Innovation Policy (SSIP) (2017-21)",
                WebServiceFunctions.serverURL + "/files/2020/11/5aab2b79-a860-48fd-92fe-dfda98545927_2.pdf"
            )
        )
        policiesList.add(
            PoliciesModel(
                "Scheme of assistance for Incubators and Start-ups under Electronics & IT/ITeS Start-up Policy for the State of Gujarat (2016-21)",
                WebServiceFunctions.serverURL + "/files/2020/11/cc55de12-0d26-420f-8df6-93468fb82949_1.pdf"
            )
        )
        policiesList.add(
            PoliciesModel(
                "Scheme of assistance for Biotechnology (BT) Industry Under Gujarat State Biotechnology Policy (2016-21)",
                WebServiceFunctions.serverURL + "/files/2020/11/e03d3c2b-407a-41f4-ac82-bafde4aa9636_3.pdf"
            )
        )
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_policies).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_policies)
            .itemAnimator = DefaultItemAnimator()
        // A tap gives the chosen PoliciesModel to a new PoliciesNodalInstituteStattesticFragment
        // through policiemodel before the transaction. fragmentManager is nullable, so while this
        // fragment is detached the ?. chain skips navigation without any message.
        requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_policies)
            ?.adapter = DashboardPoliciesListAdapter(
            policiesList
        ) { itemDto ->
            // Call the Startup Policies List
            val policiesNodalInstituteStattesticFragment = PoliciesNodalInstituteStattesticFragment()
            policiesNodalInstituteStattesticFragment.policiemodel = itemDto

            fragmentManager
                ?.beginTransaction()
                ?.replace(
                    R.id.main, policiesNodalInstituteStattesticFragment
                )?.addToBackStack("PoliciesViewFragment")?.commit()
        }





    }

    // Nodal Institute Policies Slider
    private fun setupPoliciesStatesticSlider() {

        // Clears policiesList before reading the cached server response. If the item count is
        // zero, no adapter is assigned, and whatever adapter the RecyclerView already had stays in
        // place.
        policiesList.clear()

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_policies).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_policies).itemAnimator =
            DefaultItemAnimator()

        // ConstantStrings.policiesListRequestResponseModel and its items must both be non-null,
        // because the !! on the size throws otherwise.
        // onDashboardGetPoliciesListRequestResponseSuccess stores that model just before calling
        // this method.
        var totalItems = ConstantStrings.policiesListRequestResponseModel?.items?.size

        if (totalItems!! > 0) {

            for (data in ConstantStrings.policiesListRequestResponseModel?.items!!) {
                // Titles are kept as returned, and each url is appended to serverURL. For example,
                // a url of "/files/x.pdf" becomes serverURL + "/files/x.pdf".
                policiesList.add(
                    PoliciesModel(
                        data.title,
                        WebServiceFunctions.serverURL + data.url
                    )
                )
            }



            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_policies)?.adapter =
                DashboardPoliciesListAdapter(
                    policiesList
                ) { itemDto ->
                    // Call the Startup Policies List
                    val policiesNodalInstituteStattesticFragment =
                        PoliciesNodalInstituteStattesticFragment()

                    // Every branch of this chain, including the final else, sets policiemodel to
                    // the tapped item and opens the same fragment under the same back-stack name.
                    // The menu_name tests therefore do not change where a tap leads.
                    if (itemDto.menu_name == "Biotech Mission Policy") {

                        policiesNodalInstituteStattesticFragment.policiemodel = itemDto

                        fragmentManager
                            ?.beginTransaction()
                            ?.replace(
                                R.id.main, policiesNodalInstituteStattesticFragment
                            )?.addToBackStack("PoliciesViewFragment")?.commit()
                    } else if (itemDto.menu_name == "Student Startup Innovation Policy") {
                        policiesNodalInstituteStattesticFragment.policiemodel = itemDto

                        fragmentManager
                            ?.beginTransaction()
                            ?.replace(
                                R.id.main, policiesNodalInstituteStattesticFragment
                            )?.addToBackStack("PoliciesViewFragment")?.commit()
                    } else if (itemDto.menu_name == "IT & ITes & Electronic Startups Policy by Department of" + "Science and Technology") {
                        policiesNodalInstituteStattesticFragment.policiemodel = itemDto

                        fragmentManager
                            ?.beginTransaction()
                            ?.replace(
                                R.id.main, policiesNodalInstituteStattesticFragment
                            )?.addToBackStack("PoliciesViewFragment")?.commit()
                    } else if (itemDto.menu_name == "Assistance for start ups - Innovation") {
                        policiesNodalInstituteStattesticFragment.policiemodel = itemDto

                        fragmentManager
                            ?.beginTransaction()
                            ?.replace(
                                R.id.main, policiesNodalInstituteStattesticFragment
                            )?.addToBackStack("PoliciesViewFragment")?.commit()
                    } else if (itemDto.menu_name == "Assistance for Research & Development Activities") {
                        policiesNodalInstituteStattesticFragment.policiemodel = itemDto

                        fragmentManager
                            ?.beginTransaction()
                            ?.replace(
                                R.id.main, policiesNodalInstituteStattesticFragment
                            )?.addToBackStack("PoliciesViewFragment")?.commit()
                    } else if (itemDto.menu_name == "Assistance to Micro, Small and Medium Enterprises") {
                        policiesNodalInstituteStattesticFragment.policiemodel = itemDto

                        fragmentManager
                            ?.beginTransaction()
                            ?.replace(
                                R.id.main, policiesNodalInstituteStattesticFragment
                            )?.addToBackStack("PoliciesViewFragment")?.commit()
                    } else {
                        policiesNodalInstituteStattesticFragment.policiemodel = itemDto

                        fragmentManager
                            ?.beginTransaction()
                            ?.replace(
                                R.id.main, policiesNodalInstituteStattesticFragment
                            )?.addToBackStack("PoliciesViewFragment")?.commit()
                    }


                }

        }

    }

    private fun onUserDashboardStatesticSelection(itemModel: StatesticCarouselModel) {

        val startupApplicationFragment = StartupApplicationFragment()

        if (itemModel.name == "Total Applications") {
            startupApplicationFragment.redirectionTypeForApplication = itemModel
        } else if (itemModel.name == "Pending Applications") {
            startupApplicationFragment.redirectionTypeForApplication = itemModel
        } else if (itemModel.name == "Approved Applications") {
            startupApplicationFragment.redirectionTypeForApplication = itemModel
        } else if (itemModel.name == "Rejected Applications") {
            startupApplicationFragment.redirectionTypeForApplication = itemModel
        }

        fragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.main, startupApplicationFragment
            )?.addToBackStack("StartupApplicationFragment")?.commit()

    }

    /*
       // ********                        // ********
       // ********     SERVER CALLING     // ********
       // ********                        // ********
            */

    private fun loadOverallStatestic() {

        // Entry point for guests: requests the overall counts.
        // onDashboardCountRequestResponseSuccess then requests the news feed and, for guests, the
        // policy list. When offline, only a toast appears and no later section loads.
        if (CommonFunction().isOnline()) {

            // The dialog shown here is dismissed by onDashboardCountRequestResponseSuccess or
            // onDashboardCountResponseFailed.
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            DashboardMainWorker(this).getDashboardCount(
                WebServiceFunctions.urlHomeCount,
                requireContext()
            )

        } else {

            // Posting queues the toast on the main looper instead of showing it inline. This
            // method is reached from onViewCreated on the main thread.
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
     * Draws three cards (mentors, start-ups, incubators) with ids 1 to 3, and the tap handler does
     * nothing. Counts become text through toString, so a totalMentors of 12 shows as "12". Nothing
     * is drawn while the model is null.
     */
    private fun loadAllUserDashboardCounts() {

        if (allUserDashboardCountModel != null) {

            // This local list shadows the categoryList field of the same name; the field is not
            // touched here.
            val categoryList = ArrayList<StatesticCarouselModel>()

            // context?.getString(...).toString() turns a null context into the text "null" instead
            // of failing.
            categoryList.add(
                StatesticCarouselModel(
                    1, context?.getString(R.string.dashboard_common_statestic_mentors).toString(),
                    allUserDashboardCountModel!!.totalMentors.toString(), R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    2, context?.getString(R.string.dashboard_common_statestic_startups).toString(),
                    allUserDashboardCountModel!!.totalStartup.toString(), R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    3, context?.getString(R.string.dashboard_common_statestic_incubators).toString(),
                    allUserDashboardCountModel!!.totalIncubators.toString(), R.drawable.ic_f_registreration
                )
            )


            // The layout manager, animator and a new adapter are set on every call, so each
            // response redraws the cards from scratch.
            val layoutManager = LinearLayoutManager(this.requireContext())
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.itemAnimator = DefaultItemAnimator()
            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.adapter = DashboardStatesticAdapter(categoryList, { })


        }

    }
    /**
     * Draws four application cards with ids 1 to 4 from the start-up count model, and only when
     * that model has been parsed.
     */
    private fun loadStartUpUserDashboardCounts() {

        if (startUpUserDashboardCount != null) {

            val categoryList = ArrayList<StatesticCarouselModel>()

            categoryList.add(
                StatesticCarouselModel(
                    1,
                    context?.getString(R.string.dashboard_innovator_total_application)
                        .toString(),
                    startUpUserDashboardCount!!.totalApplication.toString(),
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    2,
                    context?.getString(R.string.dashboard_innovator_pending_application)
                        .toString(),
                    startUpUserDashboardCount!!.pendingApplication.toString(),
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    3,
                    context?.getString(R.string.dashboard_innovator_approved_application)
                        .toString(),
                    startUpUserDashboardCount!!.approvedApplication.toString(),
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    4,
                    context?.getString(R.string.dashboard_innovator_rejected_application)
                        .toString(),
                    startUpUserDashboardCount!!.rejectedApplication.toString(),
                    R.drawable.ic_f_registreration
                )
            )


            val layoutManager = LinearLayoutManager(this.requireContext())
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.layoutManager =
                layoutManager
            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.itemAnimator =
                DefaultItemAnimator()
            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.adapter =
                DashboardStatesticAdapter(categoryList, { itemDto ->

                    if (itemDto.name == context?.getString(R.string.dashboard_common_statestic_panding_application)
                            .toString()
                    ) {
                        CommonFunction().callAlertDialog(
                            requireContext(),
                            getString(R.string.app_name_cap_small),
                            getString(R.string.msgWebSiteVisitAlert)
                        )
                    } else {
                        val startupApplicationFragment = StartupApplicationFragment()
                        startupApplicationFragment.redirectionTypeForApplication = itemDto
                        fragmentManager
                            ?.beginTransaction()
                            ?.replace(
                                R.id.main, startupApplicationFragment
                            )?.addToBackStack("StartupApplicationFragment")?.commit()
                    }


                })


        }

    }
    /**
     * Requests the start-up counts. The success callback draws the four cards and then requests
     * the news feed; a failure only closes the dialog.
     */
    private fun loadStartUpCompanyStatestic() {

        if (CommonFunction().isOnline()) {

            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            DashboardMainWorker(this).getDashboardCountForUsers(
                WebServiceFunctions.urlDashboardUserCount,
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
    private fun loadLatestNewsForAllUser() {


        // Appends page and pageSize query pairs to urlAllUserTopNews. For example, a page of 1 and
        // a size of 10 would make the URL end in "page=1&pageSize=10".
        val strURL = WebServiceFunctions.urlAllUserTopNews + "page=" +
                ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize
        if (CommonFunction().isOnline()) {

            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            DashboardMainWorker(this).getDashboardLatestNews(strURL, requireContext())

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
     * The news model and its items must be non-null, because the !! throws otherwise. The method
     * builds one HTML string: an upward-scrolling marquee containing a list with one entry per
     * item, in response order.
     */
    private fun setUpLatestNews() {

        var listItems = allUserLatestNewsRequestResponseModel?.items!!

        var finalString: String
        finalString = "<html><marquee behavior='scroll' direction = 'up' loop='INFINITE' scrolldelay='400' height= '70px'><h5><ul>"

        for (model: LatestNewsResponseItemModel in listItems) {

            println("Response news Item: ${model.content}")
            // Each item's content is inserted as-is, so any markup inside it is rendered. For
            // example, items "A" and "B" give
            // ...<ul><li>A</li><li>B</li></ul></h5></marquee></html>.
            finalString += "<li>${model.content}</li>"

        }

        finalString += "</ul></h5></marquee></html>"

        // JavaScript is enabled before loadData. loadData then receives the page as a data string
        // with a UTF-8 text/html MIME type, not as a URL.
        requireView().findViewById<WebView>(R.id.webview_latestnews).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webview_latestnews).loadData(finalString, "text/html; charset=utf-8", "UTF-8")

    }

    /**
     * On success the mentor cards are always drawn, even for an empty array. A failure only closes
     * the dialog and logs the response.
     */
    private fun loadMentorsStatestic() {

        if (CommonFunction().isOnline()) {

            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            DashboardMainWorker(this).getDashboardCountForMentors(
                WebServiceFunctions.urlDashboardMentorCount,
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
    private fun loadMentorDashboardCounts() {

        // This local list shadows the field, and its clear calls run on a list that is already
        // empty. The method always produces four cards: real meeting counts when the model is set,
        // otherwise four "0" values, so mentors see a zeroed row rather than an empty one.
        val categoryList = ArrayList<StatesticCarouselModel>()

        if (mentorDashboardCountModel != null) {


            categoryList.clear()

            categoryList.add(
                StatesticCarouselModel(
                    1,
                    context?.getString(R.string.dashboard_common_statestic_total_meeting)
                        .toString(),
                    mentorDashboardCountModel!!.total.toString(),
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    2,
                    context?.getString(R.string.dashboard_common_statestic_panding_meetings)
                        .toString(),
                    mentorDashboardCountModel!!.pending.toString(),
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    3,
                    context?.getString(R.string.dashboard_common_statestic_approved_meetings)
                        .toString(),
                    mentorDashboardCountModel!!.approved.toString(),
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    4,
                    context?.getString(R.string.dashboard_common_statestic_rejected_meetings)
                        .toString(),
                    mentorDashboardCountModel!!.rejected.toString(),
                    R.drawable.ic_f_registreration
                )
            )

        }
        else {

            categoryList.clear()

            categoryList.add(
                StatesticCarouselModel(
                    1,
                    context?.getString(R.string.dashboard_common_statestic_total_meeting)
                        .toString(),
                    "0",
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    2,
                    context?.getString(R.string.dashboard_common_statestic_panding_meetings)
                        .toString(),
                    "0",
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    3,
                    context?.getString(R.string.dashboard_common_statestic_approved_meetings)
                        .toString(),
                    "0",
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    4,
                    context?.getString(R.string.dashboard_common_statestic_rejected_meetings)
                        .toString(),
                    "0",
                    R.drawable.ic_f_registreration
                )
            )

        }

        // Unlike the other renderers, this one assigns the adapter outside the null check, so it
        // always redraws. The tap handler does nothing.
        val layoutManager = LinearLayoutManager(this.requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.adapter =
            DashboardStatesticAdapter(categoryList, { })


    }

    /**
     * Requests nodal-institute counts. The success callback, with isOtherInstitute false, draws
     * the cards and then fetches the start-up policies.
     */
    private fun loadNodelInstituteStatestic() {

        if (CommonFunction().isOnline()) {

            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            DashboardMainWorker(this).getDashboardCountForNodalInstitute(
                WebServiceFunctions.urlDashboardNodalInstituteCount,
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
     * Draws four cards for the nodal institute, with the first labelled as received applications.
     * Nothing is drawn until the model is set.
     */
    private fun loadNodalInstituteDashboardCount() {

        if (nodalInstituteDashboardCountModel != null) {

            val categoryList = ArrayList<StatesticCarouselModel>()

            categoryList.add(
                StatesticCarouselModel(
                    1,
                    context?.getString(R.string.dashboard_common_statestic_received_application)
                        .toString(),
                    nodalInstituteDashboardCountModel!!.totalApplication.toString(),
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    2,
                    context?.getString(R.string.dashboard_common_statestic_panding_application)
                        .toString(),
                    nodalInstituteDashboardCountModel!!.pendingApplication.toString(),
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    3,
                    context?.getString(R.string.dashboard_common_statestic_approved_application)
                        .toString(),
                    nodalInstituteDashboardCountModel!!.approvedApplication.toString(),
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    4,
                    context?.getString(R.string.dashboard_common_statestic_rejected_application)
                        .toString(),
                    nodalInstituteDashboardCountModel!!.rejectedApplication.toString(),
                    R.drawable.ic_f_registreration
                )
            )


            val layoutManager = LinearLayoutManager(this.requireContext())
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.layoutManager =
                layoutManager
            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.itemAnimator =
                DefaultItemAnimator()
            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.adapter =
                DashboardStatesticAdapter(categoryList, { itemDto ->


                    if (itemDto.name == context?.getString(R.string.dashboard_common_statestic_panding_application)
                            .toString()
                    ) {
                        CommonFunction().callAlertDialog(
                            requireContext(),
                            getString(R.string.app_name_cap_small),
                            getString(R.string.msgWebSiteVisitAlert)
                        )
                    } else {
                        val startupApplicationFragment = StartupApplicationFragment()
                        startupApplicationFragment.redirectionTypeForApplication = itemDto
                        fragmentManager
                            ?.beginTransaction()
                            ?.replace(
                                R.id.main, startupApplicationFragment
                            )?.addToBackStack("StartupApplicationFragment")?.commit()
                    }

                })


        }

    }


    private fun loadOtherInstituteStatestic() {

        // Must be set before the worker call, because the shared nodal callback can tell this
        // response apart only by the flag.
        isOtherInstitute = true

        if (CommonFunction().isOnline()) {

            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            DashboardMainWorker(this).getDashboardCountForNodalInstitute(
                WebServiceFunctions.urlDashboardOtherInstituteCount,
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
     * Reads the same nodalInstituteDashboardCountModel as the nodal renderer, because both
     * requests are parsed into DashboardNodalCountDashletModel. Only the first card's label
     * differs: total application instead of received.
     */
    private fun loadOtherInstituteDashboardCount() {

        if (nodalInstituteDashboardCountModel != null) {

            val categoryList = ArrayList<StatesticCarouselModel>()

            categoryList.add(
                StatesticCarouselModel(
                    1,
                    context?.getString(R.string.dashboard_innovator_total_application)
                        .toString(),
                    nodalInstituteDashboardCountModel!!.totalApplication.toString(),
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    2,
                    context?.getString(R.string.dashboard_common_statestic_panding_application)
                        .toString(),
                    nodalInstituteDashboardCountModel!!.pendingApplication.toString(),
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    3,
                    context?.getString(R.string.dashboard_common_statestic_approved_application)
                        .toString(),
                    nodalInstituteDashboardCountModel!!.approvedApplication.toString(),
                    R.drawable.ic_f_registreration
                )
            )
            categoryList.add(
                StatesticCarouselModel(
                    4,
                    context?.getString(R.string.dashboard_common_statestic_rejected_application)
                        .toString(),
                    nodalInstituteDashboardCountModel!!.rejectedApplication.toString(),
                    R.drawable.ic_f_registreration
                )
            )


            val layoutManager = LinearLayoutManager(this.requireContext())
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.layoutManager =
                layoutManager
            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.itemAnimator =
                DefaultItemAnimator()
            requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)?.adapter =
                DashboardStatesticAdapter(categoryList, { itemDto ->

                    if (itemDto.name == context?.getString(R.string.dashboard_common_statestic_panding_application)
                            .toString()
                    ) {
                        CommonFunction().callAlertDialog(
                            requireContext(),
                            getString(R.string.app_name_cap_small),
                            getString(R.string.msgWebSiteVisitAlert)
                        )
                    } else {
                        val startupApplicationFragment = StartupApplicationFragment()
                        startupApplicationFragment.redirectionTypeForApplication = itemDto
                        fragmentManager
                            ?.beginTransaction()
                            ?.replace(
                                R.id.main, startupApplicationFragment
                            )?.addToBackStack("StartupApplicationFragment")?.commit()
                    }

                })


        }

    }



    /**
     * Chooses the policy listing query by user type. Start-ups get the startup-policies slug;
     * nodal institutes and the no-user-detail case get the standard-operating-procedure slug. Both
     * are sorted by order, ascending. In this class it is called only from the else branches of
     * the count and news callbacks, that is, when no user detail is stored.
     */
    private fun getPoliciesFromServer() {

        var callURl: String

        if (context != null && CommonFunction().checkUserDetail(requireContext())) {

            if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeStartUp) {
                callURl = WebServiceFunctions.urlStandardOperationProcedure + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&sort=order&sortDir=Ascending&slug=startup-policies&title="
            } else if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeMentor) {
                callURl = ""
            } else if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeNodalInstitute) {
                callURl = WebServiceFunctions.urlStandardOperationProcedure + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&sort=order&sortDir=Ascending&slug=standard-operating-procedure&title="
            } else if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeOtherInstitute) {
                callURl = ""
            } else {
                callURl = ""
            }

        } else {
            callURl = WebServiceFunctions.urlStandardOperationProcedure + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&sort=order&sortDir=Ascending&slug=standard-operating-procedure&title="
        }


        // The request goes through getAllPoliciesList. Its success callback caches the result in
        // ConstantStrings and then draws the policy slider from that cache.
        if (CommonFunction().isOnline()) {

            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            DashboardMainWorker(this).getAllPoliciesList(
                callURl,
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
     * Used for nodal institutes after their counts load. It asks for the startup-policies slug
     * sorted by updatedAt descending, newest first, unlike the order-ascending sort in
     * getPoliciesFromServer.
     */
    private fun getStartupPoliciesFromServer() {


        var callURl = WebServiceFunctions.urlStandardOperationProcedure + "page=" +
                ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&sort=updatedAt&sortDir=Descending&slug=startup-policies&title="


        if (CommonFunction().isOnline()) {

            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            DashboardMainWorker(this).getAllPoliciesList(
                callURl,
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
     * Fills the banner list with five drawable resource IDs in slide order. Each Int is turned
     * into its decimal string, and the adapter receives these strings together with the context.
     */
    private fun loaddashboardbanner() {


        println("Load banners")
        arrayBannerList.clear()
        arrayBannerList.add( R.drawable.slider_one.toString())
        arrayBannerList.add(R.drawable.slider_two.toString())
        arrayBannerList.add(R.drawable.slider_three.toString())
        arrayBannerList.add(R.drawable.slider_four.toString())
        arrayBannerList.add(R.drawable.slider_five.toString())

        // Relies on setUpControl having looked up the RecyclerView and set its horizontal layout
        // manager first. With a null recycler_dashboard_banner the ?. skips the assignment.
        recycler_dashboard_banner?.adapter = DashboardBannerAdapter(arrayBannerList,requireContext())

    }
    /*
  // ********                              // ********
  // ********     INTERFACE METHODS        // ********
  // ********                              // ********
       */
    override fun onClickRaise(item: HomePageMenuClass) {
        // Opens RaiseAGrievance whichever item was tapped; item is not read.
        fragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.main, RaiseAGrievance()
            )?.addToBackStack("RaiseAGrievance")?.commit()
    }

    override fun onClickTrack(item: HomePageMenuClass) {

        // Shows the item's clickmenu value in a toast and does not navigate.
        Toast.makeText(context, "You Clicked on postion : " + item.clickmenu, Toast.LENGTH_SHORT).show()

    }

    override fun onOtherMenuClick(item: HomePageMenuClass) {

        // Dispatches on the exact menu_name text. "Grievance" and "SLEC Minutes" have branches,
        // but none of the four menu loaders in this class adds those labels. Any unmatched label
        // falls into the final else and opens ChatwithexpertFragment.
        if (item.menu_name == "Grievance") {

            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, GrienvanceListFragment())
                ?.addToBackStack("GrienvanceListFragment")?.commit()

        } else if (item.menu_name == "Mentors") {
            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, MentorsListFragment())
                ?.addToBackStack("MentorsListFragment")?.commit()
        } else if (item.menu_name == "Nodal Institues") {
            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, NodalInstituteFragment())
                ?.addToBackStack("NodalInstituteFragment")?.commit()
        } else if (item.menu_name == "SLEC Minutes") {
            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, SLECMinutesFragment())
                ?.addToBackStack("SLECMinutesFragment")?.commit()
        } else if (item.menu_name == "Events") {
            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, EventsActivityFragment())
                ?.addToBackStack("EventsActivityFragment")?.commit()

        } else if (item.menu_name == "Policies") {
            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, InnovatorPoliciesFragment())
                ?.addToBackStack("InnovatorPoliciesFragment")?.commit()

        } else if (item.menu_name == "Meeting") {
            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, StartupMeetingListFragment())
                ?.addToBackStack("StartupMeetingListFragment")?.commit()

        } else if (item.menu_name == "Assistance to Startup") {
            // Both assistance entries open AssistanceToStartupFragment under the same back-stack
            // name. They differ only in which flag is set on the new instance before the
            // transaction.
            val fr = AssistanceToStartupFragment()
            fr.isCameFromAssistanceToStartup = true
            fragmentManager
                ?.beginTransaction()
                ?.replace(
                    R.id.main, fr
                )?.addToBackStack("AssistanceToStartupFragment")?.commit()
        } else if (item.menu_name == "Startup Recall Applications") {
            val fr = AssistanceToStartupFragment()
            fr.isCameFromStartUpRecall = true
            fragmentManager
                ?.beginTransaction()
                ?.replace(
                    R.id.main, fr
                )?.addToBackStack("AssistanceToStartupFragment")?.commit()
        } else if (item.menu_name == "Recall Nodal Application") {
            // Reuses StartupApplicationFragment, the same class the stat cards open, with
            // isCameFromNodalRecallApplication set.
            val startupApplicationFragment = StartupApplicationFragment()
            startupApplicationFragment.isCameFromNodalRecallApplication = true
            fragmentManager
                ?.beginTransaction()
                ?.replace(
                    R.id.main, startupApplicationFragment
                )?.addToBackStack("StartupApplicationFragment")?.commit()
        } else if (item.menu_name == "Chat with expert") {
            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, ChatwithexpertFragment())
                ?.addToBackStack("ChatwithexpertFragment")?.commit()

        } else if (item.menu_name == "Know your approval") {
            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, KnowYourApprovalFragment())
                ?.addToBackStack("KnowYourApprovalFragment")?.commit()

        } else if (item.menu_name == "Innovators") {
            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, StartupListFragment())
                ?.addToBackStack("StartupListFragment")?.commit()

        }




        else {
            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, ChatwithexpertFragment())
                ?.addToBackStack("ChatwithexpertFragment")?.commit()
        }
    }

    /*
 // ********                                 // ********
 // ********     INTERFACE RESPONSE METHODS  // ********
 // ********                                 // ********
      */
    override fun onDashboardCountRequestResponseSuccess(response: JSONObject) {
        // Dismisses the shared dialog before the view check, so it closes even when the fragment's
        // view is gone. The return then stops all drawing and all chained requests.
        progressbar.dialog.dismiss()
        if (view == null) return

        println(response)

        // Converts org.json to a Gson tree by writing it to text and parsing it again. The same
        // pattern is used in every callback below that parses an object.
        val jsonParser = JsonParser()
        val gsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject

        // Stores the overall counts and draws the three guest cards.
        allUserDashboardCountModel = gson.fromJson(gsonObject, DashboardAllUserCountDashletModel::class.java)
        loadAllUserDashboardCounts()

        // Chains the news request, which shows the dialog again.
        loadLatestNewsForAllUser()


        // A logged-in start-up gets the fixed four-entry slider, and other logged-in types get
        // nothing here. With no stored user detail, the policy list is requested from the server.
        // The news callback ends with the same branch.
        if (context != null && CommonFunction().checkUserDetail(requireContext())) {
            if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeStartUp) {
                // If User Logged in as Start up
                setupStartupPoliciesSlider()

            }
        }
        else {
            getPoliciesFromServer()
        }

    }
    /**
     * A failure only closes the dialog and logs. The cards stay empty and no news or policies are
     * requested.
     */
    override fun onDashboardCountResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response)
    }

    override fun onDashboardTopNewsRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        if (view == null) return

        println(response)

        val jsonParser = JsonParser()
        val gsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject

        allUserLatestNewsRequestResponseModel = gson.fromJson(gsonObject, LatestNewsRequestResponseModel::class.java)

        // Throws if the parsed model has no items, because setUpLatestNews uses !! on them.
        setUpLatestNews()


        if (context != null && CommonFunction().checkUserDetail(requireContext())) {
            if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeStartUp) {
                // If User Logged in as Start up
                setupStartupPoliciesSlider()

            }
        }
        else {
            getPoliciesFromServer()
        }

    }
    override fun onDashboardTopNewsRequestResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()

        println(response)
    }

    override fun onDashboardGetPoliciesListRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        if (view == null) return

        println(response)

        val jsonParser = JsonParser()
        val gsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject

        // The parsed list is stored in ConstantStrings rather than in a field, and
        // setupPoliciesStatesticSlider reads it back from there, so the store must come before the
        // call.
        ConstantStrings.policiesListRequestResponseModel = gson.fromJson(gsonObject, PoliciesRequestResponseModel::class.java)

        setupPoliciesStatesticSlider()

    }
    override fun onDashboardGetPoliciesListRequestResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()

        println(response)
    }

    /**
     * Mentor counts arrive as a JSON array. Only element 0 is parsed, and any later elements are
     * ignored.
     */
    override fun onDashboardMentorsCountRequestResponseSuccess(response: JSONArray) {
        progressbar.dialog.dismiss()
        if (view == null) return

        println(response)

        if (response.length()>0) {
            val jsonParser = JsonParser()
            val gsonObject: JsonObject =
                jsonParser.parse(response[0].toString()) as JsonObject

            mentorDashboardCountModel =
                gson.fromJson(gsonObject, DashboardMentorCountDashletModel::class.java)

        } else {
            // For an empty array, the ?. writes zeros only into a model kept from an earlier
            // response. With no earlier model they do nothing, and loadMentorDashboardCounts then
            // draws its own zero cards.
            mentorDashboardCountModel?.approved = 0
            mentorDashboardCountModel?.pending = 0
            mentorDashboardCountModel?.rejected = 0
            mentorDashboardCountModel?.total = 0
        }
        loadMentorDashboardCounts()

    }
    override fun onDashboardMentorsCountResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()

        println(response)
    }

    override fun onDashboardNodalInstituteCountRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        if (view == null) return

        println(response)

        val jsonParser = JsonParser()
        val gsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject

        nodalInstituteDashboardCountModel =
            gson.fromJson(gsonObject, DashboardNodalCountDashletModel::class.java)

        // Both institute requests end here, and the flag picks the renderer. Only the nodal path
        // goes on to fetch start-up policies for its policies section.
        if (isOtherInstitute == true) {

            loadOtherInstituteDashboardCount()

        }else {
            loadNodalInstituteDashboardCount()
            getStartupPoliciesFromServer()
        }

    }
    override fun onDashboardNodalInstituteCountResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()

        println(response)
    }

    override fun onDashboardCountForUserRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        if (view == null) return

        println(response)

        val jsonParser = JsonParser()
        val gsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject

        // Stores the start-up counts that loadStartUpUserDashboardCounts reads.
        startUpUserDashboardCount =
            gson.fromJson(gsonObject, DashboardStartUpCountModel::class.java)

        loadStartUpUserDashboardCounts()
        // Start-ups then receive the news feed. Its callback draws the marquee and, for a
        // logged-in start-up, the fixed policy slider.
        loadLatestNewsForAllUser()

    }
    /**
     * A failure leaves the start-up cards empty and does not request the news feed.
     */
    override fun onDashboardCountForUserResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()

        println(response)
    }

}
