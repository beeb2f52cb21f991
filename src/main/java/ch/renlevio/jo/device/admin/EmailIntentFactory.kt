/*
 * Builds a multi-file send intent for a database backup, with the subject and body labelled by the
 * database name.
 */
package ch.renlevio.jo.device.admin

import android.content.Intent
import android.net.Uri

import ch.renlevio.jo.app.admin.AdminBackupState

class EmailIntentFactory {
    fun createEmailWithAttachmentIntent(backupState: AdminBackupState.OfferOpenFile, urisToAttach: List<Uri>): Intent {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        // With dbName "notes", both the subject and the body read "notes backup".
        intent.putExtra(Intent.EXTRA_SUBJECT, backupState.dbName + " backup")
        intent.putExtra(Intent.EXTRA_TEXT, backupState.dbName + " backup")
        // The list is copied into an ArrayList because this extra setter takes that type. An empty
        // list still produces a send intent, with an empty stream list.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(urisToAttach))
        intent.type = "text/plain"
        return intent
    }
}
