/*
 * Resolves both property names from Android string resources, so the returned text follows the
 * device's current locale and configuration.
 */
package ch.renlevio.jo.device.filter

import android.content.res.Resources

import ch.renlevio.jo.R

class FilterPropertyNameProviderImpl(private val resources: Resources): FilterPropertyNameProvider {
    override fun getNumberPropertyName(): String {
        return getString(R.string.number)
    }

    override fun getEntriesPropertyName(): String {
        return getString(R.string.entries)
    }

    fun getString(resId: Int): String = resources.getString(resId)
}
