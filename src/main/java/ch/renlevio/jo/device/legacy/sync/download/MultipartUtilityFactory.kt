/*
 * Declares how a MultipartUtility is obtained for a given URL string.
 */
package ch.renlevio.jo.device.legacy.sync.download

import ch.renlevio.jo.device.legacy.helpers.MultipartUtility

interface MultipartUtilityFactory {
    fun makeMultipartUtility(url: String): MultipartUtility
}
