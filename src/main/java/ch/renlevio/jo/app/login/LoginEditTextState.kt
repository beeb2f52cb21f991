/*
 * Two singleton states for a login text field: normal or error.
 */
package ch.renlevio.jo.app.login

sealed class LoginEditTextState {
    object Normal : LoginEditTextState()
    object Error : LoginEditTextState()
}
