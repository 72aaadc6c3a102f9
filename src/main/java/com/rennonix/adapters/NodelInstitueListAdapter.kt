/*
 * Gives a RecyclerView one row per entry in the given list of nodal institutes, inflated from
 * item_home_nodelinstitute. Binding only prints the entry at that position to standard output and
 * writes nothing into the row's views.
 */
package com.rennonix.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.R
import com.rennonix.models.NodelInstitutesModel

class NodelInstitueListAdapter(val nodelInstitutesList: ArrayList<NodelInstitutesModel> ) :RecyclerView.Adapter<NodelInstitueListAdapter.ViewHolder>(){
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_nodelinstitute, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return nodelInstitutesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::${nodelInstitutesList[position]}")
    }
}
