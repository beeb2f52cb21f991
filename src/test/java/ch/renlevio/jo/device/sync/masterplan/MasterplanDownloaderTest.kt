/*
 * Checks that MasterplanDownloader cleans obsolete masterplans only once every page of a project's
 * listing has arrived. cleanedAfterSync fakes the API to return ids 1 and 2 when args[1] is 0 and
 * the given page otherwise. It records each id list passed to cleanObsoleteMasterplans and lets
 * every PDF call succeed.
 */
package ch.renlevio.jo.device.sync.masterplan

import ch.renlevio.jo.data.models.masterplan.EmbeddedContent
import ch.renlevio.jo.data.models.masterplan.MasterplanFile
import ch.renlevio.jo.data.models.masterplan.MasterplanItem
import ch.renlevio.jo.data.models.masterplan.Page
import ch.renlevio.jo.data.models.masterplan.PagedMasterplans
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.device.common.PdfHandler
import ch.renlevio.jo.device.network.api.RenlevioApi
import ch.renlevio.jo.fake

import org.junit.Assert.assertEquals
import org.junit.Test

class MasterplanDownloaderTest {

    private fun page(vararg ids: Long) = PagedMasterplans(
        Page(0, ids.size, 2),
        EmbeddedContent(ids.map { MasterplanItem(it, null, null, MasterplanFile("f$it", null, null, 0, 1)) })
    )

    private fun cleanedAfterSync(secondPage: PagedMasterplans?): List<List<Long>> {
        val cleaned = mutableListOf<List<Long>>()
        val api = fake<RenlevioApi> { _, args -> if (args[1] == 0) page(1, 2) else secondPage }
        @Suppress("UNCHECKED_CAST")
        val storage = fake<MasterplanStorage> { name, args ->
            if (name == "cleanObsoleteMasterplans") cleaned += args[1] as List<Long>
            null
        }
        val pdfHandler = fake<PdfHandler> { _, _ -> true }
        MasterplanDownloader(api, storage, pdfHandler).downloadAndUpdateMasterplans(listOf("p1"))
        return cleaned
    }

    @Test
    fun masterplansAreCleanedOnlyWhenEveryPageCameDown() {
        // A second page with id 3 gives one clean with all three ids, while a missing second page
        // gives no clean at all.
        assertEquals(listOf(listOf(1L, 2L, 3L)), cleanedAfterSync(page(3)))
        assertEquals(emptyList<List<Long>>(), cleanedAfterSync(null))
    }
}
