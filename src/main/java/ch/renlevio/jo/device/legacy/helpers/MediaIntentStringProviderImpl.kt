/*
 * Supplies the chooser title from app string resources, read again on each access.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.content.res.Resources

import ch.renlevio.jo.R

internal class MediaIntentStringProviderImpl(private val resources: Resources) :
    MediaIntentStringProvider {
    override val selectSource: String
        get() = resources.getString(R.string.select_source)
}
