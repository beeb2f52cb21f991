package ch.renlevio.jo.data.storages.couch

import com.couchbase.lite.Predicate

/** Adapts a Kotlin function to Couchbase's [Predicate] interface. */
internal class CouchContactStorageSamComCouchbaseLitePredicateClosure0<T>(
    private val function: (T) -> Boolean
) : Predicate<T> {
    /**
     * The wrapped function's result alone decides whether each value passes.
     */
    override fun apply(type: T): Boolean {
        return function(type)
    }
}
