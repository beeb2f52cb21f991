/*
 * Adapts a live query into a DataEnumerationQuery that gives listeners a holder over the latest
 * non-stale rows, which are mapped to display data only when read. Listener wrappers are kept in a
 * map so they can be removed. The class also holds at most one sorting-document listener at a
 * time, built around the live query and attached to a database document; hasSortingListener
 * reports whether it is set.
 */
package ch.renlevio.jo.data.dataquery.couch

import ch.renlevio.jo.data.dataquery.DataEnumerationQuery
import ch.renlevio.jo.data.storages.couch.CouchEntryStorageLegacy
import ch.renlevio.jo.device.entries.QueryRowToEntryDisplayDataMapper
import com.couchbase.lite.Database
import com.couchbase.lite.LiveQuery
import com.couchbase.lite.QueryEnumerator

class CouchDataEnumerationQuery(
    private val liveQuery: LiveQuery,
    private val database: Database,
    private val queryRowToEntryDisplayDataMapper: QueryRowToEntryDisplayDataMapper
) : DataEnumerationQuery {
	private val listeners = mutableMapOf<DataEnumerationQuery.ChangeListener, LiveQuery.ChangeListener>()
	/**
	 * The most recent non-stale result set, written and shared by every wrapped listener. Refresh
	 * events wrap this field rather than the raw event rows.
	 */
	private var enumerator: QueryEnumerator? = null
	private var sortingDocumentChangeListener: CouchEntryStorageLegacy.SortingDocumentChangeListener? = null

	override fun addChangeListener(listener: DataEnumerationQuery.ChangeListener) {
		val wrappedListener = wrapListener(listener)
		listeners[listener] = wrappedListener
		liveQuery.addChangeListener(wrappedListener)
	}

	override fun removeChangeListener(listener: DataEnumerationQuery.ChangeListener) {
		listeners.remove(listener)?.also { liveQuery.removeChangeListener(it) }
	}

	override fun start() {
		liveQuery.start()
	}

	override fun stop() {
		liveQuery.stop()
	}

	private fun wrapListener(changeListener: DataEnumerationQuery.ChangeListener): LiveQuery.ChangeListener {
		return LiveQuery.ChangeListener { couchChangeEvent ->
			if (couchChangeEvent.rows != null && !couchChangeEvent.rows.isStale) {
				enumerator = couchChangeEvent.rows
			}

			// stale results without an error are not forwarded
			when {
				couchChangeEvent.error != null -> DataEnumerationQuery.ChangeEvent.Error(couchChangeEvent.error)
				// This branch is taken only for non-stale rows, so the enumerator was just updated
				// from this same event.
				!couchChangeEvent.rows.isStale -> DataEnumerationQuery.ChangeEvent.Refresh(CouchEnumeratorHolder(enumerator, queryRowToEntryDisplayDataMapper))
				else -> null
			}?.also { changeListener.onChange(it) }
		}
	}

	override fun hasSortingListener(): Boolean {
		return sortingDocumentChangeListener != null
	}

	override fun addSortingListener(definitionDocumentId: String?) {
		// The new listener receives the live query and is registered on the document with the
		// given id.
		sortingDocumentChangeListener = CouchEntryStorageLegacy.SortingDocumentChangeListener(liveQuery)
			.also { database.getDocument(definitionDocumentId).addChangeListener(it) }
	}

	override fun removeSortingListener(definitionDocumentId: String) {
		// The listener is detached only if one is held, but the field is cleared either way, so
		// hasSortingListener returns false afterwards.
		sortingDocumentChangeListener?.also { database.getDocument(definitionDocumentId).removeChangeListener(it) }
		sortingDocumentChangeListener = null
	}
}
