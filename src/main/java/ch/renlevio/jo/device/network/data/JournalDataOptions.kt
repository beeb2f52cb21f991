/*
 * Groups three nullable options: a map marker dimension and two "without" flags.
 */
package ch.renlevio.jo.device.network.data

data class JournalDataOptions(
    val map_marker_dimension: Int?,
    val without_properties: Boolean?,
    val without_choices: Boolean?
)
