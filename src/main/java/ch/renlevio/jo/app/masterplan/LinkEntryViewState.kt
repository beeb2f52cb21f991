/*
 * Holds observable state the delegate posts to: the entry list, an empty-list flag, and the linked
 * entry's uid.
 */
package ch.renlevio.jo.app.masterplan

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.data.dataquery.EnumeratorHolder

class LinkEntryViewState {

    val entriesListUpdate = MutableLiveData<EnumeratorHolder>()
    val showNoEntriesWarning =
        MutableLiveData<Boolean>()
    val pinIsLinkedToEntry =
        MutableLiveData<String>()

}
