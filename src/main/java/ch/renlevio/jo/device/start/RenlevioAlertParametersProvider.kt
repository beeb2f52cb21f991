/*
 * Builds alert parameters from a phone-home result, given the callbacks for the positive and
 * negative actions.
 */
package ch.renlevio.jo.device.start

import ch.renlevio.jo.apilegacy.client.model.PhoneHomeResult

interface RenlevioAlertParametersProvider {

    fun getAlertDialogParameters(
        phoneHomeResult: PhoneHomeResult,
        onPositiveAction: () -> Unit,
        onNegativeAction: () -> Unit
    ): RenlevioAlertParameters
}
