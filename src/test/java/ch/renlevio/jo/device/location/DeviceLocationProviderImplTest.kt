/*
 * Checks how DeviceLocationProviderImpl.deviceLocation picks a location, using Robolectric's
 * shadow LocationManager with the GPS and network providers enabled before each test. Without a
 * granted location permission it yields null even when a fix is stored. With permission it returns
 * the newest recent last known fix. When the stored fix is old it waits for a fresh update
 * instead. The fresh-fix case calls the getter on a worker thread and feeds a location once a
 * listener is registered. It then expects the listener to be gone and no error reported.
 */
package ch.renlevio.jo.device.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceLocationProviderImplTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Errors passed to either reportError overload are kept here, so a test can require that there
     * were none.
     */
    private val reportedErrors = mutableListOf<Throwable>()
    private val errorReporter = object : ErrorReporter {
        override fun reportError(e: Throwable, logContext: String) {
            reportedErrors += e
        }

        override fun reportError(e: Throwable, logContext: String, logMessage: String?) {
            reportedErrors += e
        }
    }
    private val provider = DeviceLocationProviderImpl(application, errorReporter)

    @Before
    fun enableProviders() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    }

    /**
     * Builds a fix whose time lies ageMs milliseconds before the current wall-clock time.
     */
    private fun location(provider: String, ageMs: Long) = Location(provider).apply {
        latitude = 47.37
        longitude = 8.54
        time = System.currentTimeMillis() - ageMs
    }

    @Test
    fun withoutLocationPermissionThereIsNoLocation() {
        // Even a zero-age GPS fix is ignored while no permission has been granted.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 0))

        assertNull(provider.deviceLocation)
    }

    @Test
    fun theNewestRecentLastKnownLocationIsTaken() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The ten-second-old network fix is newer than the one-minute-old GPS fix and is expected
        // back as the same instance.
        val gps = location(LocationManager.GPS_PROVIDER, 60_000)
        val network = location(LocationManager.NETWORK_PROVIDER, 10_000)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network)

        assertSame(network, provider.deviceLocation)
    }

    @Test
    fun aStaleLastKnownLocationIsReplacedByAFreshFix() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A fix one hour old is expected to be too old, so the getter waits for a new update.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 3_600_000))
        val fresh = location(LocationManager.GPS_PROVIDER, 0).apply { latitude = 46.95 }

        // deviceLocation blocks until an update arrives, so it runs on a separate thread while
        // this thread delivers the update.
        val result = Executors.newSingleThreadExecutor().submit<Location?> { provider.deviceLocation }
        // Polls until the provider has registered its GPS listener; simulating earlier would
        // deliver the fix to no one.
        while (shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty()) Thread.sleep(10)
        shadowOf(locationManager).simulateLocation(fresh)
        // Idling the main looper runs any callbacks posted there.
        shadowOf(Looper.getMainLooper()).idle()

        // Latitude 46.95 marks the fresh fix, which tells it apart from the stored fix at 47.37.
        assertEquals(46.95, result.get()!!.latitude, 0.0)
        // Once it has returned, the provider must have unregistered its update listener.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())
        assertTrue(reportedErrors.isEmpty())
    }
}
