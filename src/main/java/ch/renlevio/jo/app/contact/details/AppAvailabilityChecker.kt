/*
 * Declares checks for whether some app on the device can handle a call, an SMS or an email.
 */
package ch.renlevio.jo.app.contact.details

interface AppAvailabilityChecker {
    fun hasAppToHandleCall(number: String): Boolean
    fun hasAppToHandleSms(number: String): Boolean
    fun hasAppToHandleEmail(email: String): Boolean
}
