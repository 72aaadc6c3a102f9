/* Stand-in for CollapsibleCalendarView's day (see widget/CollapsibleCalendar.kt); month counts from 0. */
package com.shrikanthravi.collapsiblecalendarview.data

data class Day(val year: Int, val month: Int, val day: Int)
