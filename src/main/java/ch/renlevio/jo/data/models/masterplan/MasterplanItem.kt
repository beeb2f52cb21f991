/*
 * Pairs a masterplan id with its optional description, status and file.
 */
package ch.renlevio.jo.data.models.masterplan

data class MasterplanItem(
        /** Masterplan id. */
        val id: Long,
        val description: String?,
        val status: MasterplanStatus?,
        val file: MasterplanFile)
