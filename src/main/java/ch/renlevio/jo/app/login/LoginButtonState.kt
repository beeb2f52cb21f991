/*
 * A closed set of singleton login button states, so a when over them needs no else branch.
 */
package ch.renlevio.jo.app.login

sealed class LoginButtonState {
    object Disabled : LoginButtonState()
    object Enabled : LoginButtonState()
    object Progress : LoginButtonState()
    object Error : LoginButtonState()
    object Success : LoginButtonState()
    object NoInternet : LoginButtonState()
}
