/*
 * Holds seven application counts by status as one immutable value.
 */
package com.rennonix.activitys.dashboardfragment.model.dashboardnodalinstitutecountdashletmodel

/**
 * Its fields match DashboardStartUpCountModel, but it is a distinct type, so instances of the two
 * never compare equal.
 */
data class DashboardNodalCountDashletModel(
    val totalApplication: Int,
    val pendingApplication: Int,
    val recommendedApplication: Int,
    val approvedApplication: Int,
    val rejectedApplication: Int,
    val recallApplication: Int,
    val forwardApplication: Int
)
