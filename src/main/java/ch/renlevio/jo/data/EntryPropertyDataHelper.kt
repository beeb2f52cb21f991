/*
 * Decides whether an entry's data and its backup hold the same property values, ignoring metadata
 * keys. Both JSON objects are first reduced to property-uid keys by getOnlyPropertyData. Every
 * data value is then compared by equals with the backup value under the same key. The number of
 * shared keys must also match the backup's size, so extra keys in the backup fail the check too.
 */
package ch.renlevio.jo.data

import ch.renlevio.jo.data.models.EntryModel
import kotlin.jvm.JvmStatic
import org.json.JSONObject

internal object EntryPropertyDataHelper {
    fun isDataAndBackupEqual(entryModel: EntryModel): Boolean {
        val dataProperties = getOnlyPropertyData(entryModel.data)
        val backupDataProperties = getOnlyPropertyData(entryModel.backupData)
        return isDataAndBackupPropertyValuesEqual(dataProperties, backupDataProperties)
    }

    private fun isDataAndBackupPropertyValuesEqual(
        data: JSONObject,
        backupData: JSONObject
    ): Boolean {
        val countDataKeysFoundInBackup = countDataKeysFoundInBackup(data, backupData)
        // Example: data {a:1} and backup {a:1,b:2} pass the value check, but 1 shared key differs
        // from a backup length of 2, so the result is false.
        return areAllValuesEqual(data, backupData) && countDataKeysFoundInBackup == backupData.length()
    }

    private fun areAllValuesEqual(data: JSONObject, backupData: JSONObject): Boolean {
        data.keys().asSequence().forEach { key ->
            if (!isValueAndBackupValueEqual(data.opt(key), backupData.opt(key))) {
                return false
            }
        }
        return true
    }

    private fun countDataKeysFoundInBackup(data: JSONObject, backupData: JSONObject): Int {
        var count = 0
        data.keys().asSequence().forEach { key ->
            if (backupData.has(key)) {
                count++
            }
        }
        return count
    }

    private fun isValueAndBackupValueEqual(dataValue: Any?, backupDataValue: Any?): Boolean {
        return dataValue == backupDataValue
    }

    @JvmStatic
    fun getOnlyPropertyData(data: JSONObject?): JSONObject {
        val dest = JSONObject()
        val keys = data?.keys()
        // A null input leaves keys null, so the loop is skipped and an empty object is returned.
        while (keys?.hasNext() == true) {
            val key = keys.next()
            if (isKeyAPropertyUid(key)) {
                dest.put(key, data?.opt(key))
            }
        }
        return dest
    }

    // Keys starting with "-" hold metadata, all others are property uids
    private fun isKeyAPropertyUid(key: String): Boolean {
        return !key.startsWith("-")
    }
}
