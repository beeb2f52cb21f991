/*
 * Pairs a due-date uid with its name, and is nested inside PropertyMetaData.
 */
package ch.renlevio.jo.device.network.data.metadata

data class PropertyDueDate(
    val uid: String,
    val name: String
)
