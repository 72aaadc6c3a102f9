/*
 * Fills home menu cells from a list of HomePageMenuClass entries, showing each name and an
 * optional image, and routes taps to a GrievanceAdepterOnClick listener. Before each callback the
 * adapter writes a clickmenu tag onto the tapped item. Ordinary items get an empty tag. The
 * "Grievance" item instead opens a popup whose two choices tag it "raise" or "track". The listener
 * receives the list's own object, changed in place.
 */
package com.rennonix.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.R
import com.rennonix.models.HomePageMenuClass

/**
 * The list is held by reference, so edits to it only show once the adapter is notified.
 */
class DashboardListMenuAdapter(val homepageMenuList :ArrayList<HomePageMenuClass>,val clickListener:GrievanceAdepterOnClick):RecyclerView.Adapter<DashboardListMenuAdapter.ViewHolder>() {
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    var stringGet: String = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_top_menu, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return homepageMenuList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::"+homepageMenuList[position].menu_name)
        holder.itemView.findViewById<TextView>(R.id.tv_home_top_menu).text = homepageMenuList[position].menu_name.toString()

        // When image is null nothing is set, so a recycled cell keeps whichever image it showed
        // last.
        homepageMenuList[position].image?.let { holder.itemView.findViewById<ImageView>(R.id.img_home_menu).setImageResource(it) }

        // The tap lambda captures the item at bind time, and each rebind replaces it, so a tap
        // always reports the entry currently shown.
        homepageMenuList[position].let {item->
            holder.itemView?.apply {
                setOnClickListener{
                    // Taps on the "Grievance" item open its raise / track menu
                    if(item.menu_name != "Grievance"){
                        // Clearing the tag means the listener can tell an ordinary tap from a
                        // popup choice by an empty clickmenu.
                        item.clickmenu = ""
                        clickListener.onOtherMenuClick(item)
                            } else {
                        loadPopupMenuButton(holder, position, item)
                            }
                               }
                           }
                        }
    }

    fun redirectToTrack(redirectHome: HomePageMenuClass, holder: ViewHolder) {
        // The tag is set before the callback so the listener can read which popup choice led here.
        redirectHome.clickmenu = "track"
        clickListener.onClickTrack(redirectHome)
    }

    fun redirectToRaised(redirectHome: HomePageMenuClass, holder: ViewHolder) {
        redirectHome.clickmenu = "raise"
        clickListener.onClickRaise(redirectHome)
    }
    fun loadPopupMenuButton(holder: ViewHolder, position: Int, redirectHome :HomePageMenuClass){
        // Anchoring to the cell view makes the popup appear next to the tapped tile.
        val menu: PopupMenu = PopupMenu(holder.itemView.context, holder.itemView)
        menu.menuInflater.inflate(R.menu.menugreviance, menu.menu)
        menu.setOnMenuItemClickListener { item ->
            when(item.itemId){
                R.id.menu_grievance_raise->{
                    redirectToRaised(redirectHome, holder)
                }
                R.id.menu_grievance_track->{
                    redirectToTrack(redirectHome, holder)
                }
            }
            // Returning true consumes the click for every menu id, including ids matched by
            // neither branch.
            true
        }
        menu.show()
    }

}
