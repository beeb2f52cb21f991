/*
 * Subtitle states for the setup steps; only property selection carries data, the primary and
 * secondary property names.
 */
package ch.renlevio.jo.app.report.setup

sealed class SetupSubtitleState {
    object SelectFilter : SetupSubtitleState()
    object SelectType : SetupSubtitleState()
    data class SelectProperty(
        val primaryPropertyName: String,
        val secondaryPropertyName: String
    ) : SetupSubtitleState()
}
