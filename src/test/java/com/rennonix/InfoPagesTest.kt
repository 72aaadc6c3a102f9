package com.rennonix

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.rennonix.activitys.aboutusfragment.AboutUsFragment
import com.rennonix.activitys.chatwithexpertfragment.ChatwithexpertFragment
import com.rennonix.activitys.contactusfragment.ContactusFragment
import com.rennonix.activitys.knowyourapprovalfragment.KnowYourApprovalFragment
import com.rennonix.activitys.startuplistfragments.StartupListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class InfoPagesTest : PortalTest() {

    @Test
    fun rightMenuShowsAboutUsTextAndContactUsMap() {
        val dashboard = dashboard("mentor@rennonix.test", "Mentor@123")
        choose(dashboard.findViewById<ImageView>(R.id.imgRightMenu), R.id.menu_right_aboutus)
        assertTrue(shown(dashboard) is AboutUsFragment)
        val about = dashboard.findViewById<TextView>(R.id.tv_dashboard_aboutus_value).text.toString()
        assertTrue(about, about.contains("Startups and Innovation play a key role in economic growth."))
        assertTrue(about, about.contains("The key objective of the Gujarat Industrial Policy 2020 is to encourage R&D"))

        homeLoaded(back(dashboard))
        choose(dashboard.findViewById<ImageView>(R.id.imgRightMenu), R.id.menu_right_contactus)
        assertTrue(shown(dashboard) is ContactusFragment)
        assertEquals("Contact Us", dashboard.findViewById<TextView>(R.id.tv_page_title).text.toString())
        val map = shadowOf(dashboard.findViewById<WebView>(R.id.webview_map)).lastLoadDataWithBaseURL.data
        assertTrue(map, map.contains("<iframe src=\"https://www.google.com/maps/embed?pb=") && map.contains("STARTUP%20GUJARAT"))
    }

    @Test
    fun topMenuWebPagesLoadTheirAddresses() {
        val dashboard = dashboard("startup@rennonix.test", "Startup@123")
        tapRow(dashboard, R.id.recycler_dashboard_top_menu, "Chat with expert")
        assertTrue(shown(dashboard) is ChatwithexpertFragment)
        assertEquals("${Portal.url}/chat.html", shadowOf(dashboard.findViewById<WebView>(R.id.webViewChatwithexpert)).lastLoadedUrl)

        homeLoaded(back(dashboard))
        tapRow(dashboard, R.id.recycler_dashboard_top_menu, "Know your approval")
        assertTrue(shown(dashboard) is KnowYourApprovalFragment)
        assertEquals("${Portal.url}/know-your-approval", shadowOf(dashboard.findViewById<WebView>(R.id.webview_know_your_approval)).lastLoadedUrl)

        homeLoaded(back(dashboard))
        tapRow(dashboard, R.id.recycler_dashboard_top_menu, "Innovators")
        assertTrue(shown(dashboard) is StartupListFragment)
        assertEquals("https://portal.example/page/innovators", shadowOf(dashboard.findViewById<WebView>(R.id.webview_startup_list)).lastLoadedUrl)
    }
}
