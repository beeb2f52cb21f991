/*
 * Synchronizes masterplans for a list of projects, one project at a time, by reading each
 * project's paged masterplan list from the API. Each item on a received page gets its PDF fetched
 * when the device lacks it and is then created or updated in storage. Item ids are collected
 * across all pages into one shared list, which goes to the storage cleanup only when every page
 * arrived.
 */
package ch.renlevio.jo.device.sync.masterplan

import ch.renlevio.jo.data.models.masterplan.MasterplanItem
import ch.renlevio.jo.data.models.masterplan.PagedMasterplans
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.device.common.PdfHandler
import ch.renlevio.jo.device.network.api.ApiException
import ch.renlevio.jo.device.network.api.RenlevioApi

import timber.log.Timber

internal class MasterplanDownloader(
    private val renlevioApi: RenlevioApi,
    private val masterplanStorage: MasterplanStorage,
    private val pdfHandler: PdfHandler
) {

    fun downloadAndUpdateMasterplans(projectUids: List<String>) {
        projectUids.forEach {
            downloadAndUpdateMasterplansForProject(it)
        }
    }

    /**
     * A null first page ends this project, so there are no storage writes and no cleanup for it.
     */
    private fun downloadAndUpdateMasterplansForProject(projectUid: String) {
        val masterplans = renlevioApi.getPagedMasterplans(projectUid, 0)
        if (masterplans != null) {
            processPages(masterplans, projectUid)
        }
    }

    private fun processPages(
        firstPage: PagedMasterplans,
        projectUid: String
    ) {
        val storedMasterplanUids = mutableListOf<Long>()
        processMasterplansForPage(projectUid, firstPage, storedMasterplanUids)
        // A missing page block counts as one page. With totalPages 3, pages 1 and 2 are fetched
        // next. With 0 or 1, nothing more is fetched.
        val pageCount = firstPage.page?.totalPages ?: 1
        val allPagesLoaded = downloadAndStoreRemainingPages(
            pageCount,
            projectUid,
            storedMasterplanUids
        )

        // An id list from a partial load could make cleanup drop masterplans that were on a failed
        // page, so cleanup is skipped unless all pages loaded.
        if (allPagesLoaded) {
            masterplanStorage.cleanObsoleteMasterplans(projectUid, storedMasterplanUids)
        }
    }

    private fun downloadAndStoreRemainingPages(
        pageCount: Int,
        projectUid: String,
        storedMasterplanUids: MutableList<Long>
    ): Boolean {
        var allPagesLoaded = true
        if (pageCount > 1) {
            for (pageNumber in 1 until pageCount) {
                val page = renlevioApi.getPagedMasterplans(projectUid, pageNumber)
                // A null page makes the result false, but the loop keeps going, so later pages are
                // still stored.
                allPagesLoaded = allPagesLoaded && page != null
                processMasterplansForPage(
                    projectUid,
                    page,
                    storedMasterplanUids
                )
            }
        }
        return allPagesLoaded
    }

    private fun processMasterplansForPage(
        projectUid: String,
        it: PagedMasterplans?,
        storedMasterplanUids: MutableList<Long>
    ) {
        it?.let { pagedResult ->
            storedMasterplanUids += pagedResult.content.map { item -> item.id }
            storeMasterplans(pagedResult.content, projectUid)
        }
    }

    private fun storeMasterplans(
        items: List<MasterplanItem>,
        projectUid: String
    ) {
        items.forEach {
            // The PDF is attempted before the storage write. A failed download is only logged, and
            // the item is stored anyway.
            savePdfIfRequired(it)
            masterplanStorage.createOrUpdateMasterplan(projectUid, it)
        }
    }

    private fun savePdfIfRequired(masterplanItem: MasterplanItem) {
        val fileUid = masterplanItem.file.uid
        val fileVersion = masterplanItem.file.version
        Timber.d("Masterplan ${masterplanItem.id} with file uid: $fileUid version: $fileVersion")
        if (needsToDownloadFile(fileUid)) {
            try {
                Timber.d("file for $fileUid missing, downloading")
                renlevioApi.saveMasterplanPdf(fileUid)
            } catch (e: ApiException) {
                Timber.w(e, "Pdf file with fileUid $fileUid was not saved.")
            }
        }
    }

    /**
     * Any exception while checking the device counts as a missing file, so the PDF is downloaded
     * rather than skipped.
     */
    private fun needsToDownloadFile(fileUid: String) = try {
        !pdfHandler.isPdfAvailableOnDevice(fileUid)
    } catch (e: Exception) {
        true
    }
}
