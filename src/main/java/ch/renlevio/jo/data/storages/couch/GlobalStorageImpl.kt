/*
 * Queues cleanup on the main database's async runner, so the call returns at once; the shared
 * CouchDatabase instance does the deletion, then logs.
 */
package ch.renlevio.jo.data.storages.couch

import com.couchbase.lite.AsyncTask

import timber.log.Timber

internal class GlobalStorageImpl(val couchDatabase: CouchDatabase) : GlobalStorage {
    override fun deleteUnusedDocuments() {
        couchDatabase.mainDatabase.runAsync(AsyncTask { _ ->
            CouchDatabase.getInstance().deleteUnusedDocuments()
            Timber.d("after deleteUnusedDocuments from view model")
        })
    }
}
