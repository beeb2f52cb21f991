/*
 * Generic contract for a query that can be started and stopped and delivers either a list of T or
 * an error to listeners typed on ChangeEvent<T>.
 */
package ch.renlevio.jo.data.dataquery

interface DataListQuery<T> {

    fun start()
    fun stop()

    fun addChangeListener(listener: ChangeListener<ChangeEvent<T>>)
    fun removeChangeListener(listener: ChangeListener<ChangeEvent<T>>)

    interface ChangeListener<E> {
        fun onChange(change: E)
    }

    sealed class ChangeEvent<T> {
        data class Values<T>(val data: List<T>) : ChangeEvent<T>()
        data class Error<T>(val throwable: Throwable) : ChangeEvent<T>()
    }
}
