/*
 * Wraps one institute name in a mutable property set at construction.
 */
package com.rennonix.models

class TrustedAreasModel(name: String) {
    var institute_name: String

    init {
        institute_name = name
    }
}
