/*
 * The three states the password visibility toggle can be in.
 */
package ch.renlevio.jo.app.login

sealed class PasswordVisibilityToggleState {
    object WillShowPasswordOnClick : PasswordVisibilityToggleState()
    object WillHidePasswordOnClick : PasswordVisibilityToggleState()
    object Hidden : PasswordVisibilityToggleState()
}
