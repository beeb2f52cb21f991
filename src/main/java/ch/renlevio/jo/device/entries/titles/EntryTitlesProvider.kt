/*
 * Contract for getting an entry's titles from its definition and an optional query row.
 */
package ch.renlevio.jo.device.entries.titles

import ch.renlevio.jo.data.models.DefinitionModel
import com.couchbase.lite.QueryRow

interface EntryTitlesProvider {

    fun getTitles(definition: DefinitionModel, queryRow: QueryRow?): TitlesInformation
}
