/*
 * Maps a Couchbase Lite document to an EntryModel by calling EntryModel.fromDocument and passing
 * the cache flag through unchanged.
 */
package ch.renlevio.jo.device.entries.titles

import ch.renlevio.jo.data.models.EntryModel
import com.couchbase.lite.Document

class DocumentToEntryModelMapper : DocumentToModelMapper<EntryModel> {
    override fun map(document: Document, cache: Boolean): EntryModel {
        return EntryModel.fromDocument(document, cache)
    }
}
