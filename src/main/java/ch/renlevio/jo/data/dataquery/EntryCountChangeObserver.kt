/*
 * Calls onChange whenever the storage's entry count query emits, without checking whether the
 * event is a count or an error. Starting first stops any earlier query.
 */
package ch.renlevio.jo.data.dataquery

import ch.renlevio.jo.data.storages.EntryStorageLegacy

class EntryCountChangeObserver
(private val entryStorage: EntryStorageLegacy, private val onChange: () -> Unit) {

    private val entriesLiveQueryListener = object : DataCountQuery.ChangeListener {
        override fun onChange(change: DataCountQuery.ChangeEvent) {
            onChange.invoke()
        }
    }

    private var entriesQuery: DataCountQuery? = null

    fun startObservingEntryCountChanges() {
        // Removes this observer's listener from the earlier query before a new one is attached.
        stopObservingEntryCountChanges()
        val allEntryCountQuery = entryStorage.allDataCountQuery
        allEntryCountQuery.addChangeListener(entriesLiveQueryListener)
        allEntryCountQuery.start()
        entriesQuery = allEntryCountQuery
    }

    fun stopObservingEntryCountChanges() {
        entriesQuery?.let {
            it.removeChangeListener(entriesLiveQueryListener)
            it.stop()
        }
    }
}
