/*
 * Builds each MultipartUtility by passing the URL straight to its constructor, so every call
 * returns a new instance.
 */
package ch.renlevio.jo.device.legacy.sync.download

import ch.renlevio.jo.device.legacy.helpers.MultipartUtility

class MultipartUtilityFactoryImpl : MultipartUtilityFactory {
    override fun makeMultipartUtility(url: String): MultipartUtility {
        return MultipartUtility(url)
    }
}
