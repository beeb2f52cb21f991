/*
 * Declares the Retrofit calls of the journal web service under /pp/ws/jo. They cover credential
 * and access-code login, journal data for users and for contractors, contractor entries, and the
 * start, end and check steps of an upload transaction. All but one are POSTs carrying an options
 * object as the body; contractor entries is a GET with the definition uid as a query parameter.
 * Each method returns an unexecuted Call, which the caller must execute.
 */
package ch.renlevio.jo.device.network.api.http

import ch.renlevio.jo.device.network.data.CheckTransactionOptions
import ch.renlevio.jo.device.network.data.CheckTransactionResult
import ch.renlevio.jo.device.network.data.ContractorAuthenticationResult
import ch.renlevio.jo.device.network.data.ContractorEntries
import ch.renlevio.jo.device.network.data.ContractorLoginCredentials
import ch.renlevio.jo.device.network.data.EndTransactionOptions
import ch.renlevio.jo.device.network.data.EndTransactionResult
import ch.renlevio.jo.device.network.data.JournalData
import ch.renlevio.jo.device.network.data.JournalDataOptions
import ch.renlevio.jo.device.network.data.LoginCredentials
import ch.renlevio.jo.device.network.data.StartTransactionOptions
import ch.renlevio.jo.device.network.data.StartTransactionResult
import ch.renlevio.jo.device.network.data.UserLoginData

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RenlevioJournalHttpApi {
    @POST(LOGIN_BY_CREDENTIALS_ENDPOINT)
    fun loginByCredentials(@Body loginCredentials: LoginCredentials): Call<UserLoginData>

    @POST(LOGIN_BY_ACCESS_CODE)
    fun loginByAccessCode(
        @Body loginCredentials: ContractorLoginCredentials
    ): Call<ContractorAuthenticationResult>

    @POST(GET_JOURNAL_DATA_ENDPOINT)
    fun getJournalData(@Body journalDataOptions: JournalDataOptions): Call<JournalData>

    @POST(GET_CONTRACTOR_JOURNAL_DATA_ENDPOINT)
    fun getContractorJournalData(@Body journalDataOptions: JournalDataOptions): Call<JournalData>

    /**
     * The query name is written inline; a uid of abc requests
     * get_contractor_entries?definition_uid=abc, with the value URL-encoded by Retrofit.
     */
    @GET(GET_CONTRACTOR_ENTRIES_ENDPOINT)
    fun getContractorEntries(@Query("definition_uid") definitionUid: String): Call<ContractorEntries>

    /**
     * Start, end and check form the three steps of an upload transaction; check takes the
     * transaction id wrapped in CheckTransactionOptions.
     */
    @POST(START_JOURNAL_TRANSACTION_ENDPOINT)
    fun startTransaction(
        @Body startTransactionOptions: StartTransactionOptions
    ): Call<StartTransactionResult>

    @POST(END_JOURNAL_TRANSACTION_ENDPOINT)
    fun endTransaction(
        @Body checkTransactionOptions: EndTransactionOptions
    ): Call<EndTransactionResult>

    @POST(CHECK_TRANSACTION_ENDPOINT)
    fun checkTransaction(
        @Body checkTransactionOptions: CheckTransactionOptions
    ): Call<CheckTransactionResult>

    /**
     * Being private, these paths are visible only inside this interface, yet its annotations can
     * still use them as compile-time constants.
     */
    private companion object {
        private const val LOGIN_BY_CREDENTIALS_ENDPOINT = "/pp/ws/jo/login_by_credentials"
        private const val LOGIN_BY_ACCESS_CODE = "/pp/ws/jo/login_by_access_code"
        private const val GET_JOURNAL_DATA_ENDPOINT = "/pp/ws/jo/get_journal_data"
        private const val GET_CONTRACTOR_JOURNAL_DATA_ENDPOINT = "/pp/ws/jo/get_contractor_journal_data"
        private const val GET_CONTRACTOR_ENTRIES_ENDPOINT = "/pp/ws/jo/get_contractor_entries"
        private const val START_JOURNAL_TRANSACTION_ENDPOINT = "/pp/ws/jo/start_journal_transaction"
        private const val END_JOURNAL_TRANSACTION_ENDPOINT = "/pp/ws/jo/end_journal_transaction"
        private const val CHECK_TRANSACTION_ENDPOINT = "/pp/ws/jo/check_transaction"
    }
}
