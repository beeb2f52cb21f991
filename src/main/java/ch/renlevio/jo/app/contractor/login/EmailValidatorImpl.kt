/*
 * Accepts non-blank strings matching Android's Patterns.EMAIL_ADDRESS.
 */
package ch.renlevio.jo.app.contractor.login

import android.util.Patterns

class EmailValidatorImpl: EmailValidator {

    override fun validateEmail(email: String): Boolean = email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

}
