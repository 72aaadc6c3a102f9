/*
 * Track, raise and other-menu tap callbacks, each given the tapped HomePageMenuClass.
 */
package com.rennonix.adapters

import com.rennonix.models.HomePageMenuClass

interface GrievanceAdepterOnClick {
    fun onClickTrack(item: HomePageMenuClass)
    fun onClickRaise(item: HomePageMenuClass)
    fun onOtherMenuClick(item: HomePageMenuClass)
}
