/*
 * Holds one institute's name, integer image, constitution, address, contact number and email, and
 * a contact person's name, email and phone.
 */
package com.rennonix.models

class NodelInstitutesModel (
        name: String,
        image: Int,
        institute_constitution:String,
        institute_address:String,
        institute_contactno:String,
        institute_emailaddress:String,
        institute_contactperson_name:String,
        institute_contactperson_email:String,
        institute_contactperson_phone:String){
    /**
     * The name argument becomes institute_name; the eight others keep their parameter names, each
     * copied into a nullable, mutable property.
     */
    var institute_name:String?=name
    var image:Int? =image
    var institute_constitution:String ?=institute_constitution
    var institute_address:String ?=institute_address
    var institute_contactno:String ?=institute_contactno
    var institute_emailaddress:String ?=institute_emailaddress
    var institute_contactperson_name:String ?=institute_contactperson_name
    var institute_contactperson_email:String ?=institute_contactperson_email
    var institute_contactperson_phone:String ?=institute_contactperson_phone

}
