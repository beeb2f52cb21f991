/*
 * Contract that exposes the free disk space, in bytes.
 */
package ch.renlevio.jo.device

interface DiskInformation {
    val availableDiskSpaceBytes:Long
}
