/*
 * Checks that EventReporterFirebase turns event objects into Firebase Analytics calls with the
 * expected names and parameter bundles. The analytics logger is replaced by a recorder, and
 * BuildInformation reports a release build. Events are reported in a fixed order, so each position
 * in the recorded list matches one event: index 7 is CaptureImageWithLocationCalled and index 8 is
 * UserLoginEvent.
 */
package ch.renlevio.jo.device.reporting

import android.os.Bundle
import ch.renlevio.jo.device.BuildInformation
import ch.renlevio.jo.device.reporting.events.CaptureImageWithLocationCalled
import ch.renlevio.jo.device.reporting.events.CutoutAutomationEvent
import ch.renlevio.jo.device.reporting.events.EntryDeletedEvent
import ch.renlevio.jo.device.reporting.events.MasterplanSearchUsedEvent
import ch.renlevio.jo.device.reporting.events.PinConflictWithDifferentMasterplansEvent
import ch.renlevio.jo.device.reporting.events.PinRemovedEvent
import ch.renlevio.jo.device.reporting.events.SearchContactEvent
import ch.renlevio.jo.device.reporting.events.UserLoginEvent
import ch.renlevio.jo.device.reporting.events.ViewContactDetailsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventReporterFirebaseTest {

    private val logged = mutableListOf<Pair<String, Bundle?>>()
    /**
     * Each logEvent call is kept as a name and bundle pair, in call order.
     */
    private val reporter = EventReporterFirebase(
        object : FirebaseAnalyticsLogger {
            override fun logEvent(name: String, params: Bundle?) {
                logged += name to params
            }
        },
        object : BuildInformation {
            override fun supportsRuntimePermissions() = true
            override val isAppRelease = true
            override val isAppDebug = false
            override val isAppInternal = false
        }
    )

    // EventReporterFirebase throws for names Firebase refuses and for parameters that are not String, Long or Double
    @Test
    fun theNewEventsPassFirebaseRules() {
        // All nine events must be reported without an exception, which by the note above means
        // every name and parameter passes the reporter's checks.
        listOf(
            CutoutAutomationEvent(), EntryDeletedEvent(), MasterplanSearchUsedEvent(), PinConflictWithDifferentMasterplansEvent(),
            PinRemovedEvent(), SearchContactEvent(), ViewContactDetailsEvent(),
            CaptureImageWithLocationCalled(false), UserLoginEvent(1)
        ).forEach { reporter.reportEvent(it) }

        assertEquals(
            listOf(
                "CutoutAutomation", "EntryDeleted", "MasterplanSearchUsed", "PinConflictWithDifferentMasterplans",
                "PinRemoved", "SearchContact", "ViewContactDetails", "CaptureImageWithLocationCalled", "UserLogin"
            ),
            logged.map { it.first }
        )
        // An event without parameters is logged with a null bundle, not an empty one.
        assertNull(logged[0].second)
        // The boolean false arrives as the string "false", and UserLoginEvent(1) turns its
        // argument into the "SyncSetting" text "Every Access.".
        assertEquals("false", logged[7].second!!.getString("location_available"))
        assertEquals("Every Access.", logged[8].second!!.getString("SyncSetting"))
    }
}
