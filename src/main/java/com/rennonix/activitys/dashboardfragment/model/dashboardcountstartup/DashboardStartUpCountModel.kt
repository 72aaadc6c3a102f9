/*
 * Groups seven application counts by status into one immutable value.
 */
package com.rennonix.activitys.dashboardfragment.model.dashboardcountstartup

/**
 * Nothing checks that the status counts sum to totalApplication.
 */
data class DashboardStartUpCountModel(
    val totalApplication: Int,
    val pendingApplication: Int,
    val recommendedApplication: Int,
    val approvedApplication: Int,
    val rejectedApplication: Int,
    val recallApplication: Int,
    val forwardApplication: Int
)
