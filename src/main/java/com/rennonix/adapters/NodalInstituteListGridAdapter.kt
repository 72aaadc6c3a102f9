/*
 * Supplies nodal institute cells to a grid-style AdapterView through BaseAdapter, keeping the
 * context and list given at construction. getCount and getItem read that list, and getItemId
 * returns the position itself. getView inflates item_nodalinstitute on each call and sets the
 * centre name. When the institute's registration has a media file, it also loads the image with
 * Picasso from the server base URL plus the media path.
 */
package com.rennonix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.rennonix.R
import com.rennonix.activitys.nodalinstitutefragment.model.NodelInstituteListResponseItemModel
import com.rennonix.commons.webservicefunctions.WebServiceFunctions

class NodalInstituteListGridAdapter(context: Context, nodalInstituteList: MutableList<NodelInstituteListResponseItemModel>):
    BaseAdapter() {

    var context: Context? = null
    var mainNodalInstituteList:MutableList<NodelInstituteListResponseItemModel>? = null

    init {
        this.context = context
        mainNodalInstituteList = nodalInstituteList
    }

    override fun getCount(): Int {
        // The list is set in init from a non-null parameter, so this assertion holds unless the
        // field is later assigned null.
        return mainNodalInstituteList?.size!!
    }

    override fun getItem(position: Int): Any {
        return mainNodalInstituteList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val mainNodalInstituteItem = mainNodalInstituteList!![position]
        val layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new view is inflated, without a parent, on every call; the convertView offered for
        // reuse is not used.
        val view = layoutInflater.inflate(R.layout.item_nodalinstitute, null)

        view.findViewById<TextView>(R.id.tv_nodal_institue_name).text = mainNodalInstituteItem.centreName
        if(mainNodalInstituteItem.user.registration.mediaFile!=null){
            val mediaUrl = WebServiceFunctions.serverURL + mainNodalInstituteItem.user.registration.mediaFile.mediaUrl
            Picasso.get().load(mediaUrl).into( view.findViewById<ImageView>(R.id.img_nodal_institute))
        }


        return view
    }
}
