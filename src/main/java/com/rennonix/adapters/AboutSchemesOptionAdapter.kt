/*
 * Shows SchemesOptionModel entries as buttons, one of which is highlighted, and reports a tapped
 * option to clickListener. The selection lives in clickIndex, which starts at 0, so the first
 * option is highlighted before any tap. A tap stores the new index and styles the tapped button at
 * once. notifyDataSetChanged then rebinds every row, so the check at the end of onBindViewHolder
 * fills the new choice and outlines the old one.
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
import com.rennonix.models.SchemesOptionModel

class AboutSchemesOptionAdapter(val schemesOptionList: ArrayList<SchemesOptionModel>, val clickListener: (SchemesOptionModel) -> Unit) :
    RecyclerView.Adapter<AboutSchemesOptionAdapter.ViewHolder>() {

    /**
     * Position of the selected option, compared with each row's position at bind time.
     */
    var clickIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_about_scheme_option, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<Button>(R.id.btn_about_schemes_options).setText(schemesOptionList[position].schemes_option_name.toString())
        // The button's tag holds the row's position.
        holder.itemView.findViewById<Button>(R.id.btn_about_schemes_options).tag = position

        val item = schemesOptionList[position]
        holder.itemView?.findViewById<Button>(R.id.btn_about_schemes_options)?.setOnClickListener {

            // position is the value captured when this row was bound, and every tap rebinds all
            // rows through notifyDataSetChanged.
            clickIndex = position

            holder.itemView?.findViewById<Button>(R.id.btn_about_schemes_options)!!.setBackgroundResource(R.drawable.ic_f_btn_color)
            holder.itemView?.findViewById<Button>(R.id.btn_about_schemes_options)!!.setTextColor(Color.WHITE)
            notifyDataSetChanged()
            clickListener(item)
        }

        // The selected option is filled, the others only outlined
        if (clickIndex == position) {
            holder.itemView?.findViewById<Button>(R.id.btn_about_schemes_options)?.setBackgroundResource(R.drawable.ic_f_btn_color)
            holder.itemView?.findViewById<Button>(R.id.btn_about_schemes_options)?.setTextColor(Color.WHITE)
        } else {
            holder.itemView?.findViewById<Button>(R.id.btn_about_schemes_options)?.setBackgroundResource(R.drawable.ic_f_btn_border_corner)
            holder.itemView?.findViewById<Button>(R.id.btn_about_schemes_options)?.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.color_custom_scheme_introduction))
        }
    }

    override fun getItemCount(): Int {
        return schemesOptionList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
