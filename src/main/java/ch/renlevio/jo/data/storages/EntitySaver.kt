/*
 * Generic contract that persists an entity and returns a Couchbase Lite Document.
 */
package ch.renlevio.jo.data.storages

import com.couchbase.lite.Document

interface EntitySaver<T> {
    fun save(entity: T): Document
}
