/*
 * Events of the login flow, covering errors, status text, server phone-home results, progress and
 * the final outcome.
 */
package ch.renlevio.jo.app.start

import ch.renlevio.jo.apilegacy.client.model.PhoneHomeResult

sealed class LoginEvent {
    data class HandleException(val exception: Exception) : LoginEvent()
    data class UpdateStatusText(val statusText: String) : LoginEvent()

    data class PhoneHomeResponse(val phoneHomeResult: PhoneHomeResult) : LoginEvent()
    data class ChangeProgress(val message: String) : LoginEvent()
    data class StartProgress(val key: String) : LoginEvent()
    data class IndeterminateProgress(val key: String) : LoginEvent()
    /**
     * Adds a completion percent to the keyed progress; StopProgress carries no key.
     */
    data class DeterminateProgress(val key: String, val percent: Int) : LoginEvent()
    object StopProgress : LoginEvent()

    object StartAfterException : LoginEvent()
    /**
     * Success and failure both record whether the login was for a contractor.
     */
    data class FinishLoginSuccess(val loginWasForContractor: Boolean) : LoginEvent()
    data class FinishLoginFailure(val loginWasForContractor: Boolean) : LoginEvent()
}
