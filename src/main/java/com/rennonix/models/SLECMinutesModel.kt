/*
 * Holds a title, date and URL; the date stays a plain, unparsed string.
 */
package com.rennonix.models

class SLECMinutesModel (name: String,
                        date:String,
                        url:String){
    var slecminutes_title_name:String ?=name
    var slecminutes_date:String ?=date
    var slecminutes_url:String ?=url

}
