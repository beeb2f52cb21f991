/*
 * Tests how the view model loads a project and a definition and saves a new sort order, with proxy
 * storages that answer by uid. Each load or update returns a job that the test joins, then idles
 * the main looper so posted values arrive. Every loaded event is collected once and shows whether
 * both the project and the definition were found. Errors thrown by storage go to a recording
 * reporter.
 */
package ch.renlevio.jo.app.entries

import android.app.Application
import android.os.Looper
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.fake
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadedDefinitionViewModelTest {

    /**
     * The only definition the fake storage knows; its sort fields change when an update is saved.
     */
    private val definition = DefinitionModel().apply { uid = "d1"; name = "Defects"; sortPropertyUid = "system-filter-number"; sortDirection = "DESC" }
    private val saved = mutableListOf<Pair<String, String>>()
    private val reported = mutableListOf<Throwable>()

    /**
     * Only uid "p1" yields a project; any other uid yields null.
     */
    private val projects = fake<ProjectStorage> { _, args -> if (args[0] == "p1") ProjectModel().apply { uid = "p1" } else null }
    /**
     * getByUid gives the known definition for "d1", throws for "broken" and gives null otherwise;
     * saveModel records the saved sort pair and returns the model it was given.
     */
    private val definitions = fake<DefinitionStorage> { method, args ->
        when (method) {
            "getByUid" -> when (args[0]) {
                "d1" -> definition
                "broken" -> throw IllegalStateException("database closed")
                else -> null
            }
            "saveModel" -> (args[0] as DefinitionModel).also { saved.add(it.sortPropertyUid to it.sortDirection) }
            else -> null
        }
    }
    private val errors = object : ErrorReporter {
        override fun reportError(e: Throwable, logContext: String) { reported.add(e) }
        override fun reportError(e: Throwable, logContext: String, logMessage: String?) { reported.add(e) }
    }

    private val viewModel = LoadedDefinitionViewModel(projects, definitions, errors)
    private val loadedEvents = mutableListOf<Boolean>()

    init {
        // getContentIfNotHandled makes each event count once, even if it is delivered again.
        viewModel.definitionLoadedEvent.observeForever { it.getContentIfNotHandled()?.let(loadedEvents::add) }
    }

    /**
     * Runs what is queued on the main looper, where posted LiveData values land.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loadsProjectAndDefinitionAndTellsWhetherBothExist() = runBlocking {
        viewModel.loadDefinition(EntriesSelectionParameters("p1", "d1")).join()
        idle()
        assertSame(definition, viewModel.definition)
        assertEquals("Defects", viewModel.definitionName.value)

        viewModel.loadDefinition(EntriesSelectionParameters("p1", "gone")).join()
        idle()
        viewModel.loadDefinition(EntriesSelectionParameters("p1", "broken")).join()
        idle()

        // A missing definition and a failing lookup both yield false, but only the thrown
        // exception is reported.
        assertEquals(listOf(true, false, false), loadedEvents)
        assertEquals("database closed", reported.single().message)
    }

    @Test
    fun newSortOrderIsSavedWithTheDefinitionAndTheEntriesReload() = runBlocking {
        viewModel.updateLoadedDefinition("status", "ASC").join()
        // Updating before any load saves nothing.
        assertEquals("nothing to sort before a definition is loaded", emptyList<Pair<String, String>>(), saved)

        viewModel.loadDefinition(EntriesSelectionParameters("p1", "d1")).join()
        idle()
        viewModel.updateLoadedDefinition("status", "ASC").join()
        idle()

        assertEquals(listOf("status" to "ASC"), saved)
        assertEquals("status", viewModel.definition?.sortPropertyUid)
        // The load and the saved sort change each emit a true event.
        assertEquals(listOf(true, true), loadedEvents)
    }
}
