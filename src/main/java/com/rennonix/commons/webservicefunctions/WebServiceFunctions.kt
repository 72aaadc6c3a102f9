/*
 * Builds every API address from one server root. base_URL appends /api/ to serverURL, and each
 * endpoint field appends its own path to base_URL. All the strings are fixed when the object first
 * initializes, so the system property must be set before any field here is first read.
 */
package com.rennonix.commons.webservicefunctions

object WebServiceFunctions {



    /** The portal's address; the JVM system property rennonix.serverURL points the app at another server **/
    val serverURL: String = System.getProperty("rennonix.serverURL", "https://startup.gujarat.gov.in")
    private val base_URL  = "$serverURL/api/"

    /**
     * Fields declared var can be reassigned at runtime; the val fields cannot.
     */
    val urlLogin = base_URL + "account/login"
    val urlUserProfile = base_URL + "companies/logged"
    val urlHomeCount = base_URL + "dashboards/home-counts"
    /**
     * A trailing "?" leaves the address ready for a query string, e.g. urlFAQ + "page=1" gives
     * .../api/faqs?page=1.
     */
    val urlAllUserTopNews = base_URL + "notice-boards?"
    val urlDashboardUserCount = base_URL + "dashboards/counts?"
    var urlStandardOperationProcedure = base_URL + "policies?"
    var urlUserProfileDetails = base_URL + "registrations/logged"

    var urlDashboardMentorCount = base_URL + "meetings/mentor-statistics"
    var urlDashboardNodalInstituteCount = base_URL + "dashboards/nodal-counts?"
    var urlDashboardOtherInstituteCount = base_URL + "dashboards/other-inst-counts?"



    var urlEventList = base_URL + "events?"
    var urlStartUpPolicies = base_URL + "common/departments"
    var urlApplicationFormsList = base_URL + "app-forms?"
    var urlNodalInstituteList =  base_URL + "nodals?"
    var urlMentorsList =  base_URL + "mentors?"
    var urlStartupMeetings =  base_URL + "meetings?"
    /**
     * This one and urlOtherInstituteAssistance already carry a query (userType 2 here, 4 there),
     * so any further parameters need a leading "&".
     */
    var urlNodalInstituteAssistance =  base_URL + "common/schemes?userType=2"
    var urlNodalAssistanceToStartupList =  base_URL + "nodal-app-forms?"
    var urlNodalInstituteAppFormList =  base_URL + "nodal-scheme-app-forms?"
    var urlOtherInstituteAssistance =  base_URL + "common/schemes?userType=4"
    var urlOtherInstituteDashboardCount =  base_URL + "other-inst-app-forms?"



    var urlStartUpProfileDetail=  base_URL + "companies/logged"
    var urlMentorsProfileDetail=  base_URL + "mentors/logged"
    var urlNodalInstituteProfileDetail=  base_URL + "nodals/logged"
    var urlEventParticipantsList=  base_URL + "event-participants?"
    var urlEventParticipate=  base_URL + "event-participants"

    /**
     * Same address as urlAllUserTopNews.
     */
    var urlNotification = base_URL + "notice-boards?"
    var urlAPIForgetPassword = base_URL + "account/forgot-password"
    var urlFAQ = base_URL + "faqs?"

}
