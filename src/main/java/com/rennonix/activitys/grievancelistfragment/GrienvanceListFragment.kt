/*
 * Shows a grievance list screen inside DashboardActivity. Once the view exists, it fills a list
 * with five fixed GrievanceModel entries, binds them to a vertical RecyclerView through
 * GrievanceListAdapter, and then adjusts the host's shared toolbar views. The floating action
 * button swaps this fragment for RaiseAGrievance in the host's main container and keeps this
 * screen on the back stack. The only state is userGrievanceList, which is handed to the adapter.
 */
package com.rennonix.activitys.grievancelistfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.raiseagrievancefragment.RaiseAGrievance
import com.rennonix.adapters.GrievanceListAdapter
import com.rennonix.models.GrievanceModel

class GrienvanceListFragment : Fragment() {
    /**
     * Lives on the fragment instance, so it outlives the view; the adapter is given this same list
     * object.
     */
    var userGrievanceList = ArrayList<GrievanceModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_grienvance_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls use requireView(), which only succeeds from here on, after onCreateView has
        // returned a view.
        setgrievanceList()
        prerequisites()
    }


    /**
     * Requires the host to be DashboardActivity, because any other host makes each cast throw
     * ClassCastException. These toolbar views belong to the activity and keep whatever state the
     * previous screen left, so every visibility and the title are set explicitly here.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text =
            resources.getText(R.string.page_title_grievance)
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }

        // The raise button sits in this fragment's own layout, so it is found through
        // requireView() rather than through the activity.
        requireView().findViewById<FloatingActionButton>(R.id.float_action_button_raise_a_grievance)
            .apply {
                setOnClickListener {
                    callRaiseAGrievance()
                }
            }
    }

    /**
     * replace removes this fragment's view from R.id.main and shows a new RaiseAGrievance. The
     * back-stack entry lets Back restore this list, which rebuilds its view and runs onViewCreated
     * again. If fragmentManager is null, the safe calls turn this into a no-op.
     */
    private fun callRaiseAGrievance() {
        fragmentManager?.beginTransaction()?.replace(R.id.main, RaiseAGrievance())
            ?.addToBackStack("RaiseAGrievance")?.commit()
    }

    private fun setgrievanceList() {

        // Clearing first prevents duplicates: when the view is recreated, for example after
        // returning from RaiseAGrievance, the field still holds the previous five entries and
        // would otherwise grow to ten.
        userGrievanceList.clear()

        // Arguments are positional, and only the second one comes from string resources, so it
        // follows the app's resource configuration while the other texts stay exactly as written.
        userGrievanceList.add(
            GrievanceModel(
                "No of Applications",
                resources.getString(R.string.menu_grievance_type_public),
                "GNO100005",
                "",
                "",
                "",
                "",
                "",
                "India",
                "Gujarat",
                "Gandhinagar",
                "Incubation Support",
                "Test Grievance",
                "",
                "Dec 19, 2020",
                "",
                "Pending"
            )
        )

        userGrievanceList.add(
            GrievanceModel(
                "No of Greviences",
                resources.getString(R.string.menu_grievance_type_innovator),
                "GNO100006",
                "",
                "",
                "",
                "",
                "",
                "India",
                "Gujarat",
                "Gandhinagar",
                "Funding Support",
                "Test Grievance",
                "",
                "Dec 20, 2020",
                "",
                "Approved"
            )
        )

        userGrievanceList.add(
            GrievanceModel(
                "No of Schemes Applied",
                resources.getString(R.string.menu_grievance_type_mentor),
                "GNO100007",
                "",
                "",
                "",
                "",
                "",
                "India",
                "Gujarat",
                "Gandhinagar",
                "Public Procurement",
                "Test Grievance",
                "",
                "Dec 21, 2020",
                "",
                "Rejected"
            )
        )

        userGrievanceList.add(
            GrievanceModel(
                "No of Schemes Applied",
                resources.getString(R.string.menu_grievance_type_nodal_institute),
                "GNO100008",
                "",
                "",
                "",
                "",
                "",
                "India",
                "Gujarat",
                "Gandhinagar",
                "Regulatory issues",
                "Test Grievance",
                "",
                "Dec 22, 2020",
                "",
                "Approved"
            )
        )

        userGrievanceList.add(
            GrievanceModel(
                "No of Schemes Applied",
                resources.getString(R.string.menu_grievance_type_public),
                "GNO100009",
                "",
                "",
                "",
                "",
                "",
                "India",
                "Gujarat",
                "Gandhinagar",
                "Any other query or grievance",
                "Test Grievance",
                "",
                "Dec 23, 2020",
                "",
                "Approved"
            )
        )

        // The layout animation plays as the RecyclerView lays out its rows, using the referenced
        // animation resource.
        requireView().findViewById<RecyclerView>(R.id.recycler_grievance).layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_down_to_up)
        // A fresh layout manager is built every time because a LayoutManager can be attached to
        // only one RecyclerView, and a recreated view is a new RecyclerView.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL

        requireView().findViewById<RecyclerView>(R.id.recycler_grievance).layoutManager =
            layoutManager
        // All five entries are already in the list when the adapter is created, so no change
        // notification is needed afterwards.
        requireView().findViewById<RecyclerView>(R.id.recycler_grievance)?.apply {
            // Item clicks are ignored.
            adapter =
                GrievanceListAdapter(userGrievanceList, { itemDto ->

                })
        }
    }

}
