/*
 * Holds five integer totals as one immutable value, with generated equality and copy.
 */
package com.rennonix.activitys.dashboardfragment.model

data class DashboardAllUserCountDashletModel(
    val totalIncubators: Int,
    val totalMentors: Int,
    val totalNodalFunding: Int,
    val totalStartup: Int,
    val totalStartupFunding: Int
)
