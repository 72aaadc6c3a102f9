/*
 * Binds each EventParticipantsListItemModel to an item_event_participants row. The row shows the
 * applicant's name, the event's name and address, and the event start date formatted by
 * CommonFunction. A status badge is picked from the nullable status: true shows Accepted, false
 * shows Rejected, and null shows Pending on the color_custom_orange resource. The list is only
 * read, on every bind, and never changed here.
 */
package com.rennonix.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.rennonix.R
import com.rennonix.activitys.fragmenteventparticipate.model.EventParticipantsListItemModel
import com.rennonix.commonfunction.CommonFunction

/**
 * participantsList is read-only; getItemCount returns its size and each bind indexes it by
 * position.
 */
class EventParticipateListAdapter(val participantsList: List<EventParticipantsListItemModel>) :
    RecyclerView.Adapter<EventParticipateListAdapter.ViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::" + participantsList[position])
        holder.itemView.findViewById<TextView>(R.id.tv_event_participate_applicate_Name).text =
            participantsList[position].user.name
        holder.itemView.findViewById<TextView>(R.id.tv_event_participate_eventname).text =
            participantsList[position].event.name
        holder.itemView.findViewById<TextView>(R.id.tv_event_participate_location).text =
            participantsList[position].event.address
        holder.itemView.findViewById<TextView>(R.id.tv_event_participate_application_date).text =
            CommonFunction().convertStringToDateAndInString(participantsList[position].event.startDate)

        println(participantsList[position].status)

        // Comparing with == true and == false lets a null status fall through to the Pending
        // branch.
        if (participantsList[position].status == true) {
            holder.itemView.findViewById<CardView>(R.id.cardView_status)
                .setCardBackgroundColor(Color.parseColor("#198754"))
            // Each branch sets both the card color and the text, so a recycled row never keeps the
            // previous participant's badge.
            holder.itemView.findViewById<TextView>(R.id.tv_event_participant_status).text = "Accepted"
        } else if (participantsList[position].status == false) {
            holder.itemView.findViewById<CardView>(R.id.cardView_status)
                .setCardBackgroundColor(Color.parseColor("#FF0000"))
            holder.itemView.findViewById<TextView>(R.id.tv_event_participant_status).text = "Rejected"
        } else {
            // Resources.getColor(int) resolves the color without a theme; the resources come from
            // the item view's context.
            holder.itemView.findViewById<CardView>(R.id.cardView_status)
                .setCardBackgroundColor(holder.itemView.context.resources.getColor(R.color.color_custom_orange))
            holder.itemView.findViewById<TextView>(R.id.tv_event_participant_status).text = "Pending"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event_participants, parent, false)


        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return participantsList.size
    }

    /**
     * Holds no view fields; onBindViewHolder finds each view through itemView on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
