/*
 * Stores optionName and optionValues as schemes_option_name and schemes_option_value.
 */
package com.rennonix.models

class SchemesOptionModel (
        optionName: String,
        optionValues:String){

    var schemes_option_name:String?=optionName
    var schemes_option_value:String?=optionValues

}
