/*
 * Implements the project operations on top of the Retrofit interface, running each call
 * synchronously and turning failures into ApiException. Downloaded masterplans and items pass
 * through their validators before they are returned. Plan and PDF bodies are streamed to the plan
 * and PDF handlers for storage. needsToDownloadPlan asks only the plan handler and makes no
 * request, so a caller can check it before savePlan and skip files already on the device.
 */
package ch.renlevio.jo.device.network.api

import ch.renlevio.jo.data.models.masterplan.PagedMasterplans
import ch.renlevio.jo.device.common.PdfHandler
import ch.renlevio.jo.device.common.PlanHandler
import ch.renlevio.jo.device.network.api.ApiException.Companion.fromResponse
import ch.renlevio.jo.device.network.api.http.RenlevioHttpApi
import ch.renlevio.jo.device.network.data.item.Item
import retrofit2.Response
import timber.log.Timber

class RenlevioApiImpl(
    private val renlevioHttpApi: RenlevioHttpApi,
    private val masterplanItemValidator: MasterplanItemValidator,
    private val itemValidator: ItemValidator,
    private val pdfHandler: PdfHandler,
    private val planHandler: PlanHandler
) : RenlevioApi {

    companion object {
        /**
         * An HTTP 403 on the masterplan request is read as masterplans not being enabled, not as
         * an error.
         */
        private const val STATUS_FORBIDDEN = 403
    }

    override fun getPagedMasterplans(projectUid: String, page: Int): PagedMasterplans? {
        try {
            // Validator exceptions and the response error from the handler both leave here wrapped
            // in an ApiException.
            return handleGetPagedMasterplansResponse(getPagedMasterplansCallResponse(projectUid, page))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    override fun saveMasterplanPdf(fileUid: String) {
        try {
            retrieveAndSaveMasterplanPdf(fileUid)
        } catch (ex: Exception) {
            throw ApiException(ex, ex.message)
        }
    }

    override fun savePlan(planUid: String, planFilename: String): String {
        try {
            return retrieveAndSavePlan(planUid, planFilename)
        } catch (ex: Exception) {
            throw ApiException(ex, ex.message)
        }
    }

    override fun needsToDownloadPlan(planUid: String, planFilename: String): Boolean {
        return !planHandler.isPlanAvailableOnDevice(planUid, planFilename)
    }

    override fun getItems(projectUid: String, definitionUid: String, itemUids: List<String>): List<Item> {
        Timber.d("getItems: project $projectUid, definition: $definitionUid and itemUids: $itemUids")
        // This check runs outside the try, so an empty project or definition uid throws its
        // ApiException without extra wrapping. An empty itemUids list is not rejected.
        validateUids(projectUid, definitionUid)
        try {
            // The status is not checked here. A non-2xx reply gives a null body, which
            // getValidateItems turns into an ApiException.
            return getValidateItems(renlevioHttpApi.downloadItems(projectUid, definitionUid, itemUids).execute().body())
        } catch (ex: Exception) {
            throw ApiException(ex, ex.message)
        }
    }

    override fun requestAccessCodeByEmail(email: String) {
        try {
            val response = renlevioHttpApi.requestAccessCodeByEmail(email).execute()
            if (!response.isSuccessful) throw fromResponse(response)
        } catch (ex: Exception) {
            // Receives both the response error thrown by fromResponse and transport failures from
            // execute.
            throw ApiException.getApiException(ex)
        }
    }

    private fun handleGetPagedMasterplansResponse(response: Response<PagedMasterplans>): PagedMasterplans? {
        // Order matters: success is tested first, then 403, then anything else. For example, 403
        // returns null and 500 throws.
        return when {
            response.isSuccessful -> validateResponse(response)
            isMasterplanNotEnabledOnServer(response) -> null
            else -> throw fromResponse(response)
        }
    }

    private fun validateResponse(response: Response<PagedMasterplans>): PagedMasterplans? {
        // A null body skips validation and returns null. A null content list returns the body
        // without any validation.
        response.body()?.content?.forEach { masterplanItemValidator.validateMasterplanItem(it) }
        return response.body()
    }

    private fun getPagedMasterplansCallResponse(projectUid: String, page: Int) =
        renlevioHttpApi.getPagedMasterplans(projectUid, page).execute()

    private fun isMasterplanNotEnabledOnServer(response: Response<PagedMasterplans>?) = response?.code() == STATUS_FORBIDDEN

    private fun getValidateItems(items: List<Item>?): List<Item> {
        if (items == null) throw ApiException(null, "Got empty body for get items")
        items.forEach { itemValidator.validateItem(it) }
        return items
    }

    private fun validateUids(projectUid: String, definitionUid: String) {
        if (projectUid.isEmpty() || definitionUid.isEmpty()) {
            throw ApiException(null, "Can only get items for non empty project and definition uids.")
        }
    }

    private fun retrieveAndSaveMasterplanPdf(fileUid: String) {
        val body = renlevioHttpApi.getMasterplanPdf(fileUid).execute().body()
        // contentLength is -1 when the length is unknown, so only a known zero length is rejected.
        // The handler receives the raw byte stream.
        if (body == null || body.contentLength() == 0L) throw ApiException(null, "Got empty body for getMasterplanPdf call.")
        pdfHandler.savePdf(body.byteStream(), fileUid)
    }

    private fun retrieveAndSavePlan(planUid: String, planFilename: String): String {
        val body = renlevioHttpApi.getPlan(planUid, planFilename).execute().body()
        // The same empty-body rule applies as for the PDF download. The string returned by the
        // handler is passed back to the caller of savePlan.
        if (body == null || body.contentLength() == 0L) throw ApiException(null, "Got empty body for plan.")
        return planHandler.savePlan(body.byteStream(), planUid, planFilename)
    }

}
