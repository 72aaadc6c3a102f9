/*
 * Shows each PoliciesModel's menu_name as a title cell and hands the tapped model to the lambda
 * passed to the constructor.
 */
package com.rennonix.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.R
import com.rennonix.models.PoliciesModel

class DashboardPoliciesListAdapter(val homePoliciesList :ArrayList<PoliciesModel>, val clickListener:(PoliciesModel) -> Unit):RecyclerView.Adapter<DashboardPoliciesListAdapter.ViewHolder>() {
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    var stringGet: String = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_policies, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return homePoliciesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Prints the whole model to standard output on every bind.
        println("printed in cell::::"+homePoliciesList[position])
        // If menu_name is null, Kotlin's toString() shows the text "null".
        holder.itemView.findViewById<TextView>(R.id.tv_home_policies_title).text = homePoliciesList[position].menu_name.toString()
        // The listener is set again on each bind, so a recycled cell reports the model it
        // currently shows.
        homePoliciesList[position].let {item->
            holder.itemView?.apply {
                setOnClickListener{
                    clickListener.invoke(item)
                }
            }
        }

    }


}
