/*
 * Base class that turns a live query into a DataListQuery, sending every event to listeners as
 * either an error or the whole result mapped to models of type T. Subclasses supply only
 * buildModelFromDocument. Listener wrapping, the wrapper map used for removal and the start and
 * stop passthrough all live here.
 */
package ch.renlevio.jo.data.dataquery.couch

import ch.renlevio.jo.data.dataquery.DataListQuery
import com.couchbase.lite.LiveQuery
import com.couchbase.lite.QueryEnumerator
import com.couchbase.lite.QueryRow

abstract class CouchDataListQuery<T : Any>(
    private val liveQuery: LiveQuery
) : DataListQuery<T> {
	private val listeners = mutableMapOf<DataListQuery.ChangeListener<DataListQuery.ChangeEvent<T>>, LiveQuery.ChangeListener>()

	override fun addChangeListener(listener: DataListQuery.ChangeListener<DataListQuery.ChangeEvent<T>>) {
		val wrappedListener = wrapListener(listener)
		listeners[listener] = wrappedListener
		liveQuery.addChangeListener(wrappedListener)
	}

	override fun removeChangeListener(listener: DataListQuery.ChangeListener<DataListQuery.ChangeEvent<T>>) {
		listeners.remove(listener)?.also { liveQuery.removeChangeListener(it) }
	}

	override fun start() {
		liveQuery.start()
	}

	override fun stop() {
		liveQuery.stop()
	}

	private fun wrapListener(changeListener: DataListQuery.ChangeListener<DataListQuery.ChangeEvent<T>>): LiveQuery.ChangeListener {
		return LiveQuery.ChangeListener { couchChangeEvent ->
			changeListener.onChange(
				when {
					// If the event has an error, the rows are not mapped.
					couchChangeEvent.error != null -> DataListQuery.ChangeEvent.Error(couchChangeEvent.error)
					else -> DataListQuery.ChangeEvent.Values(mapResult(couchChangeEvent.rows))
				}
			)
		}
	}

	/**
	 * A null enumerator gives an empty list. Otherwise each row is mapped in enumerator order, so
	 * the list is rebuilt in full on every change.
	 */
	private fun mapResult(queryEnumerator: QueryEnumerator?): List<T> {
		return when {
			queryEnumerator != null -> queryEnumerator.map { buildModelFromDocument(it) }
			else -> listOf()
		}
	}

	protected abstract fun buildModelFromDocument(queryRow: QueryRow): T
}
