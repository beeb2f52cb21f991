/*
 * Lets a Kotlin lambda act as a Couchbase Lite view Mapper by forwarding each document and emitter
 * to it unchanged.
 */
package ch.renlevio.jo.data.storages.couch

import com.couchbase.lite.Emitter
import com.couchbase.lite.Mapper

internal class CouchEntryPinStorageSamComCouchbaseLiteMapperClosure0 constructor(
    private val function: (Map<String, Any?>, Emitter) -> Unit
) : Mapper {
    override fun map(document: Map<String, Any?>, emitter: Emitter) {
        function(document, emitter)
    }
}
