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
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.item_startupapplication, parent, false)
        return ViewHolder(inflater)
    }

    override fun getItemCount(): Int {
        return startupApplicationList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::" + startupApplicationList[position].toString())
        val bindList = startupApplicationList[position]

        holder.itemView.findViewById<TextView>(R.id.tv_startup_application_ticket_id).text = bindList.application_id
        holder.itemView.findViewById<TextView>(R.id.tv_startup_application_title).text = bindList.application_title
        holder.itemView.findViewById<TextView>(R.id.tv_startup_application_date).text = bindList.application_date
        holder.itemView.findViewById<TextView>(R.id.tv_startup_application_status).text = bindList.application_status
        holder.itemView.findViewById<TextView>(R.id.tv_startup_application_query_type).text = bindList.application_scheme
        if (bindList.application_status == "InProgress" || bindList.application_status == "Confirmed") {
            holder.itemView.findViewById<TextView>(R.id.tv_startup_application_status).setBackgroundResource(R.color.color_custom_inprogress)
        }
        else if (bindList.application_status == "Approved") {
            holder.itemView.findViewById<TextView>(R.id.tv_startup_application_status).setBackgroundResource(R.color.color_custom_approved)
        }
        else if (bindList.application_status == "Recall") {
            holder.itemView.findViewById<TextView>(R.id.tv_startup_application_status).setBackgroundResource(R.color.color_custom_orange)
        }
        else if(bindList.application_status == "Recommended" || bindList.application_status == "Approved") {
            holder.itemView.findViewById<TextView>(R.id.tv_startup_application_status).setBackgroundResource(R.color.color_custom_inprogress)
        }
        else if(bindList.application_status == "Rejected") {
            holder.itemView.findViewById<TextView>(R.id.tv_startup_application_status).setBackgroundResource(R.color.color_custom_red)
        }


    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    }


}
