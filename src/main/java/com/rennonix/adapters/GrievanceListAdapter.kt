/*
 * Binds each GrievanceModel to an item_grievance_list row showing its id, query type, subject,
 * date and status. Tapping a row passes the whole model to clickListener. The status text gets a
 * fixed color only when it equals "Approved" or "Rejected"; for any other status the color is not
 * set here.
 */
package com.rennonix.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennonix.R
import com.rennonix.models.GrievanceModel

import java.util.ArrayList

/**
 * clickListener is a plain function type, so callers can pass a lambda instead of implementing an
 * interface.
 */
class GrievanceListAdapter(
    val userGrievanceList: ArrayList<GrievanceModel>,
    val clickListener: (GrievanceModel) -> Unit
) : RecyclerView.Adapter<GrievanceListAdapter.ViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::" + userGrievanceList[position])
        holder.itemView.findViewById<TextView>(R.id.tv_grievance_ticket_id).text =
            userGrievanceList[position].grievance_id
        holder.itemView.findViewById<TextView>(R.id.tv_grievance_query_type).text =
            userGrievanceList[position].grievance_query_type
        holder.itemView.findViewById<TextView>(R.id.tv_grievance_ticket_id).text =
            userGrievanceList[position].grievance_id
        holder.itemView.findViewById<TextView>(R.id.tv_grievance_title).text =
            userGrievanceList[position].grievance_subject
        holder.itemView.findViewById<TextView>(R.id.tv_grievance_date).text =
            userGrievanceList[position].grievance_date
        holder.itemView.findViewById<TextView>(R.id.tv_grievance_status).text =
            userGrievanceList[position].grievance_status
        // The listener captures this bind's position and looks the model up only when tapped, so
        // it gets whatever userGrievanceList holds at that index at that moment.
        holder.itemView.setOnClickListener { clickListener(userGrievanceList[position]) }

        // Matching is exact and case-sensitive, so "approved" or "Approved " with a trailing space
        // gets no color.
        if (userGrievanceList[position].grievance_status == "Approved") {
            holder.itemView.findViewById<TextView>(R.id.tv_grievance_status)
                .setTextColor(Color.parseColor("#02a95c"))
        } else if (userGrievanceList[position].grievance_status == "Rejected") {
            holder.itemView.findViewById<TextView>(R.id.tv_grievance_status)
                .setTextColor(Color.parseColor("#FF0000"))
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_grievance_list, parent, false)


        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return userGrievanceList.size
    }

    /**
     * Caches no views; onBindViewHolder finds each TextView on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
