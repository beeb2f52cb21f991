/*
 * Declares suspending Couchbase queries that return either filter-converted results or the first
 * stored model of type T.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryFilter

import com.couchbase.lite.Document
import com.couchbase.lite.Query

interface CouchStorage<T> {

    suspend fun <F> getAllByQueryAndFilter(query: Query, filter: CouchbaseQueryFilter<Document, F>): List<F>

    suspend fun <F> getFirstByQueryAndFilter(query: Query, filter: CouchbaseQueryFilter<Document, F>): F?

    suspend fun getFirstByQuery(query: Query): T?
}
