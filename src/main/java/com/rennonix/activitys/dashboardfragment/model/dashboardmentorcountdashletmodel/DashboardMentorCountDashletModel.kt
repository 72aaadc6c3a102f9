/*
 * Holds four counts in var fields, which can change after construction.
 */
package com.rennonix.activitys.dashboardfragment.model.dashboardmentorcountdashletmodel

data class DashboardMentorCountDashletModel(
    var total: Int,
    var pending: Int,
    var approved: Int,
    var rejected: Int
)
