/*
 * Returns the subject, title and subtitle for an entry row, keeping an in-memory cache keyed by
 * source document id. getTitles gives rows without a document or properties an empty, invalid
 * result. For other rows, the cache entry is dropped when the document revision has changed.
 * Titles are then recomputed through TitlesInformationStorage when the definition has no
 * lastUpdate, the pattern hash differs or the system language has changed. Recomputed titles are
 * written back to the cache with the revision id, the definition's pattern hash and the current
 * language; without a recompute, cached titles are used, or else the title fields stored in the
 * document properties.
 */
package ch.renlevio.jo.device.entries.titles

import ch.renlevio.jo.data.models.DefinitionModel
import com.couchbase.lite.QueryRow
import timber.log.Timber

class EntryTitlesProviderImpl(
        private val titlesInformationStorage: TitlesInformationStorage,
        private val systemLanguage: SystemLanguage): EntryTitlesProvider {

    /**
     * Titles per source document id; needTitleUpdate reads the pattern hash and language from here
     * first, before falling back to document properties.
     */
    private val titlesCache = HashMap<String, CachedTitleInformation>()
    /**
     * Revision id that each titlesCache entry was computed at, keyed like titlesCache; a mismatch
     * with the row's current revision drops the entry.
     */
    private val cachedRevisions = HashMap<String, String?>()

    override fun getTitles(definition: DefinitionModel, queryRow: QueryRow?): TitlesInformation {
        val props = queryRow?.document?.properties

        return if (queryRow != null && props != null) {
            getValidTitleInformation(definition, queryRow, props)
        } else {
            getInvalidTitleInformation()
        }
    }

    private fun getValidTitleInformation(definition: DefinitionModel, queryRow: QueryRow, props: Map<String, Any>): TitlesInformation {
        // Must run before needTitleUpdate and the lookup below, since both read titlesCache;
        // otherwise an entry from an older revision would supply the hash, the language and the
        // titles. A document never cached has no stored revision, so null is compared with its
        // revision id.
        if (cachedRevisions[queryRow.sourceDocumentId] != queryRow.document?.currentRevisionId) {
            titlesCache.remove(queryRow.sourceDocumentId)
        }
        val cache = titlesCache[queryRow.sourceDocumentId]

        return when {
            // Recomputing takes priority over the cache, so a cache hit is returned only when
            // lastUpdate, hash and language all pass the checks.
            needTitleUpdate(definition, queryRow) -> {
                getTitlesInformationFromStorage(definition, queryRow)
                        .also {
                            updateTitlesCache(definition, queryRow, it)
                        }
            }
            // No recompute is needed and there is no cache entry, so the titles saved in the
            // document itself are used.
            cache != null -> getTitlesInformationFromCache(cache)
            else -> getTitlesInformationFromProperties(props)
        }
    }

    /**
     * Used when the row or its document properties are missing; invalidData set to true marks the
     * empty strings as not coming from any entry.
     */
    private fun getInvalidTitleInformation() = TitlesInformation("", "", "", true)

    /**
     * Example: the cache holds hash 42 and language de, definition.patternHash is 42 and the
     * current language is en, so the language check returns true and titles are recomputed for en.
     */
    private fun needTitleUpdate(definition: DefinitionModel, queryRow: QueryRow): Boolean {
        val titlePatternHash = getTitlePatternHash(queryRow)
        val titleLanguage = getTitleLanguage(queryRow)

        return definition.lastUpdate == null
                || titlePatternHash != definition.patternHash
                || systemLanguage.getCurrentLanguageCode() != titleLanguage
    }


    /**
     * Stores the revision id next to the titles so the next call for the same revision finds them;
     * the recorded hash and language are the definition's and the current ones, exactly what
     * needTitleUpdate compares against next time.
     */
    private fun updateTitlesCache(definition: DefinitionModel, queryRow: QueryRow, titlesInformation: TitlesInformation) {
        val sourceDocumentId: String = queryRow.sourceDocumentId
        cachedRevisions[sourceDocumentId] = queryRow.document?.currentRevisionId
        titlesCache[sourceDocumentId] = CachedTitleInformation(
                definition.patternHash,
                systemLanguage.getCurrentLanguageCode(),
                titlesInformation.legacySubject,
                titlesInformation.title,
                titlesInformation.subtitle)
    }

    private fun getTitlesInformationFromStorage(definition: DefinitionModel, queryRow: QueryRow): TitlesInformation {
        return titlesInformationStorage.getTitlesInformation(definition, queryRow)
    }

    private fun getTitlesInformationFromCache(cachedTitleInformation: CachedTitleInformation): TitlesInformation {
        val subject: String = cachedTitleInformation.subject
        val title: String = cachedTitleInformation.title
        val subtitle: String = cachedTitleInformation.subtitle

        return TitlesInformation(subject, title, subtitle, false)
    }

    private fun getTitlesInformationFromProperties(props: Map<String, Any>): TitlesInformation {
        logNullProperties(props)
        // Any missing or non-String value becomes "-", so a document lacking only subtitle yields
        // its own subject and title with subtitle "-".
        val legacySubject: String = props["subject"] as? String ?: "-"
        val title = props["title"] as? String ?: "-"
        val subtitle = props["subtitle"] as? String ?: "-"

        return TitlesInformation(legacySubject, title, subtitle, false)
    }

    /**
     * Logs at most one error, for the first missing field in the order subject, title, subtitle.
     */
    private fun logNullProperties(props: Map<String, Any>) {
        if (props["subject"] as? String == null) {
            Timber.e("Subject was null in properties")
        } else if (props["title"] as? String == null) {
            Timber.e("Title was null in properties")
        } else if (props["subtitle"] as? String == null) {
            Timber.e("Subtitle was null in properties")
        }
    }

    private fun getTitleLanguage(queryRow: QueryRow): String =
            getCachedData(queryRow)
                    ?.titleLanguage
                    ?: getTitleLanguageFromProperties(queryRow.document?.properties)

    /**
     * Missing properties or a missing key give an empty string, which forces a recompute unless
     * the current language code is also empty.
     */
    private fun getTitleLanguageFromProperties(properties: Map<String, Any>?): String =
            properties?.get("titlesLanguages") as? String ?: ""

    private fun getTitlePatternHash(queryRow: QueryRow): Int =
            getCachedData(queryRow)
                    ?.titlePatternHash
                    ?: getTitlePatternHashFromProperties(queryRow.document?.properties)

    /**
     * The value's text is parsed as an Int, so a stored 42 gives 42; missing properties or a
     * missing key give 0.
     */
    private fun getTitlePatternHashFromProperties(properties: Map<String, Any>?): Int =
            properties?.get("patternHash")?.toString()?.toInt() ?: 0

    private fun getCachedData(queryRow: QueryRow): CachedTitleInformation? =
            titlesCache[queryRow.sourceDocumentId]

}
