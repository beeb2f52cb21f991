/*
 * Declares Retrofit calls for requesting an access code by email, paging masterplans, streaming
 * masterplan PDFs and plan files, and downloading items by uid. Path and query names are constants
 * that must match the placeholders in the endpoint strings, or Retrofit rejects the method when it
 * builds the call.
 */
package ch.renlevio.jo.device.network.api.http

import ch.renlevio.jo.data.models.masterplan.PagedMasterplans
import ch.renlevio.jo.device.network.data.item.Item

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface RenlevioHttpApi {
    /**
     * FormUrlEncoded is required for the Field parameter and sends the email as a form field.
     */
    @FormUrlEncoded
    @POST(REQUEST_ACCESS_CODE_ENDPOINT)
    fun requestAccessCodeByEmail(@Field(EMAIL) email: String): Call<Unit>

    /**
     * A Kotlin caller passing only projectUid and page, e.g. page 0, gets
     * size=20&sort=file.name,asc appended to the query.
     */
    @GET(GET_MASTERPLANS_ENDPOINT)
    fun getPagedMasterplans(
        @Path(PROJECT_UID) projectUid: String,
        @Query(PAGE) page: Int,
        @Query(SIZE) pageSize: Int = DEFAULT_MASTERPLAN_PAGE_SIZE,
        @Query(SORT) sort: String = DEFAULT_MASTERPLAN_SORT,
    ): Call<PagedMasterplans>


    /**
     * Streaming leaves the body unbuffered, so the caller must read and close the ResponseBody
     * itself.
     */
    @Streaming
    @GET(GET_FILES_ENDPOINT)
    fun getMasterplanPdf(
        @Path(FILE_UID) fileUid: String
    ): Call<ResponseBody>

    @Streaming
    @GET(GET_PLAN_ENDPOINT)
    fun getPlan(
        @Path(PLAN_UID) planUid: String,
        @Path(PLAN_FILENAME) planFilename: String
    ): Call<ResponseBody>

    /**
     * The item uids are sent as the request body, and the matching items come back as a list.
     */
    @POST(DOWNLOAD_ITEMS_ENDPOINT)
    fun downloadItems(
        @Path(PROJECT_UID) projectUid: String,
        @Path(DEFINITION_UID) definitionUid: String,
        @Body itemUids: List<String>
    ): Call<List<Item>>

    companion object {
        private const val GET_MASTERPLANS_ENDPOINT = "/pp/api/projects/{projectUid}/masterplans"
        private const val PROJECT_UID = "projectUid"
        private const val PAGE = "page"
        private const val SIZE = "size"
        private const val SORT = "sort"
        private const val GET_FILES_ENDPOINT = "/pp/api/files/{fileUid}"
        private const val FILE_UID = "fileUid"
        private const val GET_PLAN_ENDPOINT = "/entrymap/i/{planUid}/d/{planFilename}"
        private const val PLAN_UID = "planUid"
        private const val PLAN_FILENAME = "planFilename"
        private const val DOWNLOAD_ITEMS_ENDPOINT = "/pp/api/projects/{projectUid}/definitions/{definitionUid}/items-mobile"
        private const val DEFINITION_UID = "definitionUid"

        private const val REQUEST_ACCESS_CODE_ENDPOINT = "/pp/api/oauth/activation-code"
        private const val EMAIL = "email"

        const val DEFAULT_MASTERPLAN_PAGE_SIZE = 20
        const val DEFAULT_MASTERPLAN_SORT = "file.name,asc"
    }
}
