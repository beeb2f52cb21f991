/*
 * Throws IllegalStateException for a masterplan item with a non-positive id, or with a null file
 * or file uid.
 */
package ch.renlevio.jo.device.network.api

import ch.renlevio.jo.data.models.masterplan.MasterplanItem

class MasterplanItemValidator {

    fun validateMasterplanItem(item: MasterplanItem) {
        check(item.id > 0)
        checkNotNull(item.file)
        checkNotNull(item.file.uid)
    }

}
