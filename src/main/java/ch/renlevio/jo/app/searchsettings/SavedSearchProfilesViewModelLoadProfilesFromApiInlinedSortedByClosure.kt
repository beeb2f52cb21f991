/*
 * Compares two elements by casting each to LwProfileModel and ordering them by name with
 * compareValues; an element of any other type makes the cast throw.
 */
package ch.renlevio.jo.app.searchsettings

import ch.renlevio.jo.data.models.LwProfileModel

import java.util.Comparator

import kotlin.comparisons.compareValues

class SavedSearchProfilesViewModelLoadProfilesFromApiInlinedSortedByClosure<T> : Comparator<T> {

    override fun compare(e1: T, e2: T): Int {
        val profile1 = e1 as LwProfileModel
        val profile2 = e2 as LwProfileModel
        return compareValues(profile1.name, profile2.name)
    }
}
