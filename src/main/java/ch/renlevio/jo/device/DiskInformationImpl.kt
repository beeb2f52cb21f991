/*
 * Reports free disk space by calling IOStorage with the application context on every read.
 */
package ch.renlevio.jo.device

import android.content.Context

import ch.renlevio.jo.data.storages.IOStorage

class DiskInformationImpl(private val applicationContext: Context) : DiskInformation {
    override val availableDiskSpaceBytes: Long
        get() = IOStorage.getAvailableDiskSpace(applicationContext)
}
