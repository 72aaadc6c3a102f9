/*
 * Lists a startup's assistance applications in a RecyclerView. Each row shows the application
 * number, creation date, applicant name, department name and scheme name, plus a coloured status
 * badge. Every text comes from the nested appForm of the AssistanceToStartupResponseItemModel at
 * the row's position, and only the badge depends on status. Badge colours are looked up through
 * the Context passed in. Row layouts are inflated from the parent view's context.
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
import com.rennonix.activitys.assistancetostartup.model.AssistanceToStartupResponseItemModel
import com.rennonix.commonfunction.CommonFunction

/**
 * The adapter only reads assistanceToStartupApplicationList, and getItemCount and onBindViewHolder
 * both index into it by position.
 */
class AssistanceToStartupAdapter(val assistanceToStartupApplicationList: List<AssistanceToStartupResponseItemModel>, val context: Context,val clickListener: (AssistanceToStartupResponseItemModel) -> Unit) :
    RecyclerView.Adapter<AssistanceToStartupAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_assistance_to_startup, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Writes each bound model to standard output.
        println("printed in cell::::" + assistanceToStartupApplicationList[position].toString())
        val model = assistanceToStartupApplicationList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_item_assistance_tostartup_RefNo)
            .setText(model.appForm.appNo)
        holder.itemView.findViewById<TextView>(R.id.tv_item_assistance_tostartup_date)
            .setText(CommonFunction().convertStringToDateAndInString(model.appForm.createdAt))
        holder.itemView.findViewById<TextView>(R.id.tv_item_assistance_tostartup_startupname)
            .setText(model.appForm.user.name)
        holder.itemView.findViewById<TextView>(R.id.tv_item_assistance_tostartup_scheme_name)
            .setText(model.appForm.department.name)
        holder.itemView.findViewById<TextView>(R.id.tv_item_assistance_tostartup_assistance)
            .setText(model.appForm.scheme.name)

        // Status label and badge colour; other status codes leave the view unchanged
        if(model.status == 1){
            holder.itemView.findViewById<TextView>(R.id.tv_item_assistance_tostartup_status).setText("In Progress")
                    // resources.getColor resolves the colour from the context's resources without
                    // a theme.
                    holder.itemView.findViewById<CardView>(R.id.cardview_item_assistance_tostartup_status).setCardBackgroundColor(context.resources.getColor(R.color.color_custom_orange))

        }else if(model.status == 3){
            holder.itemView.findViewById<TextView>(R.id.tv_item_assistance_tostartup_status).setText("Recommended")
                    holder.itemView.findViewById<CardView>(R.id.cardview_item_assistance_tostartup_status).setCardBackgroundColor(
                context.resources.getColor(
                    R.color.color_custom_inprogress))

        }else if(model.status == 4){
            holder.itemView.findViewById<TextView>(R.id.tv_item_assistance_tostartup_status).setText("Not Recommended")
                    holder.itemView.findViewById<CardView>(R.id.cardview_item_assistance_tostartup_status).setCardBackgroundColor(
                context.resources.getColor(
                    R.color.color_custom_red))

        }else if(model.status == 6){
            holder.itemView.findViewById<TextView>(R.id.tv_item_assistance_tostartup_status).setText("Approved")
                    holder.itemView.findViewById<CardView>(R.id.cardview_item_assistance_tostartup_status).setCardBackgroundColor(
                context.resources.getColor(
                    R.color.color_custom_approved))

        }else if(model.status == 7){
            holder.itemView.findViewById<TextView>(R.id.tv_item_assistance_tostartup_status).setText("Rejected")
                    holder.itemView.findViewById<CardView>(R.id.cardview_item_assistance_tostartup_status).setCardBackgroundColor(
                context.resources.getColor(
                    R.color.color_custom_red))
        }else if(model.status == 8){
            holder.itemView.findViewById<TextView>(R.id.tv_item_assistance_tostartup_status).setText("Recalled")
                    holder.itemView.findViewById<CardView>(R.id.cardview_item_assistance_tostartup_status).setCardBackgroundColor(context.resources.getColor(R.color.color_custom_orange))
        }


    }

    /**
     * One row per application, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return assistanceToStartupApplicationList.size
    }

    /**
     * The holder keeps only the item view, so each field is found again with findViewById on every
     * bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
