/*
 * Feeds a banner carousel. bannerList sets how many rows exist, and each row's image is chosen by
 * its position from five bundled drawables.
 */
package com.rennonix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennonix.R

class DashboardBannerAdapter(
    val bannerList: List<String>,
    val context: Context
) :
    RecyclerView.Adapter<DashboardBannerAdapter.ViewHolder>() {

    /**
     * attachToRoot is false, so the parent's layout params apply but RecyclerView adds the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_home_banners, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Banners come from bundled drawables, chosen by position
        when (position) {

            // Positions 0 to 4 map to b_1 through b_5. From position 5 onward no branch matches,
            // and the ImageView keeps whatever it last showed.
            0 -> {
                holder.itemView.findViewById<ImageView>(R.id.img_item_dashbaord_banner)
                    .setImageResource(R.drawable.b_1)
            }
            1 -> {
                holder.itemView.findViewById<ImageView>(R.id.img_item_dashbaord_banner)
                    .setImageResource(R.drawable.b_2)
            }
            2 -> {
                holder.itemView.findViewById<ImageView>(R.id.img_item_dashbaord_banner)
                    .setImageResource(R.drawable.b_3)
            }
            3 -> {
                holder.itemView.findViewById<ImageView>(R.id.img_item_dashbaord_banner)
                    .setImageResource(R.drawable.b_4)
            }
            4 -> {
                holder.itemView.findViewById<ImageView>(R.id.img_item_dashbaord_banner)
                    .setImageResource(R.drawable.b_5)
            }

        }

    }

    override fun getItemCount(): Int {
        // With seven strings in bannerList, seven rows appear, but only the first five get a
        // banner image.
        return bannerList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
