/*
 * Titles for one entry, with invalidData marking the empty result given when a row has no document
 * data.
 */
package ch.renlevio.jo.device.entries.titles

data class TitlesInformation(
        val legacySubject: String,
        val title: String,
        val subtitle: String,
        val invalidData: Boolean)
