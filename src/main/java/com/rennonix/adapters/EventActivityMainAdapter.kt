/*
 * Binds each EventMainDateModel to an item_event_main_date row showing its date range and the
 * title and HTML description of the first entry in its eventList. Taps are reported to
 * EventActivityMainResponseClick as adapter positions, not models. The participate controls depend
 * on the user type that CommonFunction().getUserType(context) returns. A startup user gets a
 * direct apply button unless isAppliedToEvent is true, in which case a status text replaces the
 * button. A nodal institute user gets an action button that opens a popup menu whose participants
 * entry leads to the list callback.
 */
package com.rennonix.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennonix.R
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.models.EventMainDateModel

import java.util.ArrayList

/**
 * eventsList is read directly on every bind and its size is the item count, so a position handed
 * to clickListener is an index into this same list.
 */
class EventActivityMainAdapter(
    val eventsList: ArrayList<EventMainDateModel>,
    val context: Context,
    val clickListener: EventActivityMainResponseClick
) : RecyclerView.Adapter<EventActivityMainAdapter.ViewHolder>() {

    /**
     * Expects every row's eventList to be non-null with at least one entry, since only index 0 is
     * read and each read is forced with !!. Views are found again with findViewById on every bind
     * rather than through holder fields.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The two fields are joined with a spaced hyphen: a start of "A" and an end of "B" show as
        // "A - B".
        holder.itemView.findViewById<TextView>(R.id.txtViewTime).text =
            eventsList[position].event_start_date + " - " + eventsList[position].event_end_date

        println(eventsList[position].eventList?.get(0)!!.eventTitle)

        holder.itemView.findViewById<TextView>(R.id.txt_event_title).text =
            eventsList[position].eventList?.get(0)!!.eventTitle

        // The two-argument fromHtml and FROM_HTML_MODE_LEGACY exist only from API 24 (N), so older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.itemView.findViewById<TextView>(R.id.txt_event_desc).text =
                Html.fromHtml(eventsList[position].eventList?.get(0)!!.eventDescription, Html.FROM_HTML_MODE_LEGACY)
        } else {
            holder.itemView.findViewById<TextView>(R.id.txt_event_desc).text =
                Html.fromHtml(eventsList[position].eventList?.get(0)!!.eventDescription)
        }

        // The participate actions depend on the logged-in user type (startup or nodal institute)

        if (CommonFunction().getUserType(context) == ConstantStrings.kUserTypeStartUp) {
            // Startup User Handling
            if (eventsList[position].eventList?.get(0)!!.isAppliedToEvent == true) {
                // Already applied: show the status and hide the participate button
                holder.itemView.findViewById<TextView>(R.id.tv_event_item_participate_status).visibility =
                    View.VISIBLE
                // GONE removes the button's space entirely, so the status text takes its place in
                // the row.
                holder.itemView.findViewById<Button>(R.id.btn_event_item_participate).visibility = View.GONE

            } else {
                // Both visibilities are set in each branch because a recycled row may still carry
                // the other state from a previous position.
                holder.itemView.findViewById<TextView>(R.id.tv_event_item_participate_status).visibility = View.GONE
                holder.itemView.findViewById<Button>(R.id.btn_event_item_participate).visibility = View.VISIBLE
                // The lambda captures the position given to this bind, and that index is what the
                // callback receives.
                holder.itemView.findViewById<Button>(R.id.btn_event_item_participate).setOnClickListener {
                    callApplyParticipate(position)
                }
            }
        } else if (CommonFunction().getUserType(context) == ConstantStrings.kUserTypeNodalInstitute) {
            // Nodal Institute Handling User Case
            holder.itemView.findViewById<Button>(R.id.btn_event_item_participate).visibility = View.VISIBLE
            // Nodal institute users always see the button relabelled with R.string.btn_action and
            // never the status text, whatever isAppliedToEvent holds.
            holder.itemView.findViewById<TextView>(R.id.tv_event_item_participate_status).visibility = View.GONE
            holder.itemView.findViewById<Button>(R.id.btn_event_item_participate).setText(R.string.btn_action)
            // A new PopupMenu anchored to the button is built on every tap, so no menu state
            // carries over between taps.
            holder.itemView.findViewById<Button>(R.id.btn_event_item_participate).setOnClickListener {

                // 1 Instance of the available popup menu.
                val popup = PopupMenu(
                    context,
                    holder.itemView.findViewById<Button>(R.id.btn_event_item_participate)
                )

                // 2 Inflate a menu resource provided in Context
                popup.menuInflater.inflate(R.menu.menupaticipates, popup.menu)

                // 3 Add Popup Menu Item Click Listener
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    if (item.itemId == R.id.event_nodal_institute_menu_participants) {
                        callParticipantsUserList(position)
                    }
                    // Returning true marks every menu click as handled, including items other than
                    // the participants entry.
                    true
                }

                // 4 Showing the Popup Menu
                popup.show()
            }
        }

    }

    /**
     * attachToRoot is false because the RecyclerView attaches the inflated row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_event_main_date, parent, false)
        )

    /**
     * date refers to the same txtViewTime view that onBindViewHolder looks up again with
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.txtViewTime)
    }

    override fun getItemCount(): Int {
        return eventsList.size
    }

    /*
       Click listener callbacks
       1 - Participate User List
       2 - Apply Participate
    */
    private fun callParticipantsUserList(position: Int) {
        // Passes the captured position on unchanged; the receiver maps it back to an entry in
        // eventsList.
        clickListener.onEventActivityMainParticipateListResponseAction(position)
        println(position)
    }

    /**
     * Reached only from a startup user's button on an event not yet applied to.
     */
    private fun callApplyParticipate(position: Int) {
        clickListener.onEventActivityMainParticipateResponseAction(position)
    }

}
