/*
 * Shows a fixed, seven-step explanation screen inside DashboardActivity, then plays an entrance
 * fade over its content. onViewCreated first reshapes the host activity's shared toolbar through
 * prerequisites, then runs setControlViewAnimation. step1Animation makes the dot, title, line,
 * card and value views of every step fully transparent. fadeInHiddenViews then walks the whole
 * fragment view tree and fades each view whose alpha is exactly 0 back to 1. The hiding must come
 * before the walk, because the walk only picks up views that are already at alpha 0.
 */
package com.rennonix.activitys.howitworkfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity

class HowitWorksFragment : Fragment() {

    /**
     * Fade length in milliseconds for each hidden view. No start delay is set, so all 35 hidden
     * views fade together over the same 300 ms rather than one after another.
     */
    val durationMs = 300L
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_howit_works, container, false)
    }

    /**
     * Runs after onCreateView has returned the inflated layout, so requireView() in the animation
     * helpers returns that layout instead of throwing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
        setControlViewAnimation()
    }

    /**
     * The cast fails unless the fragment is attached to a DashboardActivity. These lookups search
     * the activity's view hierarchy, so the ids must exist in the activity's layout, not in
     * fragment_howit_works. Shows the back button and profile card, hides the logo, profile image,
     * filter and right menu, and sets the page title. The back click is handed to the activity's
     * backButtonClicked.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text = resources.getText(R.string.page_title_howitworks)
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
    }

    /**
     * step1Animation must run first: if fadeInHiddenViews ran before it, nothing would be at alpha
     * 0 yet and the views would stay invisible.
     */
    private fun setControlViewAnimation() {
        step1Animation()
        fadeInHiddenViews(requireView())
    }

    /** Fades back in, over durationMs, the step views that the step animations hid **/
    private fun fadeInHiddenViews(view: View) {
        // Only an alpha of exactly 0f triggers a fade. A view at 0.5, for example, is left as it
        // is. The animator starts on its own once it is configured, so setting the duration is the
        // last step needed.
        if (view.alpha == 0f) view.animate().alpha(1f).duration = durationMs
        // Recurses depth-first. A ViewGroup is checked itself before its children, so a hidden
        // container and its hidden children each get their own fade.
        if (view is ViewGroup) for (i in 0 until view.childCount) fadeInHiddenViews(view.getChildAt(i))
    }

    /**
     * Hides five views for each of steps 1 to 7, 35 in all. Each id must be present in
     * fragment_howit_works; otherwise findViewById returns null and the alpha assignment throws.
     */
    private fun step1Animation() {
        requireView().findViewById<View>(R.id.view_howitworks_step1_dot).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitwork_step1_title).alpha = 0f
        requireView().findViewById<View>(R.id.view_howitworks_step1_line).alpha = 0f
        requireView().findViewById<CardView>(R.id.cardview_howitworks_step1).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step1_value).alpha = 0f

        // From step 2 on, the line id carries a _2_ segment, while step 1 uses its own title and
        // line ids. Changes to the layout ids must be mirrored here.
        requireView().findViewById<View>(R.id.view_howitworks_step2_dot).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step2_title).alpha = 0f
        requireView().findViewById<View>(R.id.view_howitworks_step2_2_line).alpha = 0f
        requireView().findViewById<CardView>(R.id.cardview_howitworks_step2).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step2_value).alpha = 0f

        requireView().findViewById<View>(R.id.view_howitworks_step3_dot).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step3_title).alpha = 0f
        requireView().findViewById<View>(R.id.view_howitworks_step3_2_line).alpha = 0f
        requireView().findViewById<CardView>(R.id.cardview_howitworks_step3).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step3_value).alpha = 0f

        requireView().findViewById<View>(R.id.view_howitworks_step4_dot).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step4_title).alpha = 0f
        requireView().findViewById<View>(R.id.view_howitworks_step4_2_line).alpha = 0f
        requireView().findViewById<CardView>(R.id.cardview_howitworks_step4).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step4_value).alpha = 0f

        requireView().findViewById<View>(R.id.view_howitworks_step5_dot).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step5_title).alpha = 0f
        requireView().findViewById<View>(R.id.view_howitworks_step5_2_line).alpha = 0f
        requireView().findViewById<CardView>(R.id.cardview_howitworks_step5).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step5_value).alpha = 0f

        requireView().findViewById<View>(R.id.view_howitworks_step6_dot).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step6_title).alpha = 0f
        requireView().findViewById<View>(R.id.view_howitworks_step6_2_line).alpha = 0f
        requireView().findViewById<CardView>(R.id.cardview_howitworks_step6).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step6_value).alpha = 0f

        requireView().findViewById<View>(R.id.view_howitworks_step7_dot).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step7_title).alpha = 0f
        requireView().findViewById<View>(R.id.view_howitworks_step7_2_line).alpha = 0f
        requireView().findViewById<CardView>(R.id.cardview_howitworks_step7).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step7_value).alpha = 0f
    }

    private fun step2Animation() {
        requireView().findViewById<View>(R.id.view_howitworks_step2_1_line).alpha = 0f
        requireView().findViewById<View>(R.id.view_howitworks_step2_dot).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step2_title).alpha = 0f
        requireView().findViewById<View>(R.id.view_howitworks_step2_2_line).alpha = 0f
        requireView().findViewById<CardView>(R.id.cardview_howitworks_step2).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step2_value).alpha = 0f
    }

    private fun step3Animation() {
        requireView().findViewById<View>(R.id.view_howitworks_step3_1_line).alpha = 0f
        requireView().findViewById<View>(R.id.view_howitworks_step3_dot).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step3_title).alpha = 0f
        requireView().findViewById<View>(R.id.view_howitworks_step3_2_line).alpha = 0f
        requireView().findViewById<CardView>(R.id.cardview_howitworks_step3).alpha = 0f
        requireView().findViewById<TextView>(R.id.tv_howitworks_step3_value).alpha = 0f
    }
}
