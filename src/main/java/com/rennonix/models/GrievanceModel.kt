/*
 * Holds every field of one grievance record as text: identity, contact details, location, query
 * type, subject, description, date, attachment path and status.
 */
package com.rennonix.models

class GrievanceModel (
        name: String,
        grievance_type:String,
        grievance_id:String,
        grievance_first_name:String,
        grievance_last_name:String,
        grievance_email: String,
        grievance_mobile_number:String,
        grievance_address:String,
        grievance_country:String,
        grievance_state:String,
        grievance_city:String,
        grievance_query_type:String,
        grievance_subject:String,
        grievance_inquiry_description:String,
        grievance_date:String,
        grievance_attachement_path:String,
        grievance_status:String){

    /**
     * The name argument is stored as grievance_name, not under its own name.
     */
    var grievance_name: String? = name
    /**
     * Every property starts non-null because every argument is a non-null String, yet as String?
     * each can later be set to null, so readers must still check.
     */
    var grievance_type: String? = grievance_type
    var grievance_id: String? = grievance_id
    var grievance_first_name: String? = grievance_first_name
    var grievance_last_name: String? = grievance_last_name
    var grievance_mobile_number: String? = grievance_mobile_number
    var grievance_address: String? = grievance_address
    var grievance_country: String? = grievance_country
    var grievance_state: String? = grievance_state
    var grievance_city: String? = grievance_city
    var grievance_query_type: String? = grievance_query_type
    var grievance_subject: String? = grievance_subject
    var grievance_inquiry_description: String? = grievance_inquiry_description
    var grievance_date: String? = grievance_date
    var grievance_attachement_path: String? = grievance_attachement_path
    var grievance_status: String? = grievance_status
    /**
     * grievance_email is the fifth constructor argument although declared last here; positional
     * callers must follow the constructor's order, not this list.
     */
    var grievance_email: String? = grievance_email

}
