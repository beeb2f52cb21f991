/*
 * Computes titles for a row from its definition. The row's document is mapped to an EntryModel,
 * the definition's properties are loaded by uid, and an EntryDataHelper resolves the title
 * property and patterns against the entry in the current locale. The helper's list gives subject,
 * title and subtitle at positions 0 to 2.
 */
package ch.renlevio.jo.device.entries.titles

import android.content.Context
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.device.legacy.helpers.StringResolver
import com.couchbase.lite.QueryRow

class TitlesInformationStorageImpl(
        private val applicationContext: Context,
        private val propertyStorage: PropertyStorage,
        private val entryDataHelperProvider: EntryDataHelperProvider,
        private val documentToEntryModelMapper: DocumentToModelMapper<EntryModel>): TitlesInformationStorage {

    override fun getTitlesInformation(definition: DefinitionModel, queryRow: QueryRow): TitlesInformation {
        val entryModel = documentToEntryModelMapper.map(queryRow.document, false)
        val propertyMap: MutableMap<String, PropertyModel> = propertyStorage.getUidMapByDefinition(definition.uid, true)
        // Resource ids requested by the helper are turned into text with the application context's
        // getString.
        val helper = entryDataHelperProvider.getEntryDataHelper(propertyStorage, propertyMap, object : StringResolver {
            override fun resolveString(resId: Int): String {
                return applicationContext.getString(resId)
            }
        })
        val titles = helper.solveTitlesFromEntry(
                definition.titlePropertyUid, definition.titlePattern, definition.subtitlePattern,
                entryModel, LocaleProvider.getLocale(applicationContext))

        // Missing positions or null elements become empty strings; a two-element list, for
        // example, gives an empty subtitle.
        val subject = titles.getOrNull(0) ?: ""
        val title = titles.getOrNull(1) ?: ""
        val subtitle = titles.getOrNull(2) ?: ""

        return TitlesInformation(subject, title, subtitle, false)
    }

}
