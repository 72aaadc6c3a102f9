/*
 * Binds SchemesModel entries to RecyclerView rows. Each row shows the entry's schemes_name as its
 * title, and a tap on the row passes that entry to the caller's clickListener. Count and binding
 * both read the same list by position.
 */
package com.rennonix.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.R
import com.rennonix.models.SchemesModel

class AboutSchemesAdapter(val schemesList: ArrayList<SchemesModel>, val clickListener: (SchemesModel) -> Unit) :
    RecyclerView.Adapter<AboutSchemesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_schemes, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Logs each bound entry to standard output.
        println("printed in cell::::" + schemesList[position].toString())

        // If schemes_name is null, toString() shows the text "null".
        holder.itemView.findViewById<TextView>(R.id.tv_home_schemes_title).setText(schemesList[position].schemes_name.toString())

        // The item is captured at bind time and handed to the listener on click
        val item = schemesList[position]
        holder.itemView?.setOnClickListener {
            clickListener(item)
        }

    }

    override fun getItemCount(): Int {
        return schemesList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
