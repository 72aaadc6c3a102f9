/*
 * RecyclerView adapter for startup meetings. Each row shows a formatted date with the time, the
 * subject, and a status badge, and a tap passes the meeting to clickListener. The context passed
 * to the constructor is used only to resolve the badge colours.
 */
package com.rennonix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.rennonix.R
import com.rennonix.activitys.startupmeetingfragment.model.StartupMeetingListResponseItemModel
import com.rennonix.commonfunction.CommonFunction


class StartupMeetingListAdapter(val startupMeetingList: List<StartupMeetingListResponseItemModel>,
                                val context : Context,
                                val clickListener: (StartupMeetingListResponseItemModel) -> Unit): RecyclerView.Adapter<StartupMeetingListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_startup_meeting, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return startupMeetingList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::" + startupMeetingList[position].toString())
        val item = startupMeetingList[position]
        // A new CommonFunction is created on each bind. The converter's result for meetingDate is
        // joined to the raw meetingTime with " , " between them.
        holder.itemView.findViewById<TextView>(R.id.tv_item_startup_meeting_dateandtime).text = CommonFunction().convertStringToDateAndInString(item.meetingDate) + " , " + item.meetingTime
        holder.itemView.findViewById<TextView>(R.id.tv_item_startup_meeting_title).text =  item.subject
        // The listener is set again on each bind, so a recycled row always reports its current
        // meeting.
        holder.itemView.setOnClickListener { clickListener(item) }

        println("Meeting Status:" + item.status)
        // Only a status equal to true counts as approved. False, or null if the field allows it,
        // falls to the Pending branch.
        if (item.status == true) {
            holder.itemView.findViewById<TextView>(R.id.tv_item_startup_meeting_status).text = "Approved"
            // The badge colour comes from the constructor context rather than the row's own
            // context.
            holder.itemView.findViewById<CardView>(R.id.cardView_startup_meeting_status).setCardBackgroundColor(context.resources.getColor(R.color.color_custom_inprogress))
        }
        else {
            holder.itemView.findViewById<TextView>(R.id.tv_item_startup_meeting_status).text = "Pending"
            // Pending rows get the orange card so they stand apart from approved ones.
            holder.itemView.findViewById<CardView>(R.id.cardView_startup_meeting_status).setCardBackgroundColor(context.resources.getColor(R.color.color_custom_orange))
        }
     }

    /**
     * The holder is empty, and each bind looks up the status text and card by id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    }
}
