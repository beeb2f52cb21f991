/*
 * Live list query that maps each row either to a media item or to an entry map item, chosen by a
 * boolean flag read from the row.
 */
package ch.renlevio.jo.data.dataquery.couch

import ch.renlevio.jo.data.models.EntryMapModel
import ch.renlevio.jo.data.models.MapItemModel
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.device.legacy.helpers.EntryFlagHelper
import com.couchbase.lite.LiveQuery
import com.couchbase.lite.QueryRow

class CouchMapItemListDataQuery(liveQuery: LiveQuery,
                                private val mediaStorage: MediaStorage
) : CouchDataListQuery<MapItemModel>(liveQuery) {

	private companion object {
		/**
		 * Positions in the row's flag key as read by EntryFlagHelper, with false as the default
		 * value.
		 */
		private const val FLAG_SYNCED_KEY_INDEX = 3
		private const val FLAG_MEDIA_KEY_INDEX = 2
	}

	override fun buildModelFromDocument(queryRow: QueryRow): MapItemModel {
		// A true media flag builds a MediaItem that also records whether storage has a valid file
		// for it. Otherwise the row becomes an EntryMapItem that carries the synced flag.
		return when (EntryFlagHelper.getKeyAtIndex(queryRow, FLAG_MEDIA_KEY_INDEX, false) as Boolean) {
			true -> MediaModel.fromDocument(queryRow.document).let { MapItemModel.MediaItem(it, mediaStorage.hasValidFile(it)) }
			false -> MapItemModel.EntryMapItem(
                    EntryMapModel.fromDocument(queryRow.document),
                    EntryFlagHelper.getKeyAtIndex(queryRow, FLAG_SYNCED_KEY_INDEX, false) as Boolean
            )
		}
	}
}
