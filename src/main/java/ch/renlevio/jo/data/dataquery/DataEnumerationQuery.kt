/*
 * Contract for a query that can be started and stopped and whose listeners receive either a
 * refresh holding an EnumeratorHolder or an error. Sorting listeners are tracked separately by
 * definition document id.
 */
package ch.renlevio.jo.data.dataquery

interface DataEnumerationQuery {
    fun start()
    fun stop()
    fun addChangeListener(listener: ChangeListener)
    fun removeChangeListener(listener: ChangeListener)
    fun hasSortingListener(): Boolean
    fun addSortingListener(definitionDocumentId: String?)
    fun removeSortingListener(definitionDocumentId: String)

    interface ChangeListener {
        fun onChange(change: ChangeEvent)
    }

    sealed class ChangeEvent {
        data class Refresh(val enumeration: EnumeratorHolder) : ChangeEvent()
        data class Error(val throwable: Throwable) : ChangeEvent()
    }
}
