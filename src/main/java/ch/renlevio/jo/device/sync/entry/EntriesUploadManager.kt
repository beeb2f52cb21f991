/*
 * Contract for uploading a chosen selection of entries for one definition.
 */
package ch.renlevio.jo.device.sync.entry

import ch.renlevio.jo.device.legacy.sync.upload.EntryUploadSelection

interface EntriesUploadManager {
    fun uploadEntries(definitionUid: String, entrySelection: EntryUploadSelection)
}
