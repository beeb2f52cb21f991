/*
 * Carries the project and definition identifiers, plus an optional profile identifier, chosen
 * together.
 */
package ch.renlevio.jo.device.searchsettings

data class ProfileSelection (
        val projectUid: String,
        val definitionUid: String,
        val profileUid: String?
)
