package com.rennonix.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.R
import com.rennonix.models.PoliciesModel

class PoliciesListAdapter(val policiesList: ArrayList<PoliciesModel> , val clickListener: (PoliciesModel) -> Unit) : RecyclerView.Adapter<PoliciesListAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_policies, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<Button>(R.id.button_policies_item).text = "${policiesList[position].menu_name}"
        // The first policy button starts highlighted
        if (position==0){
            holder.itemView.findViewById<Button>(R.id.button_policies_item).setBackgroundResource(R.drawable.ic_f_gradient_btn)
            holder.itemView.findViewById<Button>(R.id.button_policies_item).setTextColor(Color.WHITE)
        }
        val item = policiesList[position]
        holder.itemView.findViewById<Button>(R.id.button_policies_item).setOnClickListener {
            clickListener(item)
            holder.itemView.findViewById<Button>(R.id.button_policies_item).setBackgroundResource(R.drawable.ic_f_gradient_btn)
            holder.itemView.findViewById<Button>(R.id.button_policies_item).setTextColor(Color.WHITE)

        }
    }

    override fun getItemCount(): Int {
        return policiesList.size
    }
}
