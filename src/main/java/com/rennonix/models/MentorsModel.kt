/*
 * Holds one mentor's name, integer image, designation, company and contact details, all mutable
 * and nullable after construction.
 */
package com.rennonix.models

class MentorsModel (
        name: String,
        image: Int,
        mentors_designation:String,
        mentors_company_name:String,
        mentors_email_address:String,
        mentors_mobile_number:String,
        mentors_address:String,
        mentors_website:String,
        mentors_linkedin_profile:String){
    /**
     * The name argument becomes mentors_name; the other eight arguments keep their own names as
     * properties.
     */
    var mentors_name:String ?=name
    var image:Int? =image
    var mentors_designation:String ?=mentors_designation
    var mentors_company_name:String ?=mentors_company_name
    var mentors_email_address:String ?=mentors_email_address
    var mentors_mobile_number:String ?=mentors_mobile_number
    var mentors_address:String ?=mentors_address
    var mentors_website:String ?=mentors_website
    var mentors_linkedin_profile:String ?=mentors_linkedin_profile

}
