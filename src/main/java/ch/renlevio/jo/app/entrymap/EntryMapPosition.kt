package ch.renlevio.jo.app.entrymap

/**
 * All coordinates are in tile coordinates
 */
data class EntryMapPosition(
    val tilePosX: Int,
    val tilePosY: Int
)
