/*
 * One upload batch: uids of entries sharing contractor and creator, both nullable.
 */
package ch.renlevio.jo.device.legacy.sync.upload

data class EntryUploadGroup(val contractorUid: String?, val creatorUid: String?, val entryUids: List<String>)
