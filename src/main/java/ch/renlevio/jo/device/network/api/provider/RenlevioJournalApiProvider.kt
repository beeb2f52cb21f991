/*
 * Combines a per-host RenlevioJournalHttpApi with the contractor entry validator and the cookie
 * handler into a RenlevioJournalApiImpl.
 */
package ch.renlevio.jo.device.network.api.provider

import ch.renlevio.jo.device.network.api.ContractorEntryValidator
import ch.renlevio.jo.device.network.api.RenlevioJournalApi
import ch.renlevio.jo.device.network.api.RenlevioJournalApiImpl

class RenlevioJournalApiProvider(
    private val renlevioJournalHttpApiProvider: RenlevioJournalHttpApiProvider,
    private val contractorEntryValidator: ContractorEntryValidator
) {

    /**
     * Provide an RenlevioJournalApi for the given [host].
     */
    fun provideRenlevioJournalApi(host: String): RenlevioJournalApi {
        // The cookie handler passed here is the same instance the HTTP client's cookie
        // interceptors use, so both share cookie state.
        return RenlevioJournalApiImpl(
            renlevioJournalHttpApiProvider.provideRenlevioJournalApi(host),
            contractorEntryValidator,
            renlevioJournalHttpApiProvider.getJournalApiCookieHandler()
        )
    }
}
