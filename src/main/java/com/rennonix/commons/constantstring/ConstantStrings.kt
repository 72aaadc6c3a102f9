/*
 * Keeps app-wide values in one singleton: paging defaults, an id key, user-type labels and
 * notice-board slugs, plus two mutable fields.
 */
package com.rennonix.commons.constantstring

import com.rennonix.activitys.dashboardfragment.model.policiesrequestresponsemodel.PoliciesRequestResponseModel
import com.rennonix.activitys.login.models.UserLoginDetailRequestResponseModel

object ConstantStrings {
    /**
     * Both fields start null and stay so until assigned, and every reader shares them.
     */
    var userBasicProfileDetails:UserLoginDetailRequestResponseModel? = null
    var policiesListRequestResponseModel:PoliciesRequestResponseModel? = null
    val kPage = 1
    val kPageSize = 500
    val kID = "Id"
    val knoticeBoardCategoryId = ""
    var kUserTypeStartUp = "Innovator / Start-up"
    var kUserTypeNodalInstitute = "Incubator/ Centre / Nodal Institute"
    var kUserTypeMentor = "Mentor"
    var kUserTypeOtherInstitute = "Other Institute"
    val kSlugLatestNews = "latest-news"
    val kSlugNewsLetter = "Newsletters"
    val kSlugAnnouncements = "announcements"
}
