/*
 * Decides whether a string is an acceptable email address.
 */
package ch.renlevio.jo.app.contractor.login

interface EmailValidator {

    fun validateEmail(email: String): Boolean

}
