/*
 * Declares lookup of every database name and the current one.
 */
package ch.renlevio.jo.data.storages

interface DatabaseNamesProvider {
    fun getAllDatabaseNames(): List<String>

    fun getCurrentDatabaseName(): String
}
