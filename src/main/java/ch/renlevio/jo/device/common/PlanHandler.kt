/*
 * Contract for saving a plan file and checking whether it is stored, keyed by plan uid and
 * filename.
 */
package ch.renlevio.jo.device.common

import java.io.IOException
import java.io.InputStream

interface PlanHandler {

    @Throws(IOException::class)
    fun savePlan(source: InputStream, planUid: String, planFilename: String): String

    fun isPlanAvailableOnDevice(planUid: String, planFilename: String): Boolean
}
