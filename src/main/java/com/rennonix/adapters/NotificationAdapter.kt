/*
 * Lists notifications in a RecyclerView, one row per item_notification layout, each showing the
 * notification's title. Tapping anywhere on a row calls the function passed at construction with
 * that row's notification model.
 */
package com.rennonix.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.R
import com.rennonix.models.NotificationModel

class NotificationAdapter(
    val userNotificationList:ArrayList<NotificationModel>,val clickListener: (NotificationModel) -> Unit
) :
    RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::${userNotificationList[position]}")
        holder.itemView.findViewById<TextView>(R.id.tv_notification_item_title).text =
            "${userNotificationList[position].notificationTitle}"
        // The position is captured at bind time but the list is read only when tapped. After the
        // list changes, the row must be rebound for a tap to report the entry it shows.
        holder.itemView.setOnClickListener { clickListener(userNotificationList[position]) }

    }

    override fun getItemCount(): Int {
        return userNotificationList.size
    }


}
