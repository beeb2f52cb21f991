/*
 * Implements the journal API on top of the Retrofit interface: each call runs synchronously and
 * any failure leaves as an ApiException. Every public method builds a Call and hands it to one of
 * two helpers. processApiCall only requires a successful HTTP status and a non-null body.
 * processApiCallAndCheckPayloadState also requires the body's state code to be 0. Credential login
 * then copies the access token held by the cookie handler into its result, and contractor entries
 * pass through the entry validator after the state check.
 */
package ch.renlevio.jo.device.network.api

import ch.renlevio.jo.device.network.api.http.RenlevioJournalHttpApi
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler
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
import ch.renlevio.jo.device.network.data.ResponseWithState
import ch.renlevio.jo.device.network.data.StartTransactionOptions
import ch.renlevio.jo.device.network.data.StartTransactionResult
import ch.renlevio.jo.device.network.data.UserLoginData

import retrofit2.Call
import retrofit2.Response

/**
 * Keeps no mutable state of its own; the cookie handler is read only after a credential login has
 * returned.
 */
class RenlevioJournalApiImpl constructor(
    private val renlevioJournalHttpApi: RenlevioJournalHttpApi,
    private val contractorEntryValidator: ContractorEntryValidator,
    private val journalApiCookieHandler: JournalApiCookieHandler
) : RenlevioJournalApi {

    /**
     * The token is read from the cookie handler after the call completes, and copy overwrites
     * whatever accessToken the body carried. Only the HTTP status and body presence are checked
     * here, not the payload state.
     */
    override fun loginByCredentials(loginCredentials: LoginCredentials): UserLoginData {
        return processApiCall {
            renlevioJournalHttpApi.loginByCredentials(loginCredentials)
        }.copy(accessToken = journalApiCookieHandler.currentAccessToken)
    }

    override fun loginByAccessCode(loginCredentials: ContractorLoginCredentials): ContractorAuthenticationResult {
        return processApiCallAndCheckPayloadState {
            renlevioJournalHttpApi.loginByAccessCode(loginCredentials)
        }
    }

    override fun getJournalData(journalDataOptions: JournalDataOptions): JournalData {
        return processApiCallAndCheckPayloadState {
            renlevioJournalHttpApi.getJournalData(journalDataOptions)
        }
    }

    override fun getContractorJournalData(journalDataOptions: JournalDataOptions): JournalData {
        return processApiCallAndCheckPayloadState {
            renlevioJournalHttpApi.getContractorJournalData(journalDataOptions)
        }
    }

    /**
     * Validation runs only once the state check has passed. A validator failure is rewrapped as
     * ApiException, so callers face one exception type.
     */
    override fun getContractorEntries(definitionUid: String): ContractorEntries {
        return processApiCallAndCheckPayloadState {
            renlevioJournalHttpApi.getContractorEntries(definitionUid)
        }.also { dto -> validateContractorEntriesResponse(dto) }
    }

    override fun startUploadTransaction(startTransactionOptions: StartTransactionOptions): StartTransactionResult {
        return processApiCallAndCheckPayloadState {
            renlevioJournalHttpApi.startTransaction(startTransactionOptions)
        }
    }

    override fun endUploadTransaction(endTransactionOptions: EndTransactionOptions): EndTransactionResult {
        return processApiCallAndCheckPayloadState {
            renlevioJournalHttpApi.endTransaction(endTransactionOptions)
        }
    }

    /**
     * Unlike start and end, this uses processApiCall, so a body with a non-zero state code is
     * returned to the caller instead of being thrown.
     */
    override fun checkUploadTransaction(transactionId: String): CheckTransactionResult {
        return processApiCall {
            renlevioJournalHttpApi.checkTransaction(CheckTransactionOptions(transactionId))
        }
    }

    /**
     * A successful response with no body, such as HTTP 204, becomes an ApiException instead of a
     * null reaching the caller.
     */
    private fun <T : ResponseWithState> requireResponseBody(response: Response<T>): T {
        return response.body() ?: throw ApiException(
            NullPointerException(), "Empty body"
        )
    }

    /**
     * A null entries list passes without validation. Any exception the validator throws, whatever
     * its type, is wrapped.
     */
    private fun validateContractorEntriesResponse(entries: ContractorEntries) {
        try {
            entries.entries?.forEach { entry ->
                contractorEntryValidator.validateContractorEntry(entry)
            }
        } catch (e: Exception) {
            throw ApiException.getApiException(e)
        }
    }

    /**
     * execute() runs the request synchronously on the calling thread. The ApiException thrown for
     * a non-success status is caught by the same catch, so getApiException receives ApiException
     * instances as well as I/O and parsing errors.
     */
    private fun <T> processApiCallAndCheckPayloadState(createCall: () -> Call<T>): T where T : ResponseWithState {
        return try {
            val response = createCall().execute()
            if (!response.isSuccessful) {
                throw ApiException.fromResponse(response)
            } else {
                checkPayloadState(response.body())
            }
        } catch (e: Exception) {
            throw ApiException.getApiException(e)
        }
    }

    /**
     * Same flow as the payload-checking variant minus the state check; the inner return leaves the
     * function directly from inside the try.
     */
    private fun <T> processApiCall(createCall: () -> Call<T>): T where T : ResponseWithState {
        return try {
            val response = createCall().execute()
            if (!response.isSuccessful) {
                throw ApiException.fromResponse(response)
            } else {
                return requireResponseBody(response)
            }
        } catch (e: Exception) {
            throw ApiException.getApiException(e)
        }
    }

    /**
     * A body whose state is null, or whose code is anything but 0 (e.g. 1), goes to
     * fromStatePayload; a null body passes a null state.
     */
    private fun <T> checkPayloadState(body: T?): T where T : ResponseWithState =
        when {
            body != null && body.state?.code == 0 -> body
            else -> throw ApiException.fromStatePayload(body?.state)
        }
}
