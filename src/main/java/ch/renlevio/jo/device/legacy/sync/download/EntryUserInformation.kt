/*
 * Carries an entry's uid together with its optional contractor and creator uids.
 */
package ch.renlevio.jo.device.legacy.sync.download

data class EntryUserInformation(val entryUid: String, val contractorUid: String?, val creatorUid: String?)
