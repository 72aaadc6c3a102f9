/*
 * Shows each UserHomeMenuModel's menu_name in a dashboard cell and passes the tapped model to the
 * constructor's lambda.
 */
package com.rennonix.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.R
import com.rennonix.models.UserHomeMenuModel

class DashboardUserMenuAdapter(val userHomeMenuList :ArrayList<UserHomeMenuModel>, val clickListener:(UserHomeMenuModel) -> Unit):
    RecyclerView.Adapter<DashboardUserMenuAdapter.ViewHolder>() {
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_mydashboard, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return userHomeMenuList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Prints the whole model on every bind.
        println("printed in cell::::"+userHomeMenuList[position])
        // A null menu_name would show as the text "null".
        holder.itemView.findViewById<TextView>(R.id.tv_user_menu_item).text = userHomeMenuList[position].menu_name.toString()
        // Rebinding replaces the click listener, so taps always report the model now bound to the
        // cell.
        userHomeMenuList[position].let {item->
            holder.itemView?.apply {
                setOnClickListener{
                    clickListener.invoke(item)
                }
            }
        }

    }


}
