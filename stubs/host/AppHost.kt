/*
 * Host stand-in: no Android device is here, so this runs the app as a launcher would, under Robolectric.
 * It starts the portal stand-in (stubs/portal) unless -Drennonix.serverURL names a server, launches
 * MainActivity from its launcher intent, follows each activity the app starts and prints each screen it
 * reaches (the activity and its visible texts) and each alert. With -Dlogin.email and -Dlogin.password it
 * types them on the login screen and taps the login button, as a person would. Robolectric does not
 * create the content providers that the manifest declares, as Android does before the app starts (Picasso
 * takes its context from its provider): installProviders() does.
 */
package host

import android.app.Activity
import android.content.ContentProvider
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.rennonix.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import portal.PortalServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppHost {

    @Test
    fun run() {
        if (System.getProperty("rennonix.serverURL") == null) println("Portal stand-in at " + startPortal())
        installProviders()
        val context = RuntimeEnvironment.getApplication()
        var intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var activity: Activity? = null
        var loggedIn = false
        var lastScreen = ""
        var lastDialog: Dialog? = null
        repeat(400) {
            if (intent.component != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
            }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val current = activity ?: return
            val screen = current.javaClass.simpleName + ": " + visibleTexts(current.window.decorView).joinToString(" | ")
            if (screen != lastScreen) {
                println(screen)
                lastScreen = screen
            }
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog is AlertDialog && dialog !== lastDialog && dialog.isShowing) {
                println("Alert: " + shadowOf(dialog).message)
                lastDialog = dialog
            }
            val email = System.getProperty("login.email")
            if (!loggedIn && email != null && current.javaClass.simpleName == "LoginActivity") {
                current.findViewById<EditText>(R.id.etEmailAddress).setText(email)
                current.findViewById<EditText>(R.id.etPassword).setText(System.getProperty("login.password", ""))
                current.findViewById<Button>(R.id.btnLoginSubmit).performClick()
                loggedIn = true
            }
            intent = shadowOf(current).nextStartedActivity ?: Intent()
        }
    }

    companion object {
        /** Starts the portal stand-in on a free loopback port and points the app's settings at it; returns its address. */
        fun startPortal(): String {
            val url = "http://127.0.0.1:" + PortalServer().start()
            System.setProperty("rennonix.serverURL", url)
            System.setProperty("rennonix.onlineCheckURL", "$url/")
            return url
        }

        fun installProviders() {
            val context = RuntimeEnvironment.getApplication()
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
        }

        /** The texts a person sees in [view], password fields masked. */
        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(
                (if (view.transformationMethod is PasswordTransformationMethod) "•".repeat(view.text.length) else view.text).toString().trim()
            )
            else -> emptyList()
        }
    }
}
