/*
 * Adapts a Couchbase Lite live query into a DataCountQuery that hands each registered listener
 * either an error or one integer count. Each caller listener is wrapped in a LiveQuery listener,
 * and the pair is stored so that removal detaches that same wrapper. Start and stop go straight to
 * the live query.
 */
package ch.renlevio.jo.data.dataquery.couch

import ch.renlevio.jo.data.dataquery.DataCountQuery
import com.couchbase.lite.LiveQuery

class CouchDataCountQuery(
    private val liveQuery: LiveQuery
) : DataCountQuery {
	private val listeners = mutableMapOf<DataCountQuery.ChangeListener, LiveQuery.ChangeListener>()

	override fun addChangeListener(listener: DataCountQuery.ChangeListener) {
		val wrappedListener = wrapListener(listener)
		listeners[listener] = wrappedListener
		liveQuery.addChangeListener(wrappedListener)
	}

	override fun removeChangeListener(listener: DataCountQuery.ChangeListener) {
		listeners.remove(listener)?.also { liveQuery.removeChangeListener(it) }
	}

	override fun start() {
		liveQuery.start()
	}

	override fun stop() {
		liveQuery.stop()
	}

	private fun wrapListener(changeListener: DataCountQuery.ChangeListener): LiveQuery.ChangeListener {
		return LiveQuery.ChangeListener { couchChangeEvent ->
			changeListener.onChange(
				when {
					// An error takes precedence, so no count is read from an event that carries
					// one.
					couchChangeEvent.error != null -> DataCountQuery.ChangeEvent.Error(couchChangeEvent.error)
					else -> DataCountQuery.ChangeEvent.Value(getCountValue(couchChangeEvent))
				}
			)
		}
	}

	/**
	 * The count is the first row's value. Null or empty rows, or a first value that is not an Int,
	 * give 0; a first value of 5 gives 5.
	 */
	private fun getCountValue(couchChangeEvent: LiveQuery.ChangeEvent): Int {
		return when {
			couchChangeEvent.rows == null || couchChangeEvent.rows!!.count == 0 -> 0
			else -> (couchChangeEvent.rows!!.getRow(0).value as? Int) ?: 0
		}
	}
}
