/*
 * Holds one assistance entry's name, URL and five application counts (total, pending, rejected,
 * recall, approved), copied from the constructor into mutable properties. The counts are strings,
 * so nothing here parses them or checks that they add up.
 */
package com.rennonix.models

class policiesAssistanceNodalInstituteStatesticsModel(
    name: String,
    url: String,
    assistance_totalApplication: String,
    assistance_pendingApplication: String,
    assistance_rejectedApplication: String,
    assistance_recallApplication: String,
    assistance_approvedApplication: String
) {
    var assistance_name: String
    var assistance_url: String
    var assistance_totalApplication: String
    var assistance_pendingApplication: String
    var assistance_rejectedApplication: String
    var assistance_recallApplication: String
    var assistance_approvedApplication: String

    init {
        this.assistance_name = name
        this.assistance_url = url
        // Each count parameter shares its property's name, so this. is needed on the left to
        // assign the property rather than the parameter.
        this.assistance_totalApplication = assistance_totalApplication
        this.assistance_pendingApplication = assistance_pendingApplication
        this.assistance_rejectedApplication = assistance_rejectedApplication
        this.assistance_recallApplication = assistance_recallApplication
        this.assistance_approvedApplication = assistance_approvedApplication
    }
}
