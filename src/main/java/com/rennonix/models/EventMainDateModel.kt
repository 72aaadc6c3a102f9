/*
 * Groups EventDetailModel entries under one shared start and end date and time range.
 */
package com.rennonix.models

class EventMainDateModel (
        event_start_date: String,
        event_end_date: String,
        eventStartTime: String,
        eventEndTime: String,
        eventList: ArrayList<EventDetailModel>?
) {
    var event_start_date: String? = event_start_date
    var event_end_date: String? = event_end_date
    var event_start_time: String? = eventStartTime
    var event_end_time: String? = eventEndTime
    /**
     * Keeps the caller's list reference, not a copy; null is accepted.
     */
    var eventList: ArrayList<EventDetailModel>? = eventList
}
