/*
 * Holds a name, URL and description; name and url become assistance_name and assistance_url.
 */
package com.rennonix.models

class PoliciesAssestanceModel (name: String,
                               url:String,
assistance_description: String){
    var assistance_name:String ?=name
    var assistance_url:String ?=url
    var assistance_description: String ?=assistance_description

}
