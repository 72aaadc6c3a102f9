/*
 * Shows the mentors list inside DashboardActivity. Once the view exists, prerequisites reshapes
 * the activity's toolbar and starts the request through MentorsListWorker, which reports back
 * through the MentorsResponse callbacks this fragment implements. A successful response is parsed
 * with Gson into MentorsListRequestResponseModel, and its items fill a RecyclerView through
 * MentorsListAdapter. Taps in the adapter come back through MentorsAdepterOnClick, and a profile
 * tap swaps in ProfileDetailFragment. Every toolbar call casts activity to DashboardActivity, so
 * the fragment must be hosted there.
 */
package com.rennonix.activitys.mentorslistfragment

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
import com.rennonix.activitys.mentorslistfragment.model.MentorListResponseItemModel
import com.rennonix.activitys.mentorslistfragment.model.MentorsListRequestResponseModel
import com.rennonix.activitys.profilefragment.ProfileDetailFragment
import com.rennonix.adapters.MentorsAdepterOnClick
import com.rennonix.adapters.MentorsListAdapter
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.enums.UserRedirectionType
import com.rennonix.commons.webservicefunctions.WebServiceFunctions
import com.rennonix.models.MentorsModel

import java.util.ArrayList

import org.json.JSONObject

class MentorsListFragment :
    Fragment(),
    MentorsAdepterOnClick,
    MentorsResponse {
    /**
     * Stays null until a successful response has been parsed, and is replaced on each later
     * success.
     */
    var mentorsListRequestResponseModel: MentorsListRequestResponseModel? = null
    var userMentorsList = ArrayList<MentorsModel>()
    var progressbar = CustomProgressbar()

    // gson Object
    var gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return (inflater.inflate(
            R.layout.fragment_mentors_list,
            container, false
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    /**
     * Shows the back button and profile card, sets the page title and hides the logo, profile,
     * filter and right-menu icons. The back button is wired to the activity's backButtonClicked.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).setText(resources.getText(R.string.page_title_mentorslist))
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        loadMentorsListFromServer()
    }

    /**
     * The query is appended to urlMentorsList with no separator, so that URL must already end
     * ready for parameters. For example, with kPage 1 and kPageSize 10 the result is
     * urlMentorsList + "page=1&pageSize=10&sort=createdAt&sortDir=Descending&title=", which sends
     * an empty title.
     */
    private fun loadMentorsListFromServer() {
        var mentorsListURL =
            WebServiceFunctions.urlMentorsList + "page=" + ConstantStrings.kPage +
                    "&pageSize=" + ConstantStrings.kPageSize +
                    "&sort=createdAt&sortDir=Descending&title="
        if (CommonFunction().isOnline()) {
            // The progress bar is shown only on the online path, and both worker callbacks dismiss
            // it.
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            MentorsListWorker(this).getMentorsList(mentorsListURL, requireContext())
        } else {
            // show a Toast when no internet connection
            Handler( Looper. getMainLooper()). post {
                Toast.makeText(
                    context,
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    private fun setMentorsList() {
        // Cleared first so that a second successful response doesn't add the same entries twice.
        userMentorsList.clear()
        userMentorsList.add(
            MentorsModel(
                "MR.ALEX DOE",
                R.drawable.ic_mentors_logo_1,
                "",
                "",
                "alex.doe@mail.example",
                "",
                "",
                "www.portal.example",
                "www.linkedin.com"
            )
        )
        userMentorsList.add(
            MentorsModel(
                "Sam Roe",
                R.drawable.ic_mentors_logo_2,
                "",
                "",
                "sam.roe@mail.example",
                "",
                "",
                "www.portal.example",
                "www.linkedin.com"
            )
        )
        userMentorsList.add(
            MentorsModel(
                "Jordan Lee Poe",
                R.drawable.ic_mentors_logo_3,
                "",
                "",
                "jordan.poe@mail.example",
                "",
                "",
                "www.portal.example",
                "www.linkedin.com"
            )
        )

        userMentorsList.add(
            MentorsModel(
                "Casey Moe",
                R.drawable.ic_mentors_logo_4,
                "",
                "",
                "casey.moe@mail.example",
                "",
                "",
                "www.portal.example",
                "www.linkedin.com"
            )
        )
        userMentorsList.add(
            MentorsModel(
                "Taylor Kay Vale",
                R.drawable.ic_mentors_logo_5,
                "",
                "",
                "taylor.vale@mail.example",
                "",
                "",
                "www.portal.example",
                "www.linkedin.com"
            )
        )

        userMentorsList.add(
            MentorsModel(
                "Robin Hale",
                R.drawable.ic_mentors_logo_6,
                "",
                "",
                "robin.hale@mail.example",
                "",
                "",
                "www.portal.example",
                "www.linkedin.com"
            )
        )

        // The RecyclerView is set up only when the response has at least one item. A null or empty
        // item list leaves it as it was, which means no adapter on the first load.
        if (mentorsListRequestResponseModel?.items != null) {
            if (mentorsListRequestResponseModel?.items?.size!! > 0) {
                // load animation
                requireView().findViewById<RecyclerView>(R.id.recycler_mentors_list).layoutAnimation = AnimationUtils.loadLayoutAnimation(
                    context,
                    R.anim.layout_animation_down_to_up
                )
                // Lays the mentor rows out in a vertical list.
                val mLayoutManager = LinearLayoutManager(activity)
                mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                requireView().findViewById<RecyclerView>(R.id.recycler_mentors_list).setLayoutManager(
                    mLayoutManager
                )
                // set adapter to recyclerview
                requireView().findViewById<RecyclerView>(R.id.recycler_mentors_list)?.adapter =
                    MentorsListAdapter(
                        mentorsListRequestResponseModel?.items!!.toMutableList(), this@MentorsListFragment
                    )
            }
        }

    }

    /**
     * Replaces the container R.id.main with a profile screen marked as reached from Mentors and
     * holding the tapped item. It is added to the back stack so Back returns to this list. If
     * fragmentManager is null, the safe calls do nothing.
     */
    override fun onClickProfile(item: MentorListResponseItemModel) {
        val fragmentProfile = ProfileDetailFragment()
        fragmentProfile.redirectionType = UserRedirectionType.Mentors.name
        fragmentProfile.mentorsModel = item
        val manager = fragmentManager
        manager?.beginTransaction()
            ?.replace(R.id.main, fragmentProfile)
            ?.addToBackStack("ProfileDetailFragment")
            ?.commit()
    }

    override fun onClickMeet(item: MentorListResponseItemModel) {
        TODO("Not yet implemented")
    }

    /**
     * The dialog is dismissed before the view check so it closes even when the view is already
     * gone. The early return keeps setMentorsList from calling requireView, which throws once the
     * view has been destroyed.
     */
    override fun onMentorsListRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        if (view == null) return
        println(response)

        // The org.json object is re-parsed into a Gson JsonObject tree so that Gson can map it
        // onto the model.
        val jsonObject = JsonParser().parse(response.toString()) as JsonObject

        mentorsListRequestResponseModel =
            gson.fromJson(jsonObject, MentorsListRequestResponseModel::class.java)
        setMentorsList()

    }

    /**
     * On failure the progress bar is dismissed and the error is printed, and any list already
     * shown stays as it was.
     */
    override fun onMentorsListResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response)
    }

}
