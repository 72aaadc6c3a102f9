/*
 * Holds one event's title, description, start and end time and date strings, plus a flag for
 * whether it was applied to.
 */
package com.rennonix.models

class EventDetailModel(
        eventTitle: String,
        eventDescription: String,
        eventStartTime: String,
        eventEndTime: String,
        event_start_date: String,
        event_end_date: String,
        isAppliedToEvent: Boolean
) {
    var eventTitle: String? = eventTitle
    var eventDescription: String? = eventDescription
    /**
     * The camel-case eventStartTime and eventEndTime arguments land in snake_case properties.
     */
    var event_start_time: String? = eventStartTime
    var event_end_time: String? = eventEndTime
    var event_start_date: String? = event_start_date
    var event_end_date: String? = event_end_date
    var isAppliedToEvent: Boolean? = isAppliedToEvent
}
