package com.rennonix

import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.rennonix.activitys.aboutusfragment.AboutUsFragment
import com.rennonix.activitys.chatwithexpertfragment.ChatwithexpertFragment
import com.rennonix.activitys.contactusfragment.ContactusFragment
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.knowyourapprovalfragment.KnowYourApprovalFragment
import com.rennonix.activitys.startuplistfragments.StartupListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class InfoPagesTest : PortalTest() {

    private fun shownFragment(dashboard: DashboardActivity) = dashboard.supportFragmentManager.findFragmentById(R.id.main)

    private fun back(dashboard: DashboardActivity) {
        dashboard.findViewById<ImageView>(R.id.imgBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rightMenu(dashboard: DashboardActivity, item: Int) {
        dashboard.findViewById<ImageView>(R.id.imgRightMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rightMenuShowsAboutUsTextAndContactUsMap() {
        val dashboard = dashboard("mentor@rennonix.test", "Mentor@123")
        rightMenu(dashboard, R.id.menu_right_aboutus)
        assertTrue(shownFragment(dashboard) is AboutUsFragment)
        val about = dashboard.findViewById<TextView>(R.id.tv_dashboard_aboutus_value).text.toString()
        assertTrue(about, about.contains("Startups and Innovation play a key role in economic growth."))
        assertTrue(about, about.contains("The key objective of the Gujarat Industrial Policy 2020 is to encourage R&D"))

        back(dashboard)
        rightMenu(dashboard, R.id.menu_right_contactus)
        assertTrue(shownFragment(dashboard) is ContactusFragment)
        assertEquals("Contact Us", dashboard.findViewById<TextView>(R.id.tv_page_title).text.toString())
        val map = shadowOf(dashboard.findViewById<WebView>(R.id.webview_map)).lastLoadData.data
        assertTrue(map, map.contains("<iframe src=\"https://www.google.com/maps/embed?pb=") && map.contains("STARTUP%20GUJARAT"))
    }

    @Test
    fun topMenuWebPagesLoadTheirAddresses() {
        val dashboard = dashboard("startup@rennonix.test", "Startup@123")
        tapRow(dashboard, R.id.recycler_dashboard_top_menu, "Chat with expert")
        assertTrue(shownFragment(dashboard) is ChatwithexpertFragment)
        assertEquals("${Portal.url}/chat.html", shadowOf(dashboard.findViewById<WebView>(R.id.webViewChatwithexpert)).lastLoadedUrl)

        back(dashboard)
        tapRow(dashboard, R.id.recycler_dashboard_top_menu, "Know your approval")
        assertTrue(shownFragment(dashboard) is KnowYourApprovalFragment)
        assertEquals("${Portal.url}/know-your-approval", shadowOf(dashboard.findViewById<WebView>(R.id.webview_know_your_approval)).lastLoadedUrl)

        back(dashboard)
        tapRow(dashboard, R.id.recycler_dashboard_top_menu, "Innovators")
        assertTrue(shownFragment(dashboard) is StartupListFragment)
        assertEquals("https://portal.example/page/innovators", shadowOf(dashboard.findViewById<WebView>(R.id.webview_startup_list)).lastLoadedUrl)
    }
}
