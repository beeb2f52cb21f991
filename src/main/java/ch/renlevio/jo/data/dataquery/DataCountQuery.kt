/*
 * Contract for a query that can be started and stopped and reports either a count or an error to
 * registered listeners.
 */
package ch.renlevio.jo.data.dataquery

interface DataCountQuery {
    fun start()
    fun stop()

    fun addChangeListener(listener: ChangeListener)
    fun removeChangeListener(listener: ChangeListener)

    interface ChangeListener {
        fun onChange(change: ChangeEvent)
    }

    sealed class ChangeEvent {
        data class Value(val count: Int) : ChangeEvent()
        data class Error(val throwable: Throwable) : ChangeEvent()
    }
}
