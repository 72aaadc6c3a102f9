/*
 * BaseAdapter for a list-style view that shows one row per trusted area with its institute name.
 * The constructor's context and list are copied into fields in init, and getView inflates a fresh
 * row on each call and fills in its text.
 */
package com.rennonix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.rennonix.R
import com.rennonix.models.TrustedAreasModel

class ProfileNodalInstituteTrustedAreasAdapter(context:Context, trustedAreasList:ArrayList<TrustedAreasModel>):BaseAdapter() {
    var context:Context?=null
    var nodalInstituteTrustedAreasList:ArrayList<TrustedAreasModel> = ArrayList<TrustedAreasModel>()

    init {
        this.context = context
        // This keeps a reference to the caller's list, not a copy, so later changes to it show up
        // in getCount and getView.
        this.nodalInstituteTrustedAreasList = trustedAreasList
    }

    override fun getCount(): Int {
        return nodalInstituteTrustedAreasList.size
    }

    override fun getItem(position: Int): Any {
        return nodalInstituteTrustedAreasList[position]

    }

    override fun getItemId(position: Int): Long {
        // Item ids are just positions, so an id moves with the row if the list is reordered.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val trustedArea: TrustedAreasModel = nodalInstituteTrustedAreasList[position]
        // The !! throws if context has been set to null after construction.
        val layoutInflater: LayoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new row view is inflated on every call, and convertView is ignored.
        val trustedAreaView = layoutInflater.inflate(R.layout.item_profile_nodal_institute_trusted_areas,null)
        // The string template turns institute_name into its string form before it is written to
        // the row.
        trustedAreaView.findViewById<TextView>(R.id.tv_profile_item_trusted_area).text = "${trustedArea.institute_name}"

        return trustedAreaView
    }
}
