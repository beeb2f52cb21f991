package ch.renlevio.jo.device.legacy.sync.download

import ch.renlevio.jo.device.legacy.sync.DownloadMode
import ch.renlevio.jo.device.network.data.Definition
import ch.renlevio.jo.device.network.data.OfflineMap
import ch.renlevio.jo.device.network.data.Project

/**
 * Receives progress events from a definition download. A start and a finish bracket the events,
 * and one call sizes the total work. Events then follow for each project, definition, property,
 * offline map, file and tile, plus the cleanup and database steps.
 */
interface DefinitionDownloaderProgressHelper {
    fun onStarted()
    fun onFinished()

    /**
     * Call this before any per-item event, because the implementation derives its percentages from
     * this total.
     */
    fun initializeStepCounter(projectCount: Int, definitions: List<Definition>, downloadMode: DownloadMode)
    fun onCreateProject(project: Project)
    fun onCreateDefinition(definition: Definition)
    fun onCreateDefinitionProperty(definition: Definition)
    fun onDownloadOfflineMap(offlineMap: OfflineMap)
    fun onFileDownloadProgress(percentOfFile: Float)
    fun onFileDownloadFinished()
    fun onDownloadMapTileFileStarted(offlineMap: OfflineMap, mapTilePos: Int, mapTileCount: Int)
    fun onDownloadMapTileFileFinished()
    fun onCreateMapTiles(offlineMap: OfflineMap, mapTilePos: Int, mapTileCount: Int)
    fun onCreateMap(offlineMap: OfflineMap)
    fun onEntriesCleaned()
    fun onOptimizeDatabaseAccess()
}
