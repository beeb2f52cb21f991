/*
 * Drives the sort dialog's view model with a reflective proxy standing in for property storage and
 * a name provider that marks the current sort with an arrow. The tests check the dialog's item
 * list and checked index, and how a checked index maps back to a sort property uid. The two fixed
 * items, number and date, come before the definition's properties, which keep the order storage
 * returns them in.
 */
package ch.renlevio.jo.app.entries

import android.app.Application
import android.os.Looper
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.LwPropertyModel
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.device.entries.sort.SortDialogParameters
import ch.renlevio.jo.device.entries.sort.SortOptionsNameProvider
import ch.renlevio.jo.device.entries.sort.SortOptionsProviderImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SortOptionsViewModelTest {

    private val properties = listOf(LwPropertyModel("status", "Status", 2), LwPropertyModel("due", "Due date", 4))

    /**
     * The proxy answers only getLwByDefinition for definition d1, returning the two properties;
     * every other call, and any other definition uid, gets null.
     */
    private val propertyStorage = Proxy.newProxyInstance(
        PropertyStorage::class.java.classLoader, arrayOf(PropertyStorage::class.java)
    ) { _, method, args -> if (method.name == "getLwByDefinition" && args[0] == "d1") properties else null } as PropertyStorage

    private val names = object : SortOptionsNameProvider {
        override fun getNumberSortOptionName(isSelected: Boolean, isAscending: Boolean) = getSortOptionName("Number", isSelected, isAscending)
        override fun getDateSortOptionName(isSelected: Boolean, isAscending: Boolean) = getSortOptionName("Date", isSelected, isAscending)
        override fun getSortOptionName(name: String?, isSelected: Boolean, isAscending: Boolean) =
            name + if (isSelected) (if (isAscending) " ↑" else " ↓") else ""
    }

    private val viewModel = SortOptionsViewModel(SortOptionsProviderImpl(names), propertyStorage)

    /**
     * Each call registers a new observer, requests the dialog for definition d1 with the given
     * sort and joins the returned job. It then idles the main looper so the LiveData value is
     * delivered. peekContent reads the event without consuming it, and every observer writes the
     * same variable.
     */
    private fun dialogFor(sortPropertyUid: String, direction: String): SortDialogParameters = runBlocking {
        var shown: SortDialogParameters? = null
        viewModel.showSortDialogCommand.observeForever { shown = it.peekContent() }
        viewModel.requestShowDialog(DefinitionModel().apply { uid = "d1"; this.sortPropertyUid = sortPropertyUid; sortDirection = direction }).join()
        shadowOf(Looper.getMainLooper()).idle()
        shown!!
    }

    @Test
    fun dialogListsNumberDateThenPropertiesAndMarksTheCurrentSort() {
        assertEquals(
            SortDialogParameters(listOf("Number", "Date", "Status ↑", "Due date"), 2),
            dialogFor("status", "ASC")
        )
        // With system-filter-date and DESC, index 1 is checked and the down arrow goes on Date.
        assertEquals(SortDialogParameters(listOf("Number", "Date ↓", "Status", "Due date"), 1), dialogFor("system-filter-date", "DESC"))
        // A sort uid that is neither a fixed item nor a listed property leaves index 0 checked.
        assertEquals("an unknown sort falls back to the number", 0, dialogFor("deleted-property", "DESC").checkedItemIndex)
    }

    @Test
    fun checkedItemIsTranslatedBackToTheSortProperty() {
        // Requests the dialog first, then maps each listed index back: 0 and 1 to the fixed uids,
        // 2 and 3 to the properties in storage order.
        dialogFor("status", "ASC")

        assertEquals("system-filter-number", viewModel.getSortPropertyUid(0))
        assertEquals("system-filter-date", viewModel.getSortPropertyUid(1))
        assertEquals("status", viewModel.getSortPropertyUid(2))
        assertEquals("due", viewModel.getSortPropertyUid(3))
    }
}
