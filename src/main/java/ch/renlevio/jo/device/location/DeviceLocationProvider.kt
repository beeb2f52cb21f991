package ch.renlevio.jo.device.location

import android.location.Location

interface DeviceLocationProvider {
    // May block while waiting for a fix: read it off the main thread
    val deviceLocation: Location?
}
