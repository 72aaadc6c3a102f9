/*
 * RecyclerView adapter that shows one row per policy-assistance item, each with a name header and
 * a child container that can be expanded or collapsed. onBindViewHolder writes the item's
 * assistance_name into the header and then calls bind. bind collapses the child container and
 * routes clicks on the header text and the arrow to the holder's onClick. onClick either toggles
 * the container and swaps the arrow icon, or shows the clicked text in a toast. The holder's
 * context is only filled in bind, so onClick relies on bind having run for that holder.
 */
package com.rennonix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.rennonix.R
import com.rennonix.models.policiesAssistanceNodalInstituteStatesticsModel

/**
 * The caller's list is held as given, so row count and contents follow whatever the list holds
 * when RecyclerView asks.
 */
class PoliciesNodalInstituteStatesticsAdapter(val parentDataItems: ArrayList<policiesAssistanceNodalInstituteStatesticsModel>): RecyclerView.Adapter<PoliciesNodalInstituteStatesticsAdapter.MyViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =

            MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_policies_nodal_institute_statestics, parent, false))

    override fun getItemCount(): Int {
        return parentDataItems.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // RecyclerView only passes positions from 0 until getItemCount, so this index stays inside
        // parentDataItems.
        val dummyParentDataItem: policiesAssistanceNodalInstituteStatesticsModel = parentDataItems[position]

        holder.itemView.findViewById<TextView>(R.id.tv_nodal_institute_parentName).text = dummyParentDataItem.assistance_name
        // Because bind runs on every bind, a recycled row that was expanded for an earlier item
        // starts collapsed again for the new one.
        holder.bind(dummyParentDataItem)
    }

    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Stays null until bind copies itemView.context into it; the toast in onClick uses it.
         */
        private var context: Context? = null

        // The arrow toggles the child list; any other clicked text is shown as a toast
        override fun onClick(view: View?) {
            if (view?.id == R.id.img_nodal_institute_scheme_expand_arrow) {
                // A VISIBLE container counts as expanded, so a click hides it and shows the up
                // arrow; from any other visibility it is shown and the down arrow is set.
                if (itemView.findViewById<LinearLayout>(R.id.ll_nodal_institute_child_items)?.visibility == View.VISIBLE) {
                    itemView.findViewById<LinearLayout>(R.id.ll_nodal_institute_child_items)?.visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.img_nodal_institute_scheme_expand_arrow).setImageResource(R.drawable.ic_f_arrowup)
                }
                else {
                    itemView.findViewById<LinearLayout>(R.id.ll_nodal_institute_child_items)?.visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.img_nodal_institute_scheme_expand_arrow).setImageResource(R.drawable.ic_f_arrowdown)
                }
            }
            else {
                // The clicked view's text is turned into a String for the toast message.
                Toast.makeText(context, "" + (view as TextView).text, Toast.LENGTH_SHORT).show()
            }
        }

        fun bind(dummyParentDataItem: policiesAssistanceNodalInstituteStatesticsModel) {
            context = itemView.context
            // Each row starts collapsed, whatever state the recycled view was left in.
            itemView.findViewById<LinearLayout>(R.id.ll_nodal_institute_child_items)?.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_nodal_institute_parentName)?.setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.img_nodal_institute_scheme_expand_arrow)?.setOnClickListener(this)

        }

    }
}
