/*
 * Holds one application's id, title, scheme, date and status as mutable strings, each copied from
 * a constructor argument in the init block.
 */
package com.rennonix.models

class StartApplicationModel(
    id: String,
    title: String,
    scheme: String,
    application_date: String,
    status: String
) {
    var application_id: String
    var application_title: String
    var application_scheme: String
    var application_date: String
    var application_status: String

    init {
        application_id = id
        application_title = title
        application_scheme = scheme
        // The parameter shares this property's name, so this. picks the property; a bare name
        // would mean the parameter.
        this.application_date = application_date
        application_status = status
    }
}
