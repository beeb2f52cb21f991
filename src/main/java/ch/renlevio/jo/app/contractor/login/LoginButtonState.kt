/*
 * Lists the login button's possible states, which ContractorLoginViewModel posts as the login flow
 * progresses.
 */
package ch.renlevio.jo.app.contractor.login

sealed class LoginButtonState {

    object RequestCodeEnabled: LoginButtonState()

    object Disabled: LoginButtonState()

    object ErrorInvalidEmail: LoginButtonState()

    object ValidateCodeEnabled: LoginButtonState()

    object Progress: LoginButtonState()

    object ErrorLoginFailed: LoginButtonState()

}
