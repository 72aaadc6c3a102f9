/*
 * Singleton GrievanceModel click handler whose invoke ignores its argument and has no effect.
 */
package com.rennonix.activitys.startupapplicationfragment

import com.rennonix.models.GrievanceModel

internal object StartupApplicationFragmentLoadNodalInstituteApplicationToControlClosure : (GrievanceModel) -> Unit {
    override fun invoke(itemDto: GrievanceModel) {
    }

}
