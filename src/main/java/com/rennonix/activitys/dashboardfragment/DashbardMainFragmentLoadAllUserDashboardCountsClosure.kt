/*
 * Click handler for statistic carousel items that only prints the clicked item's name to standard
 * output.
 */
package com.rennonix.activitys.dashboardfragment

import com.rennonix.models.StatesticCarouselModel

object DashbardMainFragmentLoadAllUserDashboardCountsClosure:(StatesticCarouselModel)->Unit{
    override fun invoke(itemDto:StatesticCarouselModel) {
        println("Application Click:${itemDto.name}")
    }
}
