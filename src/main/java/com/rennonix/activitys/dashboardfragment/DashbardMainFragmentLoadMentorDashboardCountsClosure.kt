package com.rennonix.activitys.dashboardfragment

import com.rennonix.models.StatesticCarouselModel

/**
 * Used where a count-item click handler is required; does nothing.
 */
object DashbardMainFragmentLoadMentorDashboardCountsClosure : (StatesticCarouselModel) -> Unit {
    override fun invoke(itemDto: StatesticCarouselModel) {
        // Clicks on mentor dashboard counts are ignored
    }
}
