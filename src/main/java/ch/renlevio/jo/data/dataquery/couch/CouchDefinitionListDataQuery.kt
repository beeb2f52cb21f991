/*
 * Live list query that turns each row into a DefinitionModel built from the row's document.
 */
package ch.renlevio.jo.data.dataquery.couch

import ch.renlevio.jo.data.models.DefinitionModel
import com.couchbase.lite.LiveQuery
import com.couchbase.lite.QueryRow

class CouchDefinitionListDataQuery(
    liveQuery: LiveQuery
) : CouchDataListQuery<DefinitionModel>(liveQuery) {
	override fun buildModelFromDocument(queryRow: QueryRow): DefinitionModel {
		return DefinitionModel.fromDocument(queryRow.document)
	}
}
