/*
 * Shows a profile screen inside DashboardActivity in one of three layouts: startup, mentor or
 * nodal institute. Once the view exists, it reconfigures the activity's top bar and then picks a
 * mode. If redirectionType is null, the signed-in user's type decides which ScrollView is shown
 * and which authenticated GET request runs. The Gson-mapped response is then bound to that
 * layout's views. If redirectionType names NodalInstitute or Mentors, the list item model supplied
 * by the caller is bound directly, with no request. Field areas from every source are copied into
 * one shared list that backs a grid adapter, so callers must set redirectionType and the matching
 * model before the view is created.
 */
package com.rennonix.activitys.profilefragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.Picasso
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.mentorslistfragment.model.MentorListResponseItemModel
import com.rennonix.activitys.nodalinstitutefragment.model.NodelInstituteListResponseItemModel
import com.rennonix.activitys.profilefragment.model.mentorprofilemodel.MentorProfileRequestResponseModel
import com.rennonix.activitys.profilefragment.model.nodelinstituteprofilemodel.NodalInstituteProfileRequestResponseModel
import com.rennonix.activitys.profilefragment.model.startupProfileModel.StartupProfileRequestResponseModel
import com.rennonix.adapters.ProfileNodalInstituteTrustedAreasAdapter
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.enums.UserRedirectionType
import com.rennonix.commons.webservicefunctions.WebServiceFunctions
import com.rennonix.models.TrustedAreasModel

import de.hdodenhof.circleimageview.CircleImageView

import org.json.JSONObject

/**
 * Holds no saved state: the mode fields and response models are plain properties that are read
 * when the view is created and filled by network callbacks.
 */
class ProfileDetailFragment : Fragment() {
    /**
     * Compared against the enum constant names, so it must hold the exact name string. A non-null
     * value matching neither NodalInstitute nor Mentors takes no branch: no ScrollView visibility
     * is changed and nothing is loaded.
     */
    var redirectionType:String?=null
    /**
     * Bound only in NodalInstitute mode. setNodalInstituteFieldAreasList also checks it first, so
     * whenever it is non-null its field areas are used instead of mentorsModel's.
     */
    var nodalInstituteModel: NodelInstituteListResponseItemModel? = null
    /**
     * Bound only in Mentors mode. Its field areas reach the grid only when nodalInstituteModel is
     * null.
     */
    var mentorsModel: MentorListResponseItemModel?=null
    /**
     * Rebuilt each time either grid is set up. It is null when the fragment has no context, and
     * the grid then receives a null adapter.
     */
    var adapter: ProfileNodalInstituteTrustedAreasAdapter?=null

    /**
     * Each of these three models is assigned only inside a successful response callback and is
     * then read by its matching loadXProfileToControl method.
     */
    var startupProfileRequestResponseModel: StartupProfileRequestResponseModel?=null
    var nodalInstituteProfileRequestResponseModel:NodalInstituteProfileRequestResponseModel?=null
    var mentorProfileRequestResponseModel:MentorProfileRequestResponseModel?=null
    var gson: Gson = Gson()
    /**
     * Shown before every profile request. Each exit path, whether success, error or offline,
     * dismisses it through its dialog.
     */
    val progressBar = CustomProgressbar()

    /**
     * Shared by both grids. Every fill clears it first, and the adapter keeps a reference to this
     * same list object rather than a snapshot.
     */
    var userNodalInstituteTrustedAreasList = ArrayList<TrustedAreasModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Passes attachToRoot false because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_profile_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation, so requireView() inside prerequisites and the loaders returns the
        // inflated layout instead of throwing.
        prerequisites()
    }

    private fun prerequisites(){
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        val activity = requireActivity() as DashboardActivity
        // Hides the toolbar and the logo, profile, filter and menu icons, and shows the back icon
        // and the profile card. This fragment never restores these changes when it leaves.
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        activity.findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
        activity.findViewById<TextView>(R.id.tv_page_title).text = resources.getText(R.string.page_title_aboutscheme)
        activity.findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE

        // The activity's back icon and the in-layout back icon both route to the same
        // backButtonClicked handler.
        activity.findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (requireActivity() as DashboardActivity).backButtonClicked()
        }
        requireView().findViewById<ImageView>(R.id.img_profile_detail_back).setOnClickListener{
            (requireActivity() as DashboardActivity).backButtonClicked()
        }

        // Mode selection runs last, after the activity's bar has been set up for this screen.
        checkUserTypeToLoadView()

    }

    /*NOTE - When redirectionType is null the signed-in user's own profile is loaded according to the user type,
    * otherwise the passed nodal institute or mentor is shown*/
    private fun checkUserTypeToLoadView(){
        // In own-profile mode getUserType is compared against three constants. If none matches,
        // the three ScrollViews keep their layout defaults and no request is made.
        if (redirectionType==null){
            if (CommonFunction().getUserType(requireContext())==ConstantStrings.kUserTypeStartUp){
                // Every branch leaves exactly one of the three ScrollViews visible, so a single
                // layout section is shown.
                requireView().findViewById<ScrollView>(R.id.scrollview_innovators).visibility = View.VISIBLE
                requireView().findViewById<ScrollView>(R.id.scrollview_nodal_institute).visibility = View.GONE
                requireView().findViewById<ScrollView>(R.id.scrollview_mentors_profile).visibility = View.GONE
                loadCommonStartupProfile()
            }
            else if (CommonFunction().getUserType(requireContext())==ConstantStrings.kUserTypeMentor){
                requireView().findViewById<ScrollView>(R.id.scrollview_innovators).visibility = View.GONE
                requireView().findViewById<ScrollView>(R.id.scrollview_nodal_institute).visibility = View.GONE
                requireView().findViewById<ScrollView>(R.id.scrollview_mentors_profile).visibility = View.VISIBLE
                loadCommonMentorProfile()
            }
            else if (CommonFunction().getUserType(requireContext())==ConstantStrings.kUserTypeNodalInstitute){
                requireView().findViewById<ScrollView>(R.id.scrollview_innovators).visibility = View.GONE
                requireView().findViewById<ScrollView>(R.id.scrollview_nodal_institute).visibility = View.VISIBLE
                requireView().findViewById<ScrollView>(R.id.scrollview_mentors_profile).visibility = View.GONE
                loadCommonNodalInstituteProfile()
            }
        }
        else if(redirectionType == UserRedirectionType.NodalInstitute.name){
            requireView().findViewById<ScrollView>(R.id.scrollview_innovators).visibility = View.GONE
            requireView().findViewById<ScrollView>(R.id.scrollview_nodal_institute).visibility = View.VISIBLE
            requireView().findViewById<ScrollView>(R.id.scrollview_mentors_profile).visibility = View.GONE
            loadNodalInstituteProfileDetails()
        }
        else if(redirectionType == UserRedirectionType.Mentors.name){
            requireView().findViewById<ScrollView>(R.id.scrollview_innovators).visibility = View.GONE
            requireView().findViewById<ScrollView>(R.id.scrollview_nodal_institute).visibility = View.GONE
            requireView().findViewById<ScrollView>(R.id.scrollview_mentors_profile).visibility = View.VISIBLE
            loadMentorsProfileDetails()
        }
    }

    // load common startup profile from server
    private fun loadCommonStartupProfile() {
        // The dialog opens before the connectivity check, which is why the offline branch must
        // dismiss it too.
        progressBar.show(requireContext(), resources.getString(R.string.msgProgressBarPleaseWait))
        if (CommonFunction().isOnline()) {
            // Authenticated GET using the bearer token from CommonFunction. All three own-profile
            // requests share the tag "requestUserProfileDetail".
            AndroidNetworking.get(WebServiceFunctions.urlStartUpProfileDetail)
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(requireContext()))
                .setTag("requestUserProfileDetail")
                .build().getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        Log.i("Info", response.toString())
                        // Dismissed before the view check, so the dialog closes even when the user
                        // has already left the screen.
                        progressBar.dialog.dismiss()
                        // The view is null after onDestroyView. Returning early keeps
                        // requireView() and requireContext() below from throwing
                        // IllegalStateException.
                        if (view == null) return
                        // Converts the org.json object into Gson's tree by serialising it to text
                        // and parsing it again, then maps that tree onto the response model.
                        val jsonParser = JsonParser()
                        val gsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject
                        startupProfileRequestResponseModel = gson.fromJson(gsonObject, StartupProfileRequestResponseModel::class.java)
                        loadStartupProfileToControl()
                    }

                    override fun onError(anError: ANError) {
                        progressBar.dialog.dismiss()
                        if (view == null) return
                        // Prefers the message extracted from the server's error body and falls
                        // back to the generic connection message when messageFromErrorBody returns
                        // null.
                        val finalError = CommonFunction().messageFromErrorBody(anError.errorBody)
                            ?: resources.getString(R.string.msgInterNetConnectionError)
                        CommonFunction().callAlertDialog(requireContext(),resources.getString(R.string.app_name),finalError)

                    }
                })
        } else {
            // Offline: no request is sent, the dialog shown above is closed and a short toast is
            // shown instead of an alert.
            progressBar.dialog.dismiss()
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // load common mentor profile from server
    private fun loadCommonMentorProfile() {
        // Reads the cached basic profile details and prints them. loadMentorsProfileToControl
        // later builds the address from the same cache.
        val userBasicProfileDetails = ConstantStrings.userBasicProfileDetails
        println(userBasicProfileDetails)
        progressBar.show(requireContext(), resources.getString(R.string.msgProgressBarPleaseWait))
        if (CommonFunction().isOnline()) {
            AndroidNetworking.get(WebServiceFunctions.urlMentorsProfileDetail)
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(requireContext()))
                .setTag("requestUserProfileDetail")
                .build().getAsJSONObject(object : JSONObjectRequestListener {
                    // Same flow as the startup request: log, dismiss, skip if the view is gone,
                    // then map to MentorProfileRequestResponseModel and bind it.
                    override fun onResponse(response: JSONObject?) {
                        Log.i("Info", response.toString())
                        progressBar.dialog.dismiss()
                        if (view == null) return
                        val jsonParser = JsonParser()
                        val gsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject
                        mentorProfileRequestResponseModel = gson.fromJson(gsonObject, MentorProfileRequestResponseModel::class.java)
                        loadMentorsProfileToControl()
                    }

                    override fun onError(anError: ANError) {
                        progressBar.dialog.dismiss()
                        if (view == null) return
                        val finalError = CommonFunction().messageFromErrorBody(anError.errorBody)
                            ?: resources.getString(R.string.msgInterNetConnectionError)
                        CommonFunction().callAlertDialog(requireContext(),resources.getString(R.string.app_name),finalError)

                    }
                })
        } else {
            progressBar.dialog.dismiss()
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // load common nodal institute profile from server
    private fun loadCommonNodalInstituteProfile() {
        progressBar.show(requireContext(), resources.getString(R.string.msgProgressBarPleaseWait))
        if (CommonFunction().isOnline()) {
            AndroidNetworking.get(WebServiceFunctions.urlNodalInstituteProfileDetail)
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(requireContext()))
                .setTag("requestUserProfileDetail")
                .build().getAsJSONObject(object : JSONObjectRequestListener {
                    // Same flow again, but the response is mapped to
                    // NodalInstituteProfileRequestResponseModel and bound by the nodal institute
                    // binder.
                    override fun onResponse(response: JSONObject?) {
                        Log.i("Info", response.toString())
                        progressBar.dialog.dismiss()
                        if (view == null) return
                        val jsonParser = JsonParser()
                        val gsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject
                        nodalInstituteProfileRequestResponseModel = gson.fromJson(gsonObject, NodalInstituteProfileRequestResponseModel::class.java)
                        loadNodalInstituteProfileToControl()
                    }

                    override fun onError(anError: ANError) {
                        progressBar.dialog.dismiss()
                        if (view == null) return
                        val finalError = CommonFunction().messageFromErrorBody(anError.errorBody)
                            ?: resources.getString(R.string.msgInterNetConnectionError)
                        CommonFunction().callAlertDialog(requireContext(),resources.getString(R.string.app_name),finalError)

                    }
                })
        } else {
            progressBar.dialog.dismiss()
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // load textview, image url to control
    private fun loadStartupProfileToControl() {

       // Does nothing when no response has been stored. The image loads only when both
       // registration and mediaFile are present. The URL is plain concatenation with no separator
       // added, so a base "B/" and a mediaUrl "m/p.png" give "B/m/p.png".
       startupProfileRequestResponseModel?.let {model->
           model.user.registration?.let { registrationModel->
               registrationModel.mediaFile?.let{ mediaModel->
                   val imageUrl = WebServiceFunctions.serverURL +
                           mediaModel.mediaUrl
                   Picasso.get().load(imageUrl)
                       .into(requireView().findViewById<CircleImageView>(R.id.profile_image_innovator))
               }
           }

           requireView().findViewById<TextView>(R.id.tv_profile_full_name).text = model.user.name
           // The profession line is hidden for startups; the company name takes its place.
           requireView().findViewById<TextView>(R.id.tv_profile_profession).visibility = View.GONE
           requireView().findViewById<TextView>(R.id.tv_profile_company_name).text = model.regCompany
           // Registration date text comes from CommonFunction.convertStringToDateAndInString
           // applied to the raw regDate string.
           requireView().findViewById<TextView>(R.id.tv_profile_company_register_date_value).text = CommonFunction().convertStringToDateAndInString(model.regDate)
           // Plain let, not ?.let, so this block always runs and fills the sector name and project
           // description from companyInfos.
           model.companyInfos.let { companyModel->
               requireView().findViewById<TextView>(R.id.tv_profile_company_register_sector_value).text = companyModel.sector.name
               requireView().findViewById<TextView>(R.id.tv_description_of_project).text = companyModel.description
           }

           requireView().findViewById<TextView>(R.id.tv_company_address).text = model.companyAddress
           // Email and phone come from the nested user object, not from the company fields.
           requireView().findViewById<TextView>(R.id.tv_company_emailaddress).text = model.user.email
           requireView().findViewById<TextView>(R.id.tv_company_register_phonenumber).text = model.user.phoneNumber
       }

    }
    // load textview, image url to control
    private fun loadMentorsProfileToControl() {

        // Binds the signed-in mentor's own profile, using the same image rule as the startup
        // binder but the mentor image view.
        mentorProfileRequestResponseModel?.let { model->
              //Mentors Profile image loading
            model.user.registration?.let { registration->
                registration.mediaFile?.let{ mediaModel->
                    val imageUrl = WebServiceFunctions.serverURL +
                            mediaModel.mediaUrl
                    Picasso.get().load(imageUrl)
                        .into(requireView().findViewById<CircleImageView>(R.id.profile_image_mentors))
                }

            }
            // Name, designation, organisation and email come from the top-level response; only the
            // phone comes from model.user.
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_full_name).text = model.name
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_designation).text = model.designation
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_organization).text = model.organisation
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_email).text = model.email
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_mobile).text = model.user.phoneNumber
            val userBasicProfileDetails = ConstantStrings.userBasicProfileDetails
            // The address is built from the cached ConstantStrings details, not from this
            // response. Address, city and pincode are joined with ", ", so A, C and P show as "A,
            // C, P".
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_address).text = userBasicProfileDetails?.address+", "+
            userBasicProfileDetails?.city +", "+
            userBasicProfileDetails?.pincode

            //NOTE - To show field areas list
            if (model.mentorFieldAreas.isNotEmpty()){
                userNodalInstituteTrustedAreasList.clear()
                for (item in model.mentorFieldAreas) {
                    // Only each area's sector name is kept for the grid cell.
                    val data = TrustedAreasModel(item.sector.name)
                    userNodalInstituteTrustedAreasList.add(data)
                }
                setUpMentorsFieldAreaGrid()
            }

            requireView().findViewById<TextView>(R.id.tv_profile_mentors_website_value).text = model.website
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_linkedin_value).text = model.linkedinUrl
            // The associated-institute value is shown through its toString() text.
            requireView().findViewById<TextView>(R.id.tv_profile_mentor_associated_institute_value).text = model.isAssocInst.toString()


        }

    }

    // load textview, image url to control
    private fun loadNodalInstituteProfileToControl() {

        // Binds the signed-in nodal institute's own profile into the nodal institute section.
        nodalInstituteProfileRequestResponseModel?.let { model->
                if (model.user.registration.mediaFile!=null){
                    val imageUrl = WebServiceFunctions.serverURL +
                            model.user.registration.mediaFile.mediaUrl
                    Picasso.get().load(imageUrl)
                        .into(requireView().findViewById<CircleImageView>(R.id.profile_image_nodal_institutes))
            }
            requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_name).text = model.instituteName
            // This text view receives the registration city from the nested user registration.
            requireView().findViewById<TextView>(R.id.tv_profile_nodal_institue_constitution).text = model.user.registration.city
            requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_address).text = model.instituteAddress
            requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_number_value).text = model.centrePhone
            requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_email_value).text = model.centreEmail
            // Each optional contact field shows the literal "NA" only when it is null; an empty
            // string is shown as it is.
            if (model.pemContPerson==null){
                requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_person_name_value).text = "NA"
            }else{
                requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_person_name_value).text = model.pemContPerson
            }
            if (model.pemContEmail==null){
                requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_person_email_value).text = "NA"
            }else{
                requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_person_email_value).text = model.pemContEmail
            }

            if (model.pemContMobile==null){
                requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_person_mobile_value).text = "NA"
            }else{
                requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_person_mobile_value).text = model.pemContMobile
            }


            // Cleared before the size check, so an empty area list leaves the shared list empty.
            // The grid is then not set up again.
            userNodalInstituteTrustedAreasList.clear()
            if (model.nodalFieldAreas.size>0){
                for (item in model.nodalFieldAreas) {
                    val data = TrustedAreasModel(item.sector.name)
                    userNodalInstituteTrustedAreasList.add(data)
                }
                setUpNodalInstituteFieldAreaGrid()
            }

        }

    }

    // load textview, image url to control
    @SuppressLint("SetTextI18n")
    private fun loadNodalInstituteProfileDetails() {

        // Binds a nodal institute picked from the list. It fills the same view ids as the
        // own-profile binder but reads centre fields from the list model.
        nodalInstituteModel?.let { model->
            val mResponse = model.toString()
            println(mResponse)
            if (model.user.registration.mediaFile!=null){
                val imageUrl = WebServiceFunctions.serverURL +
                        model.user.registration.mediaFile.mediaUrl
                Picasso.get().load(imageUrl)
                    .into(requireView().findViewById<CircleImageView>(R.id.profile_image_nodal_institutes))
            }

            // centreName goes through toString() before display.
            requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_name).text = model.centreName.toString()
            requireView().findViewById<TextView>(R.id.tv_profile_nodal_institue_constitution).text = model.user.registration.city
            requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_address).text = model.centreAddress
            requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_number_value).text = model.centrePhone
            // The institute contact number row is hidden
            requireView().findViewById<LinearLayout>(R.id.llayout_profile_nodal_institute_contact_number).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_email_value).text = model.centreEmail
            // Contact person name
            val personName = model.pemContPerson
            println(personName)
            // Same "NA" rule as the own-profile binder for contact name, email and mobile.
            if (model.pemContPerson==null){
                requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_person_name_value).text = "NA"
            }else{
                requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_person_name_value).text = model.pemContPerson
            }
            // contact person email address
            if (model.pemContEmail==null){
                requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_person_email_value).text = "NA"
            }else{
                requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_person_email_value).text = model.pemContEmail
            }
            // Contact person mobile number
            if (model.pemContMobile==null){
                requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_person_mobile_value).text = "NA"
            }else{
                requireView().findViewById<TextView>(R.id.tv_profile_nodal_institute_contact_person_mobile_value).text = model.pemContMobile
            }
           // The field areas are filled by setNodalInstituteFieldAreasList, which reads
           // nodalInstituteModel again rather than this local model.
           if(model.nodalFieldAreas!=null){
               setNodalInstituteFieldAreasList()
            }
        }

    }
    //NOTE - To load field area grid in case of nodal institute and mentors profile
    private fun setNodalInstituteFieldAreasList(){
        // Always clears the shared list first. The source is chosen by field state:
        // nodalInstituteModel if it is non-null, otherwise mentorsModel. If both are null the list
        // ends up empty and no grid is set up.
        userNodalInstituteTrustedAreasList.clear()
        val nodalInstitute = nodalInstituteModel
        if (nodalInstitute != null) {
            if (nodalInstitute.nodalFieldAreas.size>0){
                for (item in nodalInstitute.nodalFieldAreas) {
                    val data = TrustedAreasModel(item.sector.name)
                    userNodalInstituteTrustedAreasList.add(data)
                }
                // The grid is rebuilt only when at least one area was copied; with zero areas the
                // previous adapter stays.
                setUpNodalInstituteFieldAreaGrid()
            }
        } else {
            mentorsModel?.let { mentorModel ->
                if (mentorModel.mentorFieldAreas.size>0){
                    for (item in mentorModel.mentorFieldAreas) {
                        val data = TrustedAreasModel(item.sector.name)
                        userNodalInstituteTrustedAreasList.add(data)
                    }
                    // The mentor grid is set up only when this branch copied at least one area.
                    setUpMentorsFieldAreaGrid()
                }
            }
        }

    }
     //NOTE - Function is used to set adapter to grid
    private fun setUpNodalInstituteFieldAreaGrid(){
        // The adapter wraps the shared list; it is null when the fragment has no context.
        adapter = context?.let {
            ProfileNodalInstituteTrustedAreasAdapter(it,
                    userNodalInstituteTrustedAreasList)
        }
        // The layout animation plays the cells with the down_to_up animation when the grid lays
        // them out.
        requireView().findViewById<GridView>(R.id.grid_profile_nodal_institute_trusted_areas).layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_animation_down_to_up)
        requireView().findViewById<GridView>(R.id.grid_profile_nodal_institute_trusted_areas).adapter = adapter
        // The listener body is empty, so tapping a cell has no effect.
        requireView().findViewById<GridView>(R.id.grid_profile_nodal_institute_trusted_areas).onItemClickListener =
                AdapterView.OnItemClickListener { parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long ->
                }
    }

    /**
     * Binds a mentor picked from the list, reading the image and address from
     * model.user.registration.
     */
    private fun loadMentorsProfileDetails() {

        mentorsModel?.let{model->
            if (model.user.registration.mediaFile!=null){
                val imageUrl = WebServiceFunctions.serverURL +
                        model.user.registration.mediaFile.mediaUrl
                Picasso.get().load(imageUrl)
                    .into(requireView().findViewById<CircleImageView>(R.id.profile_image_mentors))
            }
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_full_name).text = model.name
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_designation).text = model.designation
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_organization).text = model.organisation
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_email).text = model.email
            // Email and mobile are written but then hidden, so only the remaining fields are
            // visible in list-selected mode.
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_email).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_mobile).text = model.mobile
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_mobile).visibility = View.GONE
            // Unlike the own-profile binder, the address comes straight from the registration, not
            // from the cached basic details.
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_address).text = model.user.registration.address
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_linkedin_value).text = model.linkedinUrl
            requireView().findViewById<TextView>(R.id.tv_profile_mentors_website_value).text = model.website

            // CardViews for publish permission, associated institute and project mentoring are hidden here.
            requireView().findViewById<CardView>(R.id.profile_card_mentor_publishprofile_permission).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.profile_card_mentor_associated_institute).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.profile_card_mentor_project_mentoring).visibility = View.GONE

            // setNodalInstituteFieldAreasList takes its mentor branch only when
            // nodalInstituteModel is null.
            if(model.mentorFieldAreas!=null){
                setNodalInstituteFieldAreasList()
            }

        }


    }

    //NOTE - Function is used to set adapter in case of mentors profile
    private fun setUpMentorsFieldAreaGrid(){
        // Same setup as the nodal institute grid but bound to the mentor grid id. Both grids share
        // the adapter field and the list.
        adapter = context?.let {
            ProfileNodalInstituteTrustedAreasAdapter(it,
                    userNodalInstituteTrustedAreasList)
        }
        requireView().findViewById<GridView>(R.id.grid_profile_mentors_trusted_areas).layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context,
                R.anim.layout_animation_down_to_up)
        requireView().findViewById<GridView>(R.id.grid_profile_mentors_trusted_areas).adapter = adapter
        requireView().findViewById<GridView>(R.id.grid_profile_mentors_trusted_areas).onItemClickListener =
                AdapterView.OnItemClickListener { parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long ->
                }
    }

}
