package ch.renlevio.jo.device.legacy.sync.download

import android.content.res.Resources

import ch.renlevio.jo.R
import ch.renlevio.jo.device.legacy.sync.DownloadMode
import ch.renlevio.jo.device.network.data.Definition
import ch.renlevio.jo.device.network.data.OfflineMap
import ch.renlevio.jo.device.network.data.Project
import ch.renlevio.jo.device.sync.OnSynchronizerListener

import kotlin.math.roundToInt

import timber.log.Timber

/**
 * Turns download events into percentages and messages for an optional sync listener.
 * initializeStepCounter fixes the total number of steps. Each event then adds its weight to
 * currentStep, and the percentage is currentStep as a share of that total.
 */
class DefinitionDownloaderProgressHelperImpl(private val tag: String,
                                             private val resources: Resources,
                                             private val listener: OnSynchronizerListener?) : DefinitionDownloaderProgressHelper {
    private var currentStep = 0
    private var stepCount = 0

    /**
     * For example, 101 steps done out of 400 gives 101 × 0.25 = 25.25, which rounds to 25.
     * stepCount must be positive, because zero makes the quotient infinite.
     */
    private fun getCurrentProgress(): Int = (currentStep * (PER_CENT / stepCount)).roundToInt()

    override fun onStarted() {
        Timber.d("progressBarStart tag: %s listener: %s", tag, listener)
        listener?.onStartProgress(tag, "")
    }

    override fun onFinished() {
        Timber.d("progressBarStop tag: %s listener: %s", tag, listener)
        listener?.onStopProgress(tag)
    }

    private fun progressBarUpdate(percent: Int) {
        listener?.onProgress(tag, percent)
    }

    /**
     * Each project counts 1 step, and each definition counts 1 plus 100 per property. In
     * Everything mode, each offline map adds 1 + 100 plus 101 per tile. For 2 projects and one
     * definition with 3 properties and a 2×2 map, the total is 2 + 1 + 300 + 505 = 808. In any
     * other mode, the same input gives 303.
     */
    override fun initializeStepCounter(projectCount: Int, definitions: List<Definition>, downloadMode: DownloadMode) {
        var stepCount = projectCount
        for (definition in definitions) {
            stepCount += STEPS_PER_DEFINITION
            stepCount += (definition.properties?.size ?: 0) * STEPS_PER_PROPERTY
            if (downloadMode == DownloadMode.Everything) {
                for (offlineMap in definition.offline_maps.orEmpty()) {
                    stepCount += STEPS_PER_OVERVIEW_MAP + STEPS_PER_FILE + offlineMap.tile_count_x * offlineMap.tile_count_y * STEPS_PER_TILE
                }
            }
        }
        this.stepCount = stepCount
    }

    override fun onCreateProject(project: Project) {
        currentStep++
        val progress = getCurrentProgress()
        val message = resources.getString(R.string.sync_create_project, project.name)
        progressBarUpdate(progress, message, true)
    }

    override fun onCreateDefinition(definition: Definition) {
        currentStep++
        val progress = getCurrentProgress()
        val message = resources.getString(R.string.sync_create_definition, definition.name)
        progressBarUpdate(progress, message, true)
    }

    override fun onCreateDefinitionProperty(definition: Definition) {
        val progress = getCurrentProgress()
        val message = resources.getString(R.string.sync_create_definition, definition.name)
        progressBarUpdate(progress, message, true)
        // Progress is reported before these 100 steps are added, so the percentage shown marks
        // where the property starts.
        currentStep += STEPS_PER_PROPERTY
    }

    override fun onDownloadOfflineMap(offlineMap: OfflineMap) {
        currentStep++
        val progress = getCurrentProgress()
        val message = resources.getString(R.string.sync_create_map, offlineMap.name)
        progressBarUpdate(progress, message, true)
    }

    override fun onFileDownloadProgress(percentOfFile: Float) {
        // Adds the file's own percentage directly to the overall one without moving currentStep.
        // For example, at 25 with 50.7f, the result is 75. The file's 100 steps arrive only in
        // onFileDownloadFinished.
        val progress = getCurrentProgress() + percentOfFile.toInt()
        progressBarUpdate(progress)
    }

    override fun onFileDownloadFinished() {
        currentStep += STEPS_PER_FILE
    }

    override fun onDownloadMapTileFileStarted(offlineMap: OfflineMap, mapTilePos: Int, mapTileCount: Int) {
        val progress = getCurrentProgress()
        val message = resources.getString(R.string.sync_create_map_tiles, offlineMap.name, mapTilePos, mapTileCount)
        progressBarUpdate(progress, message, false)
    }

    override fun onDownloadMapTileFileFinished() {
        // Each tile counts 101 steps in total: 100 added here when its file finishes and 1 added
        // in onCreateMapTiles. This matches STEPS_PER_TILE.
        currentStep += STEPS_PER_FILE
    }

    override fun onCreateMapTiles(offlineMap: OfflineMap, mapTilePos: Int, mapTileCount: Int) {
        currentStep++
        val progress = getCurrentProgress()
        val message = resources.getString(R.string.sync_create_map_tiles, offlineMap.name, mapTilePos, mapTileCount)
        progressBarUpdate(progress, message, false)
    }

    override fun onCreateMap(offlineMap: OfflineMap) {
        currentStep++
        val progress = getCurrentProgress()
        val message = resources.getString(R.string.sync_create_map, offlineMap.name)
        progressBarUpdate(progress, message, false)
    }

    override fun onEntriesCleaned() {
        val message = resources.getString(R.string.entries_are_cleaned_up)
        // Sends Int.MIN_VALUE in place of a computed percentage and leaves currentStep unchanged.
        // onOptimizeDatabaseAccess does the same.
        progressBarUpdate(Int.MIN_VALUE, message, false)
    }

    override fun onOptimizeDatabaseAccess() {
        val message = resources.getString(R.string.optimize_database_access)
        progressBarUpdate(Int.MIN_VALUE, message, false)
    }

    /**
     * Sends the message before the percentage. The log flag is true for project, definition,
     * property and offline-map download events, and false for tile, map and cleanup events.
     */
    private fun progressBarUpdate(percent: Int, message: String, log: Boolean) {
        listener?.onChangeProgressState(message, log)
        listener?.onProgress(tag, percent)
    }

    companion object {
        private const val PER_CENT = 100.0f

        private const val STEPS_PER_DEFINITION = 1
        /**
         * Properties and files weigh 100 steps each, far more than the single step for a project,
         * a definition, an overview map or a created tile.
         */
        private const val STEPS_PER_PROPERTY = 100
        private const val STEPS_PER_OVERVIEW_MAP = 1
        private const val STEPS_PER_FILE = 100
        // one step for creating the tile plus the steps for downloading its file
        private const val STEPS_PER_TILE = STEPS_PER_FILE + 1
    }

}
