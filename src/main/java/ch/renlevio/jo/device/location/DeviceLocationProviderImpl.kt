/*
 * Resolves the location in up to two steps. First it takes the newest last known fix of any
 * enabled provider that is at most two minutes old. Otherwise it makes a single live request and
 * the calling thread waits up to five seconds for it. The update is delivered on the main looper
 * while the caller blocks on a latch, so a call from the main thread waits out the whole timeout
 * and gets null.
 */
package ch.renlevio.jo.device.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// A recent last known location, else a fresh fix; null without the location permission or a fix in time
class DeviceLocationProviderImpl(
    private val context: Context,
    private val errorReporter: ErrorReporter
) : DeviceLocationProvider {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    override val deviceLocation: Location?
        get() {
            // Only fine location is checked, so with just coarse permission granted the result is
            // null.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null
            }
            return try {
                getRecentLastKnownLocation() ?: requestCurrentLocation()
            } catch (e: Exception) {
                errorReporter.reportError(e, DeviceLocationProviderImpl::class.java.name, "Device location not available")
                null
            }
        }

    private fun getRecentLastKnownLocation(): Location? = locationManager.getProviders(true)
        .mapNotNull { locationManager.getLastKnownLocation(it) }
        .filter { System.currentTimeMillis() - it.time <= MAX_LOCATION_AGE_MS }
        .maxByOrNull { it.time }

    private fun requestCurrentLocation(): Location? {
        // GPS is preferred when enabled. With neither GPS nor network enabled, no request is made.
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { locationManager.isProviderEnabled(it) } ?: return null
        // Set by the listener on the main looper. When await returns because of countDown, the
        // latch makes this write visible to the waiting thread.
        var location: Location? = null
        val received = CountDownLatch(1)
        val listener = object : LocationListener {
            override fun onLocationChanged(newLocation: Location) {
                location = newLocation
                received.countDown()
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }
        locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
        // The result of await is ignored: after a timeout location is still null. The listener is
        // removed in either case, so a late fix is not delivered.
        received.await(LOCATION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        locationManager.removeUpdates(listener)
        return location
    }

    companion object {
        private const val MAX_LOCATION_AGE_MS = 2 * 60 * 1000L
        private const val LOCATION_TIMEOUT_MS = 5000L
    }
}
