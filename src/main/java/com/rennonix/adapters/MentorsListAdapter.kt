/*
 * Shows a list of mentors in a RecyclerView. Each row is inflated from item_mentors_list and, on
 * bind, filled with the mentor's name, designation and a round profile image that Picasso fetches.
 * The image address is the server base URL joined with the media path from the mentor's
 * registration. Taps on the two row buttons pass that row's model to the listener given at
 * construction, and the listener decides what the profile and meet actions do.
 */
package com.rennonix.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.rennonix.R
import com.rennonix.activitys.mentorslistfragment.model.MentorListResponseItemModel
import com.rennonix.commons.webservicefunctions.WebServiceFunctions
import de.hdodenhof.circleimageview.CircleImageView

class MentorsListAdapter(
    val userMentorsList: MutableList<MentorListResponseItemModel>,
    val clickListener: MentorsAdepterOnClick
) : RecyclerView.Adapter<MentorsListAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_mentors_list, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::${userMentorsList[position]}")

        val model = userMentorsList[position]

        holder.itemView.findViewById<TextView>(R.id.tv_mentors_list_name).text =
            model.name

        holder.itemView.findViewById<TextView>(R.id.tv_mentors_list_designation).text =
            model.designation

        if(model.user.registration.mediaFile!=null){
            val mediaUrl = WebServiceFunctions.serverURL +model.user.registration.mediaFile.mediaUrl
            Picasso.get().load(mediaUrl).into( holder.itemView.findViewById<CircleImageView>(R.id.image_list_mentor))
        } else {
            // With no media file, any pending load for this reused image view is cancelled and the
            // image is cleared. Without this, a recycled row could show, or later receive, the
            // previous mentor's picture.
            Picasso.get().cancelRequest(holder.itemView.findViewById<CircleImageView>(R.id.image_list_mentor))
            holder.itemView.findViewById<CircleImageView>(R.id.image_list_mentor).setImageDrawable(null)
        }


        // Listeners are set again on every bind so that each one captures the model for the
        // current position rather than one from an earlier use of the holder.
        holder.itemView.findViewById<Button>(R.id.btn_mentors_profile).setOnClickListener {
            clickListener.onClickProfile(model)
        }
        holder.itemView.findViewById<Button>(R.id.btn_mentors_profile_meet).setOnClickListener {
            clickListener.onClickMeet(model)
        }

    }

    override fun getItemCount(): Int {
        return userMentorsList.size
    }


}
