/*
 * Mutable snapshot of the login form: entered values, visibility flags, and the current states of
 * its toggle, fields and button.
 */
package ch.renlevio.jo.app.login

data class LoginViewState(
    var username: String,
    var keepMeSignedOn: Boolean,
    var password: String,
    var clearUsernameVisible: Boolean,
    var passwordVisible: Boolean,
    var passwordVisibilityToggleState: PasswordVisibilityToggleState,
    var editTextState: LoginEditTextState,
    var loginButtonState: LoginButtonState
)
