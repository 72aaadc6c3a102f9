/*
 * Backs an AdapterView with AssistanceModel entries, inflating item_home_assistance for each
 * position and showing its assistance_name. The list passed in is kept by reference, so the
 * caller's later changes to it show up here.
 */
package com.rennonix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.rennonix.R
import com.rennonix.models.AssistanceModel

class DashboardAssistanceAdapter(context: Context, assistanceList: ArrayList<AssistanceModel>) :
    BaseAdapter() {

    var mainAssistanceList = ArrayList<AssistanceModel>()
    var context: Context? = context

    init {
        mainAssistanceList = assistanceList
    }

    override fun getCount(): Int {
        return mainAssistanceList.size
    }

    override fun getItem(position: Int): Any {
        return mainAssistanceList[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an id moves to another item when the list changes.
        return (position).toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = this.mainAssistanceList[position]

        val inflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // A new view is inflated on every call, and convertView is not reused.
        val view = inflater.inflate(R.layout.item_home_assistance, null)

        view.findViewById<TextView>(R.id.tv_home_item_assistance).setText(
            item.assistance_name.toString()
        )



        return view
    }
}
