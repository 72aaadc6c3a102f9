/*
 * RecyclerView adapter that lists minutes entries by title and date and passes the tapped entry to
 * clickListener. The last row gets a white background on its second divider line, and every other
 * row has that line set visible.
 */
package com.rennonix.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennonix.R
import com.rennonix.models.SLECMinutesModel

import java.util.ArrayList


class SLECMinutesAdapter(val slecminuitesList: ArrayList<SLECMinutesModel>, val clickListener: (SLECMinutesModel) -> Unit): RecyclerView.Adapter<SLECMinutesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_slec_minutes, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return slecminuitesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::" + slecminuitesList[position].toString())
        val item = slecminuitesList[position]
        // The last index is size - 1. For example, with 3 items position 2 gets the white line,
        // while positions 0 and 1 take the else branch.
        if(slecminuitesList.size-1==position){
            holder.itemView.findViewById<View>(R.id.view_line_2).setBackgroundResource(R.color.colorWhite_1000)
        }
        else{
            holder.itemView.findViewById<View>(R.id.view_line_2).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.tv_slecmintues_title).text = item.slecminutes_title_name
        holder.itemView.findViewById<TextView>(R.id.tv_slecminutes_date).text = item.slecminutes_date
        // The listener is set again on each bind and captures the current item, so a recycled row
        // reports the item it now shows.
        holder.itemView.setOnClickListener { clickListener(item) }
    }

    /**
     * The holder keeps no view references, so each bind looks its views up again with
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    }

}
