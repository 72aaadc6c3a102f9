/*
 * Gathers compile-time string constants: HTTP header names and values, request tags, request
 * parameter names, storage key names, sort directions and category slugs. Being const val, each
 * one is inlined wherever it is used, so changing a value changes every name built from it.
 */
package com.rennonix.commons.forkey

object ForKeys {
    const val forKeyTokenStringKey: String = "tokenString"

    /**
     * Header name and scheme word; a standard bearer header reads "Bearer <token>", with one space
     * between the scheme and the token.
     */
    const val forKeyAuthorization: String = "Authorization"
    const val forKeyAuthorizationBearer: String = "Bearer"

    const val forKeyContentTypeKey: String = "Content-Type"
    /**
     * Declares a JSON body encoded as UTF-8.
     */
    const val forKeyContentTypeValue: String = "application/json; charset=utf-8"

    const val forKeyUserTokenStringValue: String = "userTokenStringValue"
    const val forKeyEmailKey: String = "email"
    const val forKeyPasswordKey: String = "password"
    const val forKeyRequestTagLogin: String = "requestlogin"
    const val forKeyRequestTagUserProfileDetail: String = "requestUserProfileDetail"

    const val forKeyPreferencePersonalData: String = "PREF_PERSONAL_DATA"
    const val forKeyUserProfile: String = "USER_PROFILE_DETAIL"
    const val forKeyUserType: String = "USER_TYPE"
    /**
     * Sort direction values, kept exactly as written, including the capital first letter.
     */
    const val forKeyAscending: String = "Ascending"
    const val forKeyDescending: String = "Descending"


    const val forKeySchemeId: String = "schemeId"
    const val forKeyPageSize: String = "pageSize"
    const val forKeyPage: String = "page"
    const val forKeySort: String = "sort"
    const val forKeysortDir: String = "sortDir"


    const val forKeyUserID: String = "userId"
    const val forKeyID: String = "id"

    const val forKeySlug: String = "slug"
    const val forKeyNoticeBoardCategoryId: String = "noticeBoardCategoryId"

    const val forKeyTitle: String = "title"
    const val forKeyCreatedAt: String = "createdAt"
    const val forKeyUpdatedAt: String = "updatedAt"
    const val forKeyStatus: String = "status"

    const val forKeyAppNo: String = "appNo"
    const val forKeyStartDate: String = "startDate"

    const val forKeyApplicationCategoryId: String = "applicationCategoryId"
    /**
     * Slug strings are lowercase with hyphens, unlike the camel-case parameter names around them.
     */
    const val forKeyStartupPolicies: String = "startup-policies"

    const val forKeyStandardOperatingProcedure: String = "standard-operating-procedure"

    const val forKeyOrder: String = "order"
    const val forKeyEventId: String = "eventId"

}
