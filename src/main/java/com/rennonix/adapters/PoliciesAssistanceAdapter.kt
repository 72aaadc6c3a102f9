/*
 * Shows policy assistance entries as expandable rows in a RecyclerView. On bind, the adapter
 * writes the assistance name and an HTML-rendered description into the row, then calls the
 * holder's bind. That bind collapses the child area, resets the arrow to point down, and registers
 * the holder as click listener for both the name text and the arrow. The holder's onClick either
 * toggles the child area and arrow or, for the name text, shows a short toast with that text.
 * Because bind always collapses the row, an expanded row returns to collapsed whenever it is
 * rebound, for example after scrolling out and back.
 */
package com.rennonix.adapters

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.R
import com.rennonix.models.PoliciesAssestanceModel

class PoliciesAssistanceAdapter(val parentDataItems: ArrayList<PoliciesAssestanceModel>) :
    RecyclerView.Adapter<PoliciesAssistanceAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val parentItemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_policies_schemes, parent, false)
        return MyViewHolder(parentItemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val parentItem = parentDataItems[position]
        holder.itemView.findViewById<TextView>(R.id.tv_parentName).text =
            parentItem.assistance_name

        // A null or empty description sets the text to an empty string, which clears whatever a
        // recycled row showed before.
        if (parentItem.assistance_description != null
            && !parentItem.assistance_description!!.isEmpty()
        ) {
            // From API 24 the fromHtml overload that takes flags is used in compact mode; older
            // versions only offer the single-argument form.
            holder.itemView.findViewById<TextView>(R.id.txtSchemesDescription).text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    parentItem.assistance_description,
                    Html.FROM_HTML_MODE_COMPACT
                )
                else Html.fromHtml(parentItem.assistance_description)
        } else {
            holder.itemView.findViewById<TextView>(R.id.txtSchemesDescription).text = ""
        }

        holder.bind(parentItem)
    }

    override fun getItemCount(): Int {
        return parentDataItems.size
    }

    inner class MyViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        /**
         * Set in bind from the row's view so onClick has a context for the toast; it stays null
         * until bind has run.
         */
        private  var context: Context?=null

        override fun onClick(v: View?) {
            // Toggle the child items and swap the expand arrow
            if (v != null && v.id == R.id.img_scheme_expand_arrow) {
                // Visible means expanded, so the first tap after bind, which leaves the area gone,
                // expands it. A missing ll_child_items also falls through to the expand branch,
                // where the ?. calls skip the visibility change but the arrow still turns up.
                if (itemView.findViewById<LinearLayout>(R.id.ll_child_items) != null && itemView.findViewById<LinearLayout>(
                        R.id.ll_child_items
                    )!!.visibility == View.VISIBLE
                ) {
                    itemView.findViewById<LinearLayout>(R.id.ll_child_items)?.visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.img_scheme_expand_arrow).setImageResource(R.drawable.ic_f_arrowdown)

                } else {
                    itemView.findViewById<LinearLayout>(R.id.ll_child_items)?.visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.img_scheme_expand_arrow).setImageResource(R.drawable.ic_f_arrowup)
                }
            }
            else {
                // Only the name text and the arrow receive this listener, so any view other than
                // the arrow that arrives here is the name TextView; the cast relies on that.
                val textView = v as TextView
                Toast.makeText(context, "" + textView.text, Toast.LENGTH_SHORT).show()
            }
        }

        fun bind(dummyParentDataItem: PoliciesAssestanceModel) {
            context = itemView.context
            // The child area is hidden on every bind so a recycled holder starts collapsed,
            // whatever state its previous row was left in.
            if (itemView.findViewById<LinearLayout>(R.id.ll_child_items) != null) {
                itemView.findViewById<LinearLayout>(R.id.ll_child_items)!!.visibility =
                    View.GONE
            }
            itemView.findViewById<ImageView>(R.id.img_scheme_expand_arrow).setImageResource(R.drawable.ic_f_arrowdown)

            if (itemView.findViewById<TextView>(R.id.tv_parentName) != null) {
                itemView.findViewById<TextView>(R.id.tv_parentName).setOnClickListener(this)
            }
            itemView.findViewById<ImageView>(R.id.img_scheme_expand_arrow).setOnClickListener(this)
        }
    }
}
