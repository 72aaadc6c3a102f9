/*
 * Stand-in for CollapsibleCalendarView (com.shrikanthravi:collapsiblecalendarview), which no registry
 * serves: a month of days with the tagged days marked. A tap on a day selects it, a tap on the header
 * calls onClickListener; collapsed, only the selected day's week shows.
 */
package com.shrikanthravi.collapsiblecalendarview.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.shrikanthravi.collapsiblecalendarview.data.CalendarAdapter
import com.shrikanthravi.collapsiblecalendarview.data.Day
import java.text.SimpleDateFormat
import java.util.Locale

class CollapsibleCalendar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface CalendarListener {
        fun onClickListener()
        fun onDataUpdate()
        fun onDayChanged()
        fun onDaySelect()
        fun onItemClick(v: View)
        fun onMonthChange()
        fun onWeekChange(position: Int)
    }

    var calendarListener: CalendarListener? = null
    var expanded = true
        private set
    var selectedDay: Day? = null
        set(value) {
            field = value
            redraw()
        }

    private var adapter: CalendarAdapter? = null
    private val header = TextView(context).apply { setOnClickListener { calendarListener?.onClickListener() } }
    private val expandIcon = TextView(context).apply { text = "▾"; visibility = View.GONE }
    private val weeks = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply { addView(header); addView(expandIcon) })
        addView(weeks)
    }

    fun setExpandIconVisible(visible: Boolean) {
        expandIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setAdapter(adapter: CalendarAdapter) {
        this.adapter = adapter
        redraw()
    }

    fun addEventTag(year: Int, month: Int, day: Int, color: Int) {
        adapter?.eventTags?.add(Day(year, month, day))
        redraw()
    }

    fun expand(duration: Int) {
        expanded = true
        redraw()
    }

    fun collapse(duration: Int) {
        expanded = false
        redraw()
    }

    private fun redraw() {
        val adapter = adapter ?: return
        header.text = SimpleDateFormat("MMMM yyyy", Locale.US).format(adapter.calendar.time)
        weeks.removeAllViews()
        val monthWeeks = adapter.weeks()
        val selectedWeek = monthWeeks.indexOfFirst { selectedDay in it }.coerceAtLeast(0)
        monthWeeks.forEachIndexed { index, week ->
            if (!expanded && index != selectedWeek) return@forEachIndexed
            val row = LinearLayout(context)
            for (day in week) {
                row.addView(TextView(context).apply {
                    layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    if (day != null) {
                        text = day.day.toString() + if (day in adapter.eventTags) "•" else ""
                        if (day == selectedDay) setBackgroundColor(Color.LTGRAY)
                        setOnClickListener {
                            selectedDay = day
                            calendarListener?.onDaySelect()
                            calendarListener?.onItemClick(it)
                        }
                    }
                })
            }
            weeks.addView(row)
        }
    }
}
