/*
 * RecyclerView adapter for startup applications. Each row shows the application id, title, date,
 * status and scheme copied straight from the model. The status label's background colour is chosen
 * by matching the status string.
 */
package com.rennonix.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennonix.R
import com.rennonix.models.GrievanceModel
import com.rennonix.models.StartApplicationModel

import java.util.ArrayList


class StartupApplicationListAdapter(val startupApplicationList: ArrayList<StartApplicationModel>, val clickListener: (GrievanceModel) -> Unit): RecyclerView.Adapter<StartupApplicationListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_startupapplication, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return startupApplicationList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::" + startupApplicationList[position].toString())
        val item = startupApplicationList[position]

        // All five fields are written on every bind, so a recycled row never shows text from its
        // previous item.
        holder.itemView.findViewById<TextView>(R.id.tv_startup_application_ticket_id).text = item.application_id
        holder.itemView.findViewById<TextView>(R.id.tv_startup_application_title).text = item.application_title
        holder.itemView.findViewById<TextView>(R.id.tv_startup_application_date).text = item.application_date
        holder.itemView.findViewById<TextView>(R.id.tv_startup_application_status).text = item.application_status
        holder.itemView.findViewById<TextView>(R.id.tv_startup_application_query_type).text = item.application_scheme
        // Matching is exact and case-sensitive. "InProgress" and "Confirmed" get the in-progress
        // colour, "Approved" the approved colour, "Recall" orange and "Rejected" red. Any other
        // status leaves the background as it was, so a recycled row keeps the colour set for its
        // earlier item.
        if (item.application_status == "InProgress" || item.application_status == "Confirmed") {
            holder.itemView.findViewById<TextView>(R.id.tv_startup_application_status).setBackgroundResource(R.color.color_custom_inprogress)
        }
        else if (item.application_status == "Approved") {
            holder.itemView.findViewById<TextView>(R.id.tv_startup_application_status).setBackgroundResource(R.color.color_custom_approved)
        }
        else if (item.application_status == "Recall") {
            holder.itemView.findViewById<TextView>(R.id.tv_startup_application_status).setBackgroundResource(R.color.color_custom_orange)
        }
        else if(item.application_status == "Recommended" || item.application_status == "Approved") {
            holder.itemView.findViewById<TextView>(R.id.tv_startup_application_status).setBackgroundResource(R.color.color_custom_inprogress)
        }
        else if(item.application_status == "Rejected") {
            holder.itemView.findViewById<TextView>(R.id.tv_startup_application_status).setBackgroundResource(R.color.color_custom_red)
        }


    }

    /**
     * The holder is empty, and views are found by id on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    }


}
