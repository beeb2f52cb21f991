/*
 * Decides whether a contractor may edit an entry, given the entry's backup data as JSON.
 */
package ch.renlevio.jo.app.common.replyrule

import org.json.JSONObject

interface EntryEditabilityResolver {

    fun isEntryEditableByContractor(entryBackupData: JSONObject): Boolean

}
