/*
 * Throws IllegalStateException unless the given contractor entry has a non-null entry uid.
 */
package ch.renlevio.jo.device.network.api

import ch.renlevio.jo.device.network.data.ContractorEntry

class ContractorEntryValidator {

    fun validateContractorEntry(contractorEntry: ContractorEntry) {
        checkNotNull(contractorEntry.entryUid)
    }

}
