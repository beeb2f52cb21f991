/*
 * Builds the Intents that open the contact details screen and that pass a phone number or email
 * address to dialer, SMS and mail apps; getIntent and getContactUid share the CONTACT_UID key, so
 * the screen reads back what the caller stored.
 */
package ch.renlevio.jo.app.contact.details

import android.content.Context
import android.content.Intent
import android.net.Uri

object ContactDetailsIntentHandler {

    const val CONTACT_UID = "ch.renlevio.jo.extras.EXTRA_CONTACT_UID"
    const val PROJECT_UID = "ch.renlevio.jo.extras.EXTRA_PROJECT_UID"

    fun getIntent(context: Context, contactUid: String, projectUid: String? = null): Intent =
        Intent(context, ContactDetailsActivity::class.java).apply {
            putExtra(CONTACT_UID, contactUid)
            // A null projectUid is still stored, so reading this extra later yields null.
            putExtra(PROJECT_UID, projectUid)
        }

    fun getContactUid(intent: Intent): String? = intent.getStringExtra(CONTACT_UID)

    fun getCallNumberIntent(phoneNumber: String): Intent =
        Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))

    fun getSendSmsIntent(phoneNumber: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null))

    fun getComposeEmailIntent(email: String): Intent = with(Intent(Intent.ACTION_SENDTO)) {
        // SENDTO with a bare mailto URI targets mail apps; the address travels in EXTRA_EMAIL
        // instead.
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        return@with this
    }
}
