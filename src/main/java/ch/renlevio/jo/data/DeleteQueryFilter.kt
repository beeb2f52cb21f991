/*
 * Query filter that accepts every document and deletes each non-null one when it is converted.
 */
package ch.renlevio.jo.data

import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryFilter
import com.couchbase.lite.Document

class DeleteQueryFilter : CouchbaseQueryFilter<Document?, Unit> {
    override fun accept(doc: Document?): Boolean {
        return true
    }

    override fun convert(doc: Document?) {
        doc?.delete()
    }
}
