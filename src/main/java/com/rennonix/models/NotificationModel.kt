/*
 * Holds only a notification title, stored as a nullable, mutable string.
 */
package com.rennonix.models

class NotificationModel(
        notificationTitle: String
) {
    var notificationTitle: String? = notificationTitle
}
