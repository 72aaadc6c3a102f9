/*
 * Pairs a menu name with a value string, both mutable and assigned once at construction.
 */
package com.rennonix.models

class UserHomeMenuModel(name: String, value: String) {
    var menu_name: String
    var valueStates: String

    init {
        menu_name = name
        valueStates = value
    }
}
