/*
 * Shows each statistic item in the given list as one inflated row with its value, title and icon,
 * and passes the tapped item to the supplied click handler.
 */
package com.rennonix.adapters.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennonix.R
import com.rennonix.models.StatesticCarouselModel

import java.util.ArrayList

class DashboardStatesticAdapter(val dashboardStatesticList: ArrayList<StatesticCarouselModel>, val clickListener: (StatesticCarouselModel) -> Unit): RecyclerView.Adapter<DashboardStatesticAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // Passing false for attachToRoot leaves adding the row to RecyclerView itself.
        val viewCarouselStatestic =
            inflater.inflate(R.layout.item_carousel_statestic, parent, false)

        val viewHolder = ViewHolder(viewCarouselStatestic)
        return viewHolder
    }

    /**
     * Child views are looked up by id on every bind because the ViewHolder caches none.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val dashboardStatestic: StatesticCarouselModel = dashboardStatesticList[position]

        viewHolder.itemView.findViewById<TextView>(R.id.tv_statestic_value).text = dashboardStatestic.statesticValue.toString()
        viewHolder.itemView.findViewById<TextView>(R.id.tv_statestic_title).text = dashboardStatestic.name.toString()
        viewHolder.itemView.findViewById<ImageView>(R.id.img_statestic_icon).setImageResource(dashboardStatestic.imgIcon)

        // The listener is replaced on each bind, so a recycled row reports its current item, not
        // the one it showed before.
        viewHolder.itemView?.setOnClickListener { clickListener(dashboardStatestic) }
    }

    override fun getItemCount(): Int {
        // The count reads the list directly, so the list must not shrink between this call and
        // binding.
        return dashboardStatesticList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
