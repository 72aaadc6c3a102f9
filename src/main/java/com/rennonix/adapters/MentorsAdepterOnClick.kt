/*
 * Profile and meet tap callbacks, each receiving the tapped MentorListResponseItemModel.
 */
package com.rennonix.adapters

import com.rennonix.activitys.mentorslistfragment.model.MentorListResponseItemModel

public interface MentorsAdepterOnClick {
    fun onClickProfile(item: MentorListResponseItemModel)
    fun onClickMeet(item: MentorListResponseItemModel)

}
