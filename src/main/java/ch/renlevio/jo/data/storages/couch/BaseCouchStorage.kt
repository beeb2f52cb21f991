/*
 * Reads Couchbase Lite query results into model objects for concrete storages, which supply
 * convertFromDocument. Each query method runs the query and yields before every row it reads, then
 * either converts all rows a filter accepts or stops at the first one. A CouchbaseLiteException is
 * reported and becomes an empty list or null.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryFilter
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.Database
import com.couchbase.lite.Document
import com.couchbase.lite.Query
import com.couchbase.lite.QueryRow
import kotlinx.coroutines.yield

abstract class BaseCouchStorage<T>(
    private val couchDatabase: CouchDatabase,
    private val errorReporter: ErrorReporter,
) : CouchStorage<T> {
    companion object {
        val TAG: String = this::class.java.simpleName
    }

    protected val database: Database get() = couchDatabase.mainDatabase
    /**
     * Default filter that accepts every document and converts it with convertFromDocument; it is a
     * var so a subclass can put a narrower filter in its place.
     */
    protected var documentToModelFilter: CouchbaseQueryFilter<Document, T> = object : CouchbaseQueryFilter<Document, T> {
        override fun convert(document: Document?) = convertFromDocument(document)
        override fun accept(document: Document) = true
    }

    /**
     * Forwards to the database's cbContext, while the query methods below report through
     * errorReporter.
     */
    protected fun handleException(throwable: Throwable, logContext: String, logMessage: String?): Unit =
        couchDatabase.cbContext.handleException(throwable, logContext, logMessage)

    protected abstract fun convertFromDocument(document: Document?): T?
    override suspend fun <F> getAllByQueryAndFilter(query: Query, filter: CouchbaseQueryFilter<Document, F>): List<F> {
        try {
            // Rows are kept in query order, so for three rows where the filter accepts only the
            // second, the list holds one converted item.
            val results = query.run()
            val list = mutableListOf<F>()
            while (results.hasNext()) {
                // Give other coroutines a chance to run between rows
                yield()
                val row: QueryRow = results.next()
                val doc = row.getDocument()
                if (filter.accept(doc))
                    list.add(filter.convert(doc))
            }
            return list
        } catch (e: CouchbaseLiteException) {
            // Only CouchbaseLiteException is caught here; any other exception, including
            // cancellation raised by yield, reaches the caller.
            errorReporter.reportError(e, TAG, null)
            return emptyList()
        }
    }

    override suspend fun getFirstByQuery(query: Query): T? {
        try {
            val results = query.run()
            // An empty result returns null without suspending.
            if (!results.hasNext())
                return null
            yield()
            val row: QueryRow = results.next()
            return convertFromDocument(row.getDocument())
        } catch (e: CouchbaseLiteException) {
            errorReporter.reportError(e, TAG, null)
            return null
        }
    }

    override suspend fun <F> getFirstByQueryAndFilter(query: Query, filter: CouchbaseQueryFilter<Document, F>): F? {
        try {
            val results = query.run()
            while (results.hasNext()) {
                yield()
                val row: QueryRow = results.next()
                val doc = row.getDocument()
                if (filter.accept(doc))
                    // Returns at the first accepted row, so later rows are never read or
                    // converted.
                    return filter.convert(doc)
            }
            return null
        } catch (e: CouchbaseLiteException) {
            errorReporter.reportError(e, TAG, null)
            return null
        }
    }
}
