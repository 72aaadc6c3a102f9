/*
 * Pairs a name with a URL, stored as menu_name and policies_url.
 */
package com.rennonix.models

class PoliciesModel (name: String,
                     url:String){
    var menu_name:String ?=name
    var policies_url:String ?=url

}
