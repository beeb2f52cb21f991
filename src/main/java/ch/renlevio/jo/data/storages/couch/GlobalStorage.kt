/*
 * Exposes one entry point for removing unused database documents.
 */
package ch.renlevio.jo.data.storages.couch

interface GlobalStorage {
    fun deleteUnusedDocuments()
}
