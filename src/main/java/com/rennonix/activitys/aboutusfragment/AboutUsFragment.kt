package com.rennonix.activitys.aboutusfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity

class AboutUsFragment : Fragment()  {

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_about_us, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    prerequisites()
  }

   private fun prerequisites() {

    (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
    (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
    (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility =
      View.VISIBLE
    (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility =
      View.GONE
    (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text = ""
    (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
    (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
    (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE
    (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
      (activity as DashboardActivity).backButtonClicked()
    }

      requireView().findViewById<TextView>(R.id.tv_dashboard_aboutus_value).text = "\n" +
      "Startups and Innovation play a key role in economic growth. Besides generating jobs, they focus on\n" +
      "smarter, gen-next solutions which bring economic dynamism by bringing in innovation and\n" +
      "spurring competition.\n"+
        "\n"+
      "Gujarat, owing to its inherent strength of widespread entrepreneurial spirit has gained a significant\n" +
      "spot in the national startup ecosystem. The incentives to Startups under the Gujarat Industrial\n" +
      "Policy 2015 have supported in creating a strong network of nodal institutions and several startups\n" +
      "have expanded their operations/products both at national and international level.\n"+
              "\n"+
      "The key objective of the Gujarat Industrial Policy 2020 is to encourage R&D, start innovation and\n" +
      "entrepreneurship. Hence, the new scheme is being introduced in order to support startups and\n" +
      "innovation at different levels of a startup cycle.\n"

  }

}
