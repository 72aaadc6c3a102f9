/*
 * Holds a menu name, integer image and clickPopup string, stored as clickmenu.
 */
package com.rennonix.models

class HomePageMenuClass (name: String, image: Int, clickPopup:String){
    var menu_name:String?=name
    var image:Int? =image
    var clickmenu:String?=clickPopup
}
