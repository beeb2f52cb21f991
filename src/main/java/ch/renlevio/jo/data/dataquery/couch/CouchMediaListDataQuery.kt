/*
 * Live list query that turns each row into a MediaModel built from the row's document.
 */
package ch.renlevio.jo.data.dataquery.couch

import ch.renlevio.jo.data.models.MediaModel
import com.couchbase.lite.LiveQuery
import com.couchbase.lite.QueryRow

class CouchMediaListDataQuery(
    liveQuery: LiveQuery
) : CouchDataListQuery<MediaModel>(liveQuery) {
	override fun buildModelFromDocument(queryRow: QueryRow): MediaModel {
		return MediaModel.fromDocument(queryRow.document)
	}
}
