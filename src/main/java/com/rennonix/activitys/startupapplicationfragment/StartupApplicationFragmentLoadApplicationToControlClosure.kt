/*
 * Singleton item-click handler for a GrievanceModel that does nothing with the item.
 */
package com.rennonix.activitys.startupapplicationfragment

import com.rennonix.models.GrievanceModel

internal object StartupApplicationFragmentLoadApplicationToControlClosure : (GrievanceModel) -> Unit {
    override fun invoke(itemDto: GrievanceModel) {
    }

}
