/*
 * Fetches one page of notices from the server and shows them as a list that four tabs filter by
 * category. onViewCreated sets up the host dashboard's toolbar, starts the request and attaches
 * the tab listener. The parsed response is kept in a field. Each tab handler rebuilds one shared
 * list of plain-text entries from that field and rebinds the RecyclerView. Switching tabs only
 * filters the stored response and never sends a new request. Until a response arrives, every tab
 * shows an empty list.
 */
package com.rennonix.activitys.notificationfragment

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.notificationfragment.model.NotificationListRequestResponseModel
import com.rennonix.adapters.NotificationAdapter
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions
import com.rennonix.models.NotificationModel

import java.util.ArrayList

import org.json.JSONObject

/**
 * The host must be a DashboardActivity, because prerequisites casts the activity to it. Any other
 * host makes that cast throw ClassCastException.
 */
class NotificationFragment : Fragment() {

    /**
     * Holds the last parsed response and is null until onResponse runs. While it is null, every
     * tab handler produces an empty list.
     */
    var notificationListRequestResponseModel: NotificationListRequestResponseModel? = null
    /**
     * All four tab handlers and the adapter share this one instance. Each handler clears and
     * refills it, then builds a new adapter over it.
     */
    var userNotificationList = ArrayList<NotificationModel>()
    /**
     * Shown just before the request starts and dismissed in both onResponse and onError.
     */
    var progressbar= CustomProgressbar()
    var gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after the view exists, because controlClick and the later list binding call
        // requireView.
        prerequisites()
    }

    /**
     * Shows the back button and profile card, hides the logo, profile image, filter and right menu
     * icons, and sets the notification title. Back clicks are routed to the dashboard.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).setText(resources.getText(R.string.page_title_notification))
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        // The request starts before the tab listener is attached. A tab chosen before the response
        // arrives therefore filters a null model.
        loadNotificationFromServer()
        controlClick()

    }


    private fun controlClick() {
        requireView().findViewById<TabLayout>(R.id.tabLayout_notification).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Positions 0 to 3 map to all items, latest news, announcements and newsletters,
                // and any other position is ignored. onTabReselected is empty, so tapping the
                // current tab does not refresh it.
                if (tab?.position == 0){
                    loadAllNotificationToControl()

                }else if (tab?.position == 1){
                    loadLatestNewsToControl()

                }else if (tab?.position == 2){
                    loadAnnouncements()

                }else if (tab?.position == 3){
                    loadNewsLetter()

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    private fun loadNotificationFromServer() {
        // When offline, only a toast is shown and no request is made, so the model stays null.
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            // Appends "page=" straight after urlNotification, so that base string has to supply
            // the query separator itself.
            val url =
                "${WebServiceFunctions.urlNotification}page=${ConstantStrings.kPage}&pageSize=${ConstantStrings.kPageSize}"


            // Tagged with its own URL and sent with the bearer token that CommonFunction builds
            // from the context.
            AndroidNetworking.get(
                url
            ).setTag(url)
                .addHeaders(
                        "Content-Type",
                        "application/json; charset=utf-8"
                )
                .addHeaders(
                        "Authorization",
                        CommonFunction().getBearerTokenToPostToServer(requireContext())
                )
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        println("Notification Data after success:$response")

                        // The dialog is dismissed before the view check, so it closes even if the
                        // fragment's view is gone.
                        progressbar.dialog.dismiss()
                        // The view is null when it was destroyed while the request was in flight.
                        // In that case the method returns before parsing, and the stored model
                        // keeps its earlier value.
                        if (view == null) return

                        // Converts the org.json result to text and reparses it as a Gson tree,
                        // which gson.fromJson then maps onto the response model.
                        val jsonObject = JsonParser().parse(response.toString()) as JsonObject

                        notificationListRequestResponseModel = gson.fromJson(
                                jsonObject,
                                NotificationListRequestResponseModel::class.java
                        )

                        // Fills the list with every item, as tab 0 does, whatever tab is selected
                        // at that moment.
                        loadAllNotificationToControl()

                    }

                    // A failure is only printed and the dialog closed. The list and model stay as
                    // they were, and the user gets no message.
                    override fun onError(error: ANError) {
                        println(error.errorBody.toString())
                        progressbar.dialog.dismiss()

                    }
                })
        } else {
            // Posted to the main looper so the toast is created on the UI thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                        context,
                        resources.getString(R.string.msgInterNetConnectionError),
                        Toast.LENGTH_SHORT
                ).show()

            }
        }
    }

    /**
     * Turns each item's HTML content into plain text. For example, "<b>Exam</b> on <i>Monday</i>"
     * becomes "Exam on Monday".
     */
    private fun loadAllNotificationToControl() {
        userNotificationList.clear()
        notificationListRequestResponseModel?.items?.forEach { notification ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                userNotificationList.add(NotificationModel(Html.fromHtml(notification.content, Html.FROM_HTML_MODE_LEGACY).toString()))

            }else{
                userNotificationList.add(NotificationModel(Html.fromHtml(notification.content).toString()))

            }
        }
        loadDataToRecyclerView()
    }

    /**
     * Keeps only items whose category slug, converted to a string, equals kSlugLatestNews. If
     * nothing matches, the list binds empty.
     */
    private fun loadLatestNewsToControl() {
        userNotificationList.clear()
        notificationListRequestResponseModel?.items?.forEach { notification ->
            if (notification.noticeBoardCategory.slug.toString() == ConstantStrings.kSlugLatestNews){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    userNotificationList.add(NotificationModel(Html.fromHtml(notification.content, Html.FROM_HTML_MODE_LEGACY).toString()))

                }else{
                    userNotificationList.add(NotificationModel(Html.fromHtml(notification.content).toString()))

                }
            }

        }
        loadDataToRecyclerView()

    }

    /**
     * Same filter as loadLatestNewsToControl, matching kSlugAnnouncements instead.
     */
    private fun loadAnnouncements() {
        userNotificationList.clear()
        notificationListRequestResponseModel?.items?.forEach { notification ->
            if (notification.noticeBoardCategory.slug.toString() == ConstantStrings.kSlugAnnouncements){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    userNotificationList.add(NotificationModel(Html.fromHtml(notification.content, Html.FROM_HTML_MODE_LEGACY).toString()))

                }else{
                    userNotificationList.add(NotificationModel(Html.fromHtml(notification.content).toString()))

                }
            }

        }
        loadDataToRecyclerView()

    }

    /**
     * Same filter as loadLatestNewsToControl, matching kSlugNewsLetter instead.
     */
    private fun loadNewsLetter() {
        userNotificationList.clear()
        notificationListRequestResponseModel?.items?.forEach { notification ->
            if (notification.noticeBoardCategory.slug.toString() == ConstantStrings.kSlugNewsLetter){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    userNotificationList.add(NotificationModel(Html.fromHtml(notification.content, Html.FROM_HTML_MODE_LEGACY).toString()))

                }else{
                    userNotificationList.add(NotificationModel(Html.fromHtml(notification.content).toString()))

                }
            }

        }
        loadDataToRecyclerView()

    }

    /**
     * Each call sets a fresh vertical layout manager and a new adapter rather than notifying the
     * old one, so the whole list is bound again. The adapter's click callback ignores taps.
     */
    private fun loadDataToRecyclerView() {
        //  load recycler view layout animation
        requireView().findViewById<RecyclerView>(R.id.recycler_notification).layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_down_to_up)
        //Layout Manager for the notification list
        var layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_notification).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_notification)?.adapter = NotificationAdapter(userNotificationList) {
            // do nothing
        }
    }

    /**
     * Replaces the list with six fixed texts and binds them the same way loadDataToRecyclerView
     * does, without using the server response.
     */
    private fun callNotification() {
        userNotificationList.clear()
        userNotificationList.add(NotificationModel("Notification will be shown here. All the notification will be shown here. Notification will be shown here. All the notification will be shown here."))
        userNotificationList.add(NotificationModel("Notification will be shown here. All the notification will be shown here."))
        userNotificationList.add(NotificationModel("Notification will be shown here. All the notification will be shown here."))
        userNotificationList.add(NotificationModel("Notification will be shown here. All the notification will be shown here."))
        userNotificationList.add(NotificationModel("Notification will be shown here. All the notification will be shown here."))
        userNotificationList.add(NotificationModel("Notification will be shown here. All the notification will be shown here."))

        //  load recycler view layout animation
        requireView().findViewById<RecyclerView>(R.id.recycler_notification).layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_down_to_up)

        //Layout Manager for the notification list
        var layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_notification).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_notification)?.adapter = NotificationAdapter(userNotificationList) {
            // do nothing
        }
    }
}
