/*
 * Drives the drawer's settings item of a signed-in session through AppHost. It flips the
 * suggestions switch and reads the per-user preferences file to see the change stored. It then
 * opens customer service and collects the URL spans of its text to find the support mail link.
 */
package ch.renlevio.jo

import ch.renlevio.jo.app.signInAsAnna
import android.content.Context
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import ch.renlevio.jo.app.settings.CustomerServiceActivity
import ch.renlevio.jo.app.settings.SettingsActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrawerJobsTest : StubServerApp() {

    /** Jobs 31 and 32: the drawer opens the settings, a switch is stored for the user, customer service links. */
    @Test
    fun settingsAreStoredAndCustomerServiceIsShown() {
        val host = AppHost()
        val projects = signInAsAnna(host)

        // performIdentifierAction runs the item's handler as a tap would, without the drawer
        // having to be opened and laid out first.
        projects.findViewById<NavigationView>(R.id.drawer_navigation).menu.performIdentifierAction(R.id.settings_drawer_option, 0)
        val settings = host.waitFor(SettingsActivity::class.java)
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.content_container) as PreferenceFragmentCompat
        val suggestions = fragment.findPreference<SwitchPreferenceCompat>("search_with_suggestions")!!
        assertTrue(suggestions.isChecked)
        suggestions.performClick()
        // The file name carries the signed-in user's name, so the switch is kept per user rather
        // than app-wide.
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("SearchPreferences-anna", Context.MODE_PRIVATE)
        // The default is true, so a missing key reads as still on and fails; only a stored false
        // passes.
        assertFalse(stored.getBoolean("SearchWithSuggestions", true))

        fragment.findPreference<androidx.preference.Preference>("customer_service")!!.performClick()
        val service = host.waitFor(CustomerServiceActivity::class.java)
        val text = service.findViewById<TextView>(R.id.customer_service_text).text as Spanned
        // Only URLSpans count: a link shown as plain text without a span would not be found.
        val links = text.getSpans(0, text.length, URLSpan::class.java).map { it.url }
        assertTrue(links.toString(), links.contains("mailto:support@renlevio.example"))
    }
}
