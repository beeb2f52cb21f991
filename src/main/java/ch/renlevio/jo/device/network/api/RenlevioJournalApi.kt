/*
 * Declares the journal operations: login by credentials or by access code, fetching journal data
 * for users or contractors, fetching contractor entries for a definition, and a three-step upload
 * transaction. The transaction calls take a start options object, a transaction id string and an
 * end options object, in that order.
 */
package ch.renlevio.jo.device.network.api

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

interface RenlevioJournalApi {

    fun loginByCredentials(loginCredentials: LoginCredentials): UserLoginData

    fun loginByAccessCode(loginCredentials: ContractorLoginCredentials): ContractorAuthenticationResult

    fun getJournalData(journalDataOptions: JournalDataOptions): JournalData

    /**
     * Takes the same options type as getJournalData, with a separate method for the contractor
     * case.
     */
    fun getContractorJournalData(journalDataOptions: JournalDataOptions): JournalData

    fun getContractorEntries(definitionUid: String): ContractorEntries

    fun startUploadTransaction(startTransactionOptions: StartTransactionOptions): StartTransactionResult

    fun checkUploadTransaction(transactionId: String): CheckTransactionResult

    fun endUploadTransaction(endTransactionOptions: EndTransactionOptions): EndTransactionResult
}
