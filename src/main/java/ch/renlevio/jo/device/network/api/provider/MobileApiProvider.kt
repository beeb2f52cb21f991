/*
 * Defines how callers get a MobileApi, which may be null.
 */
package ch.renlevio.jo.device.network.api.provider

import ch.renlevio.jo.device.network.api.MobileApi

interface MobileApiProvider {
    fun provideMobileApi(): MobileApi?
}
