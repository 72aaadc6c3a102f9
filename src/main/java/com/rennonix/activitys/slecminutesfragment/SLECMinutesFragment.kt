/*
 * Shows the meeting minutes as a fixed list of five entries in a vertical RecyclerView hosted
 * inside DashboardActivity. After the view exists, onViewCreated first sets up the host's shared
 * header: it shows the back button and profile card, sets the page title, and hides the logo,
 * profile image, filter and right menu. It then rebuilds the list and binds it to a new adapter.
 * The host activity must be DashboardActivity, because every header access casts to it.
 */
package com.rennonix.activitys.slecminutesfragment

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

import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.adapters.SLECMinutesAdapter
import com.rennonix.models.SLECMinutesModel

class SLECMinutesFragment : Fragment() {
    /**
     * The same list object is handed to the adapter; it is cleared and refilled on each view
     * creation, so it holds five entries after setup.
     */
    var slecMinutesList: ArrayList<SLECMinutesModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_slec_minutes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Header setup runs before the list is built; both rely on views that exist only once
        // onCreateView has returned.
        prerequisites()
        setslecMinutesList()
    }

    /**
     * Every lookup casts activity with "as", so a null or different host throws instead of
     * skipping the change.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility =
            View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text =
            resources.getText(R.string.page_title_slecminutes)
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility =
            View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility =
            View.GONE

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack)
            .setOnClickListener {
                (activity as DashboardActivity).backButtonClicked()
            }
    }

    private fun setslecMinutesList() {
        // Clearing first matters when the view is recreated for the same fragment instance:
        // without it a second pass would leave ten entries instead of five.
        slecMinutesList.clear()
        // Arguments are positional: meeting name, meeting date, then the PDF link; insertion order
        // is display order.
        slecMinutesList.add(
            SLECMinutesModel(
                "1st SLEC",
                "27th November 2020",
                "http://www.minutes-portal.example/writereaddata/Images/pdf/1st_SLIC.pdf"
            )
        )
        slecMinutesList.add(
            SLECMinutesModel(
                "2nd SLEC",
                "28th November 2020",
                "http://www.minutes-portal.example/writereaddata/Images/pdf/2nd_SLIC.pdf"
            )
        )
        slecMinutesList.add(
            SLECMinutesModel(
                "3rd SLEC",
                "29th November 2020",
                "http://www.minutes-portal.example/writereaddata/Images/pdf/3rd_SLIC.pdf"
            )
        )
        slecMinutesList.add(
            SLECMinutesModel(
                "4th SLEC",
                "30th November 2020",
                "http://www.minutes-portal.example/writereaddata/Images/pdf/4th_SLIC.pdf"
            )
        )
        slecMinutesList.add(
            SLECMinutesModel(
                "5th SLEC",
                "30th November 2020",
                "http://www.minutes-portal.example/writereaddata/Images/pdf/5th_SLIC.pdf"
            )
        )




        val slecMinutesAdapter: SLECMinutesAdapter

        // The animation is attached before the adapter, so items animate on their first layout.
        requireView().findViewById<RecyclerView>(R.id.recycler_slec_minutes).layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_down_to_up)

        val linearLayoutManager = LinearLayoutManager(activity)
        // Vertical is also LinearLayoutManager's default; setting it keeps the intent explicit.
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_slec_minutes).layoutManager =
            linearLayoutManager



        // The block assigns the adapter that was declared above; it runs only if the lookup
        // returns a view.
        requireView().findViewById<RecyclerView>(R.id.recycler_slec_minutes)?.apply {

            // Item clicks are not handled
            slecMinutesAdapter =
                SLECMinutesAdapter(
                    slecMinutesList
                ) { itemDto ->
                }

            // The adapter is set last, after the layout manager and animation are in place, so the
            // first layout uses both.
            adapter = slecMinutesAdapter

        }

    }

}
