/*
 * Live list query that turns each row into a ProjectModel built from the row's document.
 */
package ch.renlevio.jo.data.dataquery.couch

import ch.renlevio.jo.data.models.ProjectModel
import com.couchbase.lite.LiveQuery
import com.couchbase.lite.QueryRow

class CouchProjectListDataQuery(
    liveQuery: LiveQuery
) : CouchDataListQuery<ProjectModel>(liveQuery) {
	override fun buildModelFromDocument(queryRow: QueryRow): ProjectModel {
		return ProjectModel.fromDocument(queryRow.document)
	}
}
