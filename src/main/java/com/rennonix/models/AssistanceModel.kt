/*
 * Pairs a name with an integer image in mutable, nullable properties.
 */
package com.rennonix.models

class AssistanceModel (name: String, image: Int){
    var assistance_name:String?=name
    var image:Int? =image
}
