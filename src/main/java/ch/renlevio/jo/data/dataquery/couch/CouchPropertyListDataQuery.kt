/*
 * Live list query that builds a PropertyModel from each row's document, passing true as the second
 * argument to fromDocument.
 */
package ch.renlevio.jo.data.dataquery.couch

import ch.renlevio.jo.data.models.PropertyModel
import com.couchbase.lite.LiveQuery
import com.couchbase.lite.QueryRow

class CouchPropertyListDataQuery(liveQuery: LiveQuery) : CouchDataListQuery<PropertyModel>(liveQuery) {
	override fun buildModelFromDocument(queryRow: QueryRow): PropertyModel {
		return PropertyModel.fromDocument(queryRow.document, true)
	}
}
