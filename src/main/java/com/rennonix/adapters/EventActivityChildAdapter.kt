/*
 * Lists EventDetailModel entries with their title and description, and sets up the participate
 * button according to the user type returned by CommonFunction().getUserType(context). Startup
 * users see either a status label or the button, depending on isAppliedToEvent. Nodal institute
 * users always see the button, relabelled, and it opens a popup. Choosing its participants entry
 * reports the row position to an EventActivityChildResponse. For other user types this code
 * changes no visibility, so the layout's defaults or a recycled cell's earlier state remain.
 */
package com.rennonix.adapters

import android.content.Context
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
import com.rennonix.models.EventDetailModel

class EventActivityChildAdapter(val eventDetailList :ArrayList<EventDetailModel>,val context:Context,val clickListener:EventActivityChildResponse):RecyclerView.Adapter<EventActivityChildAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event_detail, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return eventDetailList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.txt_event_title).text = eventDetailList[position].eventTitle
        holder.itemView.findViewById<TextView>(R.id.txt_event_desc).text = eventDetailList[position].eventDescription

        // The user type is read again on every bind and compared against the ConstantStrings
        // values.
        val isStartUp = CommonFunction().getUserType(context)== ConstantStrings.kUserTypeStartUp
        if(isStartUp){
            // Comparing with true treats a null flag as not applied, so the button is shown.
            if(eventDetailList[position].isAppliedToEvent == true){
                holder.itemView.findViewById<TextView>(R.id.tv_event_item_participate_status).visibility = View.VISIBLE
                holder.itemView.findViewById<Button>(R.id.btn_event_item_participate).visibility = View.GONE
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_event_item_participate_status).visibility = View.GONE
                holder.itemView.findViewById<Button>(R.id.btn_event_item_participate).visibility = View.VISIBLE
            }
        }
        else if(CommonFunction().getUserType(context) == ConstantStrings.kUserTypeNodalInstitute){
            holder.itemView.findViewById<Button>(R.id.btn_event_item_participate).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_event_item_participate_status).visibility = View.GONE
            // The label changes only for nodal institutes; a startup cell keeps the layout's own
            // text.
            holder.itemView.findViewById<Button>(R.id.btn_event_item_participate).setText(R.string.btn_action)
            // A new listener is attached on each bind, replacing the one from the cell's previous
            // row.
            holder.itemView.findViewById<Button>(R.id.btn_event_item_participate).setOnClickListener {
                val popupMenu: PopupMenu =
                    PopupMenu(context, holder.itemView.findViewById<Button>(R.id.btn_event_item_participate))
                popupMenu.menuInflater.inflate(R.menu.menupaticipates, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        if(item.itemId == R.id.event_nodal_institute_menu_participants){
                            // The position is the one captured when the cell was bound, not looked
                            // up at tap time.
                            callParticipantsUserList(position)
                        }
                        // Returning true consumes every menu click, whichever entry was chosen.
                        return true
                    }
                })
                popupMenu.show()
            }
        }
    }
    private fun callParticipantsUserList(position: Int){
        clickListener.onParticipateListActionClick(position)
    }
}
