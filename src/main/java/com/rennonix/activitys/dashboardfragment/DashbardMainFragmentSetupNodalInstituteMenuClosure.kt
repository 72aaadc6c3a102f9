package com.rennonix.activitys.dashboardfragment

import com.rennonix.models.UserHomeMenuModel

/**
 * Used where a menu-item click handler is required; does nothing.
 */
object DashbardMainFragmentSetupNodalInstituteMenuClosure : (UserHomeMenuModel) -> Unit {
    override fun invoke(itemDto: UserHomeMenuModel) {
        // Clicks on nodal institute menu items are ignored
    }
}
