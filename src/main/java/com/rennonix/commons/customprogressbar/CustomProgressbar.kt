/*
 * Shows a modal loading dialog. show inflates the progress layout and sets its title if one is
 * given. It tints the spinner and the title text with one app color, then builds, shows and
 * returns a Dialog in the custom progress theme, also storing it in the dialog field.
 */
package com.rennonix.commons.customprogressbar

import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.rennonix.R

class CustomProgressbar {

    /**
     * Unset until show runs, so reading it earlier throws UninitializedPropertyAccessException;
     * each show call replaces it with the newest dialog.
     */
    lateinit var dialog: Dialog

    fun show(context: Context): Dialog? {
        return show(context, null)
    }

    /**
     * A null context throws NullPointerException at the !! below; a null title leaves the layout's
     * own text.
     */
    fun show(context: Context?, title: CharSequence?): Dialog? {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_progressbar, null)

        title?.let { view.findViewById<TextView>(R.id.cp_title).text = it }


        var drawable: Drawable = view.findViewById<ProgressBar>(R.id.cp_pbar).indeterminateDrawable

        //Changing the color of spinner
        setColorFilter(
            drawable,
            ResourcesCompat.getColor(
                context.resources!!, R.color.color_custom_all_page_blue,
                null
            )
        )

        //Changing color of Text in the progressbar
        view.findViewById<TextView>(R.id.cp_title).setTextColor(
            ContextCompat.getColor(
                context, R.color.color_custom_all_page_blue
            )
        )

        //Creating CustomProgressBar with the style
        dialog = Dialog(context, R.style.CustomProgressBarTheme)
        dialog.setContentView(view)
        dialog.show()

        return dialog
    }

    /**
     * API 29 and up uses BlendModeColorFilter, lower levels the older PorterDuff call; SRC_ATOP
     * paints the color only where the drawable is already drawn.
     */
    fun setColorFilter(drawable: Drawable, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
