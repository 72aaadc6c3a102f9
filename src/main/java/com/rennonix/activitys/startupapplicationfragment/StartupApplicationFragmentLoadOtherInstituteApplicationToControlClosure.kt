/*
 * Singleton no-op GrievanceModel handler; any code calling it as a function gets no effect.
 */
package com.rennonix.activitys.startupapplicationfragment

import com.rennonix.models.GrievanceModel

internal object StartupApplicationFragmentLoadOtherInstituteApplicationToControlClosure : (GrievanceModel) -> Unit {
    override fun invoke(itemDto: GrievanceModel) {
    }

}
