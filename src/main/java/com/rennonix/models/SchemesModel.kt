/*
 * Holds a single name, stored in schemes_name as a nullable, mutable string.
 */
package com.rennonix.models

class SchemesModel (name: String){

    var schemes_name:String?=name
}
