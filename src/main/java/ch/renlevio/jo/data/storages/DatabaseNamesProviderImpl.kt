/*
 * Gets all names from the Couchbase Lite Manager and the current name from CouchDatabase's main
 * database.
 */
package ch.renlevio.jo.data.storages

import ch.renlevio.jo.data.storages.couch.CouchDatabase

import com.couchbase.lite.Manager

class DatabaseNamesProviderImpl(private val databaseManager: Manager, private val couchDatabase: CouchDatabase) : DatabaseNamesProvider {
    override fun getAllDatabaseNames(): List<String> = databaseManager.allDatabaseNames

    override fun getCurrentDatabaseName(): String {
        // Throws NullPointerException when the main database or its name is null.
        val mainDatabase = couchDatabase.mainDatabase!!
        return mainDatabase.name!!
    }
}
