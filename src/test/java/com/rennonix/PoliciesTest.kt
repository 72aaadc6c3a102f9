package com.rennonix

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.activitys.policiesinnovatorfragment.InnovatorPoliciesFragment
import com.rennonix.activitys.policiesnodalInstitutefragment.PoliciesNodalInstituteStattesticFragment
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class PoliciesTest : PortalTest() {

    private fun policies(email: String, password: String): DashboardActivity {
        val dashboard = dashboard(email, password)
        tapRow(dashboard, R.id.recycler_dashboard_top_menu, "Policies")
        assertTrue(shown(dashboard) is InnovatorPoliciesFragment)
        waitFor("the schemes") { rows(dashboard, R.id.recyclerview_policies_schemes).isNotEmpty() }
        return dashboard
    }

    @Test
    fun startUpPoliciesShowTheSchemeButtonAndSchemesWhoseArrowTogglesTheDescription() {
        val dashboard = policies("startup@rennonix.test", "Startup@123")
        assertEquals(listOf(listOf("Gujarat Start-up/ Innovation Scheme 2020")), rows(dashboard, R.id.recyclerview_policies_list))
        assertEquals(
            listOf("Sustenance Allowance", "Social Impact Start-ups", "Seed Support", "Skill Development / Capacity Building",
                "Patent Assistance", "Acceleration Programme"),
            rows(dashboard, R.id.recyclerview_policies_schemes).map { it.single() },
        )
        val seedSupport = row(dashboard, R.id.recyclerview_policies_schemes, "Seed Support")
        val details = seedSupport.findViewById<View>(R.id.ll_child_items)
        seedSupport.findViewById<View>(R.id.img_scheme_expand_arrow).performClick()
        assertTrue(details.isShown)
        assertEquals(
            "Up to Rs. 30 lakh per start-up for prototype, product development and go-to-market, released in instalments.",
            seedSupport.findViewById<TextView>(R.id.txtSchemesDescription).text.toString().trim(),
        )
        seedSupport.findViewById<View>(R.id.img_scheme_expand_arrow).performClick()
        assertFalse(details.isShown)
    }

    @Test
    fun nodalPoliciesListTheNodalSchemes() {
        val dashboard = policies("nodal@rennonix.test", "Nodal@123")
        assertEquals(listOf(listOf("Nodal Institute Assistance")), rows(dashboard, R.id.recyclerview_policies_list))
        assertEquals(
            listOf("Assistance for Mentoring Start-ups", "Assistance for Organising Start-up Events",
                "Capital Grant for Incubation Infrastructure", "IT Incubator Capital Assistance"),
            rows(dashboard, R.id.recyclerview_policies_schemes).map { it.single() },
        )
    }

    @Test
    fun dashboardPolicyTileOpensThePdfPages() {
        val dashboard = dashboard("startup@rennonix.test", "Startup@123")
        tapRow(dashboard, R.id.recycler_dashboard_policies, "Scheme for assistance for Startups/Innovation – Gujarat Industrial Policy 2020")
        val viewer = shown(dashboard)
        assertTrue(viewer is PoliciesNodalInstituteStattesticFragment)
        val pages = viewer!!.requireView().findViewById<FrameLayout>(R.id.rootView)
        waitFor("the PDF's pages") { texts(pages).isNotEmpty() }
        assertEquals(listOf("Page 1 of 3", "Page 2 of 3", "Page 3 of 3"), texts(pages))
    }

    @Test
    fun startUpPoliciesShowWhateverNumberOfSchemesTheServerSends() {
        val dashboard = dashboard("startup@rennonix.test", "Startup@123")
        val servedDepartments = served("/api/common/departments")
        fun departments() = JSONArray(servedDepartments)
        fun showsSchemes(reply: JSONArray, schemes: List<String>) {
            Portal.replies["/api/common/departments"] = reply.toString()
            tapRow(dashboard, R.id.recycler_dashboard_top_menu, "Policies")
            settled()
            waitFor("the schemes $schemes") { rows(dashboard, R.id.recyclerview_policies_schemes).map { it.single() } == schemes }
            homeLoaded(back(dashboard))
        }
        showsSchemes(departments().apply { getJSONObject(0).getJSONArray("schemes").remove(5) },
            listOf("Sustenance Allowance", "Seed Support", "Skill Development / Capacity Building", "Acceleration Programme", "Social Impact Start-ups"))
        showsSchemes(departments().apply { getJSONObject(0).getJSONArray("schemes").put(getJSONObject(1).getJSONArray("schemes").get(0)) },
            listOf("Sustenance Allowance", "Social Impact Start-ups", "Seed Support", "Skill Development / Capacity Building", "Patent Assistance",
                "Acceleration Programme", "IT/ITeS Start-up Seed Support"))
        showsSchemes(JSONArray(), emptyList())
    }
}
