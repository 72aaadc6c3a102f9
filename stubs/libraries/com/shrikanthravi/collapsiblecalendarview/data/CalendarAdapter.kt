/* Stand-in for CollapsibleCalendarView's adapter (see widget/CollapsibleCalendar.kt): the month shown and its tagged days. */
package com.shrikanthravi.collapsiblecalendarview.data

import android.content.Context
import java.util.Calendar

class CalendarAdapter(val context: Context, calendar: Calendar) {
    val calendar: Calendar = calendar.clone() as Calendar
    val eventTags = mutableSetOf<Day>()

    /** The month's weeks, Sunday first; null where a week's day lies outside the month. */
    fun weeks(): List<List<Day?>> {
        val first = (calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        val year = first.get(Calendar.YEAR)
        val month = first.get(Calendar.MONTH)
        val cells = List<Day?>(first.get(Calendar.DAY_OF_WEEK) - 1) { null } +
            (1..first.getActualMaximum(Calendar.DAY_OF_MONTH)).map { Day(year, month, it) }
        return cells.chunked(7).map { it + List(7 - it.size) { null } }
    }
}
