/*
 * Answers those checks by building each intent through ContactDetailsIntentHandler and asking the
 * injected PackageManager whether any activity resolves it.
 */
package ch.renlevio.jo.app.contact.details

import android.content.Intent
import android.content.pm.PackageManager

class AppAvailabilityCheckerImpl(private val packageManager: PackageManager) : AppAvailabilityChecker {

    override fun hasAppToHandleCall(number: String): Boolean {
        // An empty value short-circuits to false before any intent is built or resolved.
        return number.isNotEmpty()
                && hasAppToHandleIntent(ContactDetailsIntentHandler.getCallNumberIntent(number))
    }

    override fun hasAppToHandleSms(number: String): Boolean {
        return number.isNotEmpty()
                && hasAppToHandleIntent(ContactDetailsIntentHandler.getSendSmsIntent(number))
    }

    override fun hasAppToHandleEmail(email: String): Boolean {
        return email.isNotEmpty()
                && hasAppToHandleIntent(ContactDetailsIntentHandler.getComposeEmailIntent(email))
    }

    private fun hasAppToHandleIntent(intent: Intent): Boolean {
        // resolveActivity returns null when no activity matches the intent, which becomes false
        // here.
        return intent.resolveActivity(packageManager) != null
    }

}
