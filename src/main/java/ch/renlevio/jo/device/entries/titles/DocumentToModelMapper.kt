/*
 * Contract for turning a Couchbase Lite document into a model of type T.
 */
package ch.renlevio.jo.device.entries.titles

import com.couchbase.lite.Document

interface DocumentToModelMapper<T> {
    fun map(document: Document, cache: Boolean): T
}
