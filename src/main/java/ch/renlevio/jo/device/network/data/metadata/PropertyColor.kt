/*
 * Ties a color string to a value uid, with a flag for checking the due date.
 */
package ch.renlevio.jo.device.network.data.metadata

data class PropertyColor(
    val color: String,
    val valueUid: String,
    val checkDueDate: Boolean
)
