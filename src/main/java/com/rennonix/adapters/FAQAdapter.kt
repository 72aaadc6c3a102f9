/*
 * Shows each PoliciesAssestanceModel as an item_f_a_q row, with assistance_name as the question
 * and assistance_description, rendered from HTML, as the answer. The answer sits in
 * ll_faq_child_items, which every bind collapses. Tapping the arrow image toggles that container
 * and swaps the arrow between down and up drawables. Tapping the question text shows a Toast of
 * that text instead. MyViewHolder is the click listener for both views, so onClick tells them
 * apart by view id.
 */
package com.rennonix.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.rennonix.R
import com.rennonix.models.PoliciesAssestanceModel

import java.util.ArrayList

class FAQAdapter(val parentDataItems: ArrayList<PoliciesAssestanceModel>) :
    RecyclerView.Adapter<FAQAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_f_a_q, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return parentDataItems.size

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_faq_parentName).text =
            parentDataItems[position].assistance_name

        // A null or empty description clears the answer text, so a recycled row does not keep the
        // previous item's answer.
        if (!parentDataItems[position].assistance_description.isNullOrEmpty()) {
            // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices fall back to the one-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.itemView.findViewById<TextView>(R.id.txtFAQAnswers).text =
                    Html.fromHtml(parentDataItems[position].assistance_description, Html.FROM_HTML_MODE_COMPACT)
            } else {
                holder.itemView.findViewById<TextView>(R.id.txtFAQAnswers).text =
                    Html.fromHtml(parentDataItems[position].assistance_description)
            }
        }else{
            holder.itemView.findViewById<TextView>(R.id.txtFAQAnswers).text = ""
        }



        // bind runs after the texts are set and collapses the answer, so a row starts collapsed
        // each time it is bound, including when it scrolls back into view.
        holder.bind(parentDataItems[position])

    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Assigned in bind before either listener is registered, so onClick can use it for the
         * Toast.
         */
        private lateinit var context: Context
        /**
         * The model argument is not read; bind only resets the expansion state and registers this
         * holder on the question text and the arrow.
         */
        fun bind(dummyParentDataItem: PoliciesAssestanceModel) {
            context = itemView.context
            itemView.findViewById<LinearLayout>(R.id.ll_faq_child_items)?.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_faq_parentName)?.setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.img_faq_expand_arrow)?.setOnClickListener(this)

        }

        override fun onClick(view: View?) {
            // The arrow's id is checked first; the only other view this holder registers,
            // tv_faq_parentName, takes the else branch.
            if (view?.id == R.id.img_faq_expand_arrow) {
                // check for the visibility of child items
                if (itemView.findViewById<LinearLayout>(R.id.ll_faq_child_items)?.visibility == View.VISIBLE) {
                    // its visible, now hide the view
                    itemView.findViewById<LinearLayout>(R.id.ll_faq_child_items)?.visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.img_faq_expand_arrow)
                        .setImageResource(R.drawable.ic_f_arrowdown)
                } else {
                    itemView.findViewById<LinearLayout>(R.id.ll_faq_child_items)?.visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.img_faq_expand_arrow)
                        .setImageResource(R.drawable.ic_f_arrowup)
                }
            } else {
                // The cast holds because that other view is a TextView; prefixing "" turns its
                // CharSequence into a String.
                Toast.makeText(context, "" + (view as TextView).text, Toast.LENGTH_SHORT).show()
            }
        }

    }
}
