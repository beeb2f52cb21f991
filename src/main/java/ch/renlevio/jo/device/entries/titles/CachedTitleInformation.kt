/*
 * Titles last computed for a document, tagged with the pattern hash and language they were built
 * for.
 */
package ch.renlevio.jo.device.entries.titles

data class CachedTitleInformation(
        val titlePatternHash: Int,
        val titleLanguage: String,
        val subject: String,
        val title: String,
        val subtitle: String)
