/*
 * Declares a suspending filter reset for a definition without conflicting entries.
 */
package ch.renlevio.jo.device.legacy.helpers

interface FilterHelper {
    suspend fun resetFilterIfNoConflicts(definitionUid: String, startFilterMapperListener: Boolean)
}
