/*
 * Shows a list of events for the signed-in user inside the dashboard, with a collapsible calendar
 * above the list. When the view is created, it adjusts the host DashboardActivity's toolbar and
 * picks a server request based on the user type. It then hands that request to
 * EventActivityWorker, which reports back through the EventActivityResponse callbacks. A success
 * callback parses the JSON with Gson into eventListRequestResponseModel, flattens it into
 * eventMainList and binds that list to the RecyclerView. Row taps come back through
 * EventActivityMainResponseClick with a position that indexes into the same parsed model, and
 * every request shows the shared progress dialog, which each callback dismisses.
 */
package com.rennonix.activitys.eventsactivityfragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.shrikanthravi.collapsiblecalendarview.data.CalendarAdapter
import com.shrikanthravi.collapsiblecalendarview.data.Day
import com.shrikanthravi.collapsiblecalendarview.widget.CollapsibleCalendar
import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.eventsactivityfragment.model.EventListRequestResponseModel
import com.rennonix.activitys.eventsactivityfragment.model.EventListResponseItemModel
import com.rennonix.activitys.fragmenteventparticipate.EventParticipateFragment
import com.rennonix.adapters.EventActivityMainAdapter
import com.rennonix.adapters.EventActivityMainResponseClick
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions
import com.rennonix.models.EventDetailModel
import com.rennonix.models.EventMainDateModel

import java.util.Calendar

import org.json.JSONObject

/**
 * Acts as both the adapter's click listener and the worker's response listener, so it passes
 * itself to each of them.
 */
class EventsActivityFragment : Fragment(), EventActivityMainResponseClick, EventActivityResponse {

    /**
     * Assigned in initCollapsCalender; the calendar listener reads it, so it must be set before
     * any calendar event fires.
     */
    lateinit var collapsibleCalendar: CollapsibleCalendar
    /**
     * Null until the first successful load. The row callbacks index into its items, so it must
     * stay in the same order as eventMainList.
     */
    var eventListRequestResponseModel: EventListRequestResponseModel? = null
    /**
     * Holds one entry per server item. It is cleared and rebuilt on every successful load, never
     * appended to across loads.
     */
    var eventMainList: ArrayList<EventMainDateModel> = ArrayList()

    /**
     * A single dialog shared by all requests; it is shown before each request and dismissed by
     * whichever callback answers.
     */
    var progressbar: CustomProgressbar = CustomProgressbar()
    var gson: Gson = Gson()


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_events_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // prerequisites already starts the event request before the calendar is set up, and the
        // two do not depend on each other.
        prerequisites()
        initCollapsCalender()

    }


    /**
     * Every cast to DashboardActivity throws ClassCastException if this fragment is hosted by any
     * other activity.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility =
                View.VISIBLE
        (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility =
                View.VISIBLE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility =
                View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility =
                View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility =
                View.GONE
        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility =
                View.GONE
        (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text =
                resources.getText(R.string.page_title_events)

        (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack)
                .setOnClickListener {
                    (activity as DashboardActivity).backButtonClicked()
                }


        // Hides the empty-state text until a load result decides whether the list or the message
        // is shown.
        requireView().findViewById<TextView>(R.id.tv_eventupdated_soon).visibility = View.GONE
        checkUserAndLoadEvent()
    }

    private fun initCollapsCalender() {
        // The !! is safe here only because this runs from onViewCreated, when the view exists.
        collapsibleCalendar = view?.findViewById(R.id.collapsibleCalendarView)!!
        collapsibleCalendar.setExpandIconVisible(true)
        val calendar = Calendar.getInstance()
        // The calendar opens on a fixed date rather than today; java.util.Calendar months are
        // zero-based.
        calendar.set(2020, 11, 19)
        collapsibleCalendar.setAdapter(CalendarAdapter(requireContext(), calendar))

        requireView().findViewById<CollapsibleCalendar>(R.id.collapsibleCalendarView).selectedDay = Day(2020, 11, 19)
        // Tags five consecutive days, starting at the selected day, with the same tag argument.
        collapsibleCalendar.addEventTag(2020, 11, 19, -1)
        collapsibleCalendar.addEventTag(2020, 11, 20, -1)
        collapsibleCalendar.addEventTag(2020, 11, 21, -1)
        collapsibleCalendar.addEventTag(2020, 11, 22, -1)
        collapsibleCalendar.addEventTag(2020, 11, 23, -1)



        collapsibleCalendar.calendarListener = object : CollapsibleCalendar.CalendarListener {
            override fun onClickListener() {
                // Each tap toggles the calendar, collapsing it when expanded and expanding it
                // otherwise.
                if (collapsibleCalendar.expanded) collapsibleCalendar.collapse(400)
                else collapsibleCalendar.expand(400)
            }

            override fun onDataUpdate() {

            }

            override fun onDayChanged() {

            }

            override fun onDaySelect() {
                // If no day is selected, the safe call yields null and toString gives the text
                // "null".
                val day = collapsibleCalendar.selectedDay?.day.toString()
                val month = collapsibleCalendar.selectedDay?.month.toString()
                val year = collapsibleCalendar.selectedDay?.year.toString()

            }

            override fun onItemClick(v: View) {
            }

            override fun onMonthChange() {
            }

            override fun onWeekChange(position: Int) {

            }
        }
    }

    /**
     * Loads nothing when there is no context (fragment detached) or when checkUserDetail fails.
     * Only the startup and nodal institute user types start a request; every other type leaves the
     * list untouched.
     */
    private fun checkUserAndLoadEvent() {
        context?.let {
            if (CommonFunction().checkUserDetail(it)) {
                if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeStartUp) {
                    loadStartUpEventFromServer()
                } else if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeMentor) {

                } else if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeNodalInstitute) {
                    loadNodalInstituteEventListFromServer()
                } else if (CommonFunction().getUserType(requireContext()) == ConstantStrings.kUserTypeOtherInstitute) {

                } else {

                }
            }
        }
    }

    //LOAD START UP EVENT IF USER LOGIN AND USER CATEGORY IS STARTUP......
    private fun loadStartUpEventFromServer() {

        // The startup list asks the server to sort by start date, newest first, using the shared
        // page and page-size constants.
        val eventListURL: String =
                WebServiceFunctions.urlEventList + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize + "&sort=startDate&sortDir=Descending"

        // When offline, no dialog is shown, so no callback is needed to dismiss one.
        if (CommonFunction().isOnline()) {

            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            val eventActivityWorker = EventActivityWorker(this@EventsActivityFragment)
            eventActivityWorker.getEventListForStartUp(eventListURL, requireContext())

        } else {
            // Posting to the main looper makes the toast on the UI thread.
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
     * Used by both success callbacks. Each server item becomes one EventMainDateModel carrying a
     * one-element detail list, with both times fixed at "00:00" and the dates converted through
     * CommonFunction.
     */
    private fun loadStartUpEvent() {
        eventMainList.clear()
        if (eventListRequestResponseModel?.items?.size!! > 0) {
            eventListRequestResponseModel?.items?.forEach {
                val eventDetai = ArrayList<EventDetailModel>()
                eventDetai.clear()
                // Stays false when the item has no participants or a null participant list.
                var isUserParticipated = false

                val eventParticipants = it.eventParticipants
                if (eventParticipants != null && eventParticipants.size > 0) {
                    eventParticipants.forEach {
                        println(ConstantStrings.userBasicProfileDetails?.userId)
                        // The flag becomes true if any participant's userId matches the cached
                        // profile's userId; for example, participants u1 and u7 with profile u7
                        // give true. Later matches do not reset it.
                        if (it.userId == ConstantStrings.userBasicProfileDetails?.userId) {
                            isUserParticipated = true
                        }
                    }
                }

                eventDetai.add(
                        EventDetailModel(
                                it.name,
                                it.content,
                                "00:00",
                                "00:00",
                                CommonFunction().convertStringToDateAndInString(it.startDate),
                                CommonFunction().convertStringToDateAndInString(it.endDate),
                                isUserParticipated
                        )
                )


                eventMainList.add(
                        EventMainDateModel(
                                CommonFunction().convertStringToDateAndInString(it.startDate),
                                CommonFunction().convertStringToDateAndInString(it.endDate),
                                "00:00",
                                "00:00",
                                eventDetai
                        )
                )
            }
            // Hands the rebuilt list to the recycler, which chooses between showing the list and
            // the empty-state text.
            loadDataInRecycler()
        } else {
            // An empty server page hides the list and shows the "updated soon" text instead.
            requireView().findViewById<RecyclerView>(R.id.recycler_event_list).visibility =
                    View.GONE
            requireView().findViewById<TextView>(R.id.tv_eventupdated_soon).visibility =
                    View.VISIBLE
        }

    }

    /**
     * Reassigns the layout manager, the animation and a new adapter on every call, so the old
     * adapter is replaced rather than notified.
     */
    private fun loadDataInRecycler() {
        if (eventMainList.size > 0) {
            // The layout animation plays as the rows are first laid out.
            val controller = AnimationUtils.loadLayoutAnimation(
                    context,
                    R.anim.layout_animation_down_to_up
            )
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            requireView().findViewById<RecyclerView>(R.id.recycler_event_list).layoutManager =
                    linearLayoutManager
            requireView().findViewById<RecyclerView>(R.id.recycler_event_list).layoutAnimation = controller
            requireView().findViewById<RecyclerView>(R.id.recycler_event_list).visibility =
                    View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_eventupdated_soon).visibility = View.GONE

            // The safe call skips binding if the view has already been destroyed.
            view?.findViewById<RecyclerView>(R.id.recycler_event_list)?.apply {

                adapter =
                        EventActivityMainAdapter(
                                eventMainList,
                                requireContext(),
                                this@EventsActivityFragment
                        )
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_event_list).visibility =
                    View.GONE
            requireView().findViewById<TextView>(R.id.tv_eventupdated_soon).visibility =
                    View.VISIBLE
        }
    }


    //LOAD EVENT FOR NODAL INSTITUTE USER CATEGORY......

    private fun loadNodalInstituteEventListFromServer() {

        // Unlike the startup URL, this one has no sort parameters, so the rows keep the order the
        // server returns.
        val eventListURL: String =
                WebServiceFunctions.urlEventList + "page=" + ConstantStrings.kPage + "&pageSize=" + ConstantStrings.kPageSize

        if (CommonFunction().isOnline()) {

            // The nodal request goes through the same worker and progress dialog as the startup
            // request, but it reports to its own callbacks.
            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            val eventActivityWorker = EventActivityWorker(this@EventsActivityFragment)
            eventActivityWorker.getNodalInstituteEventListForStartUp(eventListURL, requireContext())

        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                        context,
                        resources.getString(R.string.msgInterNetConnectionError),
                        Toast.LENGTH_SHORT
                ).show()
            }
        }

    }


    //SERVER RESPONSE LISTNER.........
    override fun onEventListRequestResponseSuccess(response: JSONObject) {
        // The dialog is dismissed before the view check so it never stays on screen after the view
        // is gone.
        progressbar.dialog.dismiss()
        if (view == null) return
        println(response)

        val jsonParser = JsonParser()
        // Reserialises the org.json object to text so Gson can parse it into its own tree before
        // mapping it to the model.
        val jsonResponse = jsonParser.parse(response.toString()) as JsonObject
        eventListRequestResponseModel = gson.fromJson(jsonResponse, EventListRequestResponseModel::class.java)
        loadStartUpEvent()
    }

    /**
     * Only logs the response; the list and the empty-state text keep whatever state they had.
     */
    override fun onEventListRequestResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response)
    }

    override fun onNodalInstituteEventListRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        if (view == null) return
        println(response)

        val jsonParser = JsonParser()
        val jsonResponse = jsonParser.parse(response.toString()) as JsonObject
        // Parsing and list building are the same as in the startup success path.
        eventListRequestResponseModel = gson.fromJson(jsonResponse, EventListRequestResponseModel::class.java)
        loadStartUpEvent()
    }

    /**
     * Only logs the response, leaving the list as it was.
     */
    override fun onNodalInstituteEventListRequestResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response)
    }

    override fun onEventParticipateRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        if (view == null) return
        println(response)

        // Reloads the whole list so the participated flags reflect the new state.
        checkUserAndLoadEvent()
    }

    override fun onEventParticipateRequestResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        if (view == null) return
        println(response)

        // Reloads the list after a failure as well, so the screen matches the server either way.
        checkUserAndLoadEvent()
    }


    /**
     * The position maps straight onto items, because eventMainList was built one entry per item in
     * the same order.
     */
    override fun onEventActivityMainParticipateListResponseAction(position: Int) {
        val eventParticipateFragment = EventParticipateFragment()
        val data: EventListResponseItemModel = eventListRequestResponseModel?.items?.get(position)!!
        eventParticipateFragment.eventID = data.id.toString()

        // The manager is null while the fragment is detached, and then no navigation happens. The
        // replacement goes into the R.id.main container and is added to the back stack, so back
        // returns to this list.
        val fm: FragmentManager? = fragmentManager
        if (fm != null) {
            fm.beginTransaction()
                    .replace(R.id.main, eventParticipateFragment)
                    .addToBackStack("EventParticipateFragment")
                    .commit()
        }
    }

    /**
     * Sends a participate request for the tapped row's event. The payload carries the item's id as
     * eventId, id 0, and empty status and userId strings.
     */
    override fun onEventActivityMainParticipateResponseAction(position: Int) {
        val jsonObject = JSONObject()
        val data: EventListResponseItemModel = eventListRequestResponseModel?.items?.get(position)!!

        jsonObject.putOpt("eventId", data.id.toString())
        jsonObject.putOpt("id", 0)
        jsonObject.putOpt("status", "")
        jsonObject.putOpt("userId", "")

        // Uses the same online check, dialog and offline toast as the list loads, and its result
        // arrives at the two participate callbacks.
        if (CommonFunction().isOnline()) {

            progressbar.show(context, getString(R.string.msgProgressBarPleaseWait))
            val eventActivityWorker = EventActivityWorker(this@EventsActivityFragment)
            eventActivityWorker.sendParticipateActionForEvent(WebServiceFunctions.urlEventParticipate, requireContext(), jsonObject)

        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                        context,
                        resources.getString(R.string.msgInterNetConnectionError),
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


}
