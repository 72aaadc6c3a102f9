/*
 * Lays out policy menu names as a row of buttons in a RecyclerView, with one button highlighted as
 * selected. The selected button gets a gradient background and white text; the rest get a bordered
 * background and blue text. The adapter keeps the selected index itself, and binding compares each
 * position with it to choose the style. A tap stores the tapped position, calls the function
 * passed at construction with that policy, and restyles the tapped button at once.
 */
package com.rennonix.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.R
import com.rennonix.models.PoliciesModel

class PoliciesListAdapter(val policiesList: ArrayList<PoliciesModel> , val clickListener: (PoliciesModel) -> Unit) : RecyclerView.Adapter<PoliciesListAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Position of the highlighted policy button
    var selectedPosition = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_policies, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<Button>(R.id.button_policies_item).text = "${policiesList[position].menu_name}"
        // The first policy button starts highlighted, then the one last tapped
        if (position==selectedPosition){
            holder.itemView.findViewById<Button>(R.id.button_policies_item).setBackgroundResource(R.drawable.ic_f_gradient_btn)
            holder.itemView.findViewById<Button>(R.id.button_policies_item).setTextColor(Color.WHITE)
        } else {
            holder.itemView.findViewById<Button>(R.id.button_policies_item).setBackgroundResource(R.drawable.ic_f_btn_border_corner)
            holder.itemView.findViewById<Button>(R.id.button_policies_item).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_custom_all_page_blue))
        }
        val item = policiesList[position]
        holder.itemView.findViewById<Button>(R.id.button_policies_item).setOnClickListener {
            // adapterPosition is read at tap time rather than using the bound position, so the
            // stored index follows the item if rows have moved since binding.
            selectedPosition = holder.adapterPosition
            clickListener(item)
            // Only this button is restyled here; the other buttons take the new selection styling
            // when they are next bound.
            holder.itemView.findViewById<Button>(R.id.button_policies_item).setBackgroundResource(R.drawable.ic_f_gradient_btn)
            holder.itemView.findViewById<Button>(R.id.button_policies_item).setTextColor(Color.WHITE)

        }
    }

    override fun getItemCount(): Int {
        return policiesList.size
    }
}
